/* Stand-in for the Yulefu billing SDK's billing result (cn.yulefu.billing.bean); see GameInterface. */
package cn.yulefu.billing.bean;

public class BillingResultBean {
	private final int m_ErrorCode;
	private final String m_BillingIndex;
	private final String m_CpParam;

	public BillingResultBean(int errorCode, String billingIndex, String cpParam) {
		m_ErrorCode = errorCode;
		m_BillingIndex = billingIndex;
		m_CpParam = cpParam;
	}

	public int getErrorCode() {
		return m_ErrorCode;
	}

	public String getBillingIndex() {
		return m_BillingIndex;
	}

	public String getCpParam() {
		return m_CpParam;
	}
}
