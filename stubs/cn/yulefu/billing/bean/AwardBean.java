/* Stand-in for the Yulefu billing SDK's pending award (cn.yulefu.billing.bean); see GameInterface. */
package cn.yulefu.billing.bean;

public class AwardBean {
	private final int m_ConsumeId;

	public AwardBean(int consumeId) {
		m_ConsumeId = consumeId;
	}

	/** The consume id that GameInterface.awardReceived takes. */
	public int getConsumeId() {
		return m_ConsumeId;
	}
}
