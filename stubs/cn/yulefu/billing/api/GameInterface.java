/*
 * Stand-in for the Yulefu carrier billing and sign-in SDK (cn.yulefu.billing.api), which no
 * registry serves. It bills nothing: every billing answers unpaid unless a test's own call to
 * setPaid says otherwise. Error codes are the game's PayPlatform.s_PayRes_ codes. Answers come
 * later, on the main thread, to the listeners set at that time.
 */
package cn.yulefu.billing.api;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import cn.yulefu.billing.bean.AwardBean;
import cn.yulefu.billing.bean.BillingResultBean;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class GameInterface {

	public interface IInitCallback {
		void onResult(int resultCode, int errorCode);
	}

	public interface ILoginCallback {
		void onResult(int resultCode, int errorCode, String userId);
	}

	public interface IPayCallback {
		void onResult(int resultCode, BillingResultBean resultBean);
	}

	private static final int RESULT_OK = 1;
	private static final int RESULT_FAILED = 2;
	private static final int ERROR_NONE = 100;
	private static final int ERROR_PAY_FAILED = -1;
	private static final int ERROR_LOGIN = 99;

	private static IInitCallback s_InitListener;
	private static ILoginCallback s_LoginListener;
	private static IPayCallback s_BillingListener;

	private static boolean s_Initialized = false;
	private static boolean s_Paying = false;
	private static boolean s_Paid = false;
	private static String s_UserId;
	private static final List<AwardBean> s_Awards = new ArrayList<AwardBean>();
	private static final Set<Integer> s_Received = new HashSet<Integer>();

	private static final Handler s_Main = new Handler(Looper.getMainLooper());

	/** Test hook: whether the next billings answer paid. */
	public static void setPaid(boolean paid) {
		s_Paid = paid;
	}

	/** Test hook: an award waiting for the signed-in user. */
	public static void addAward(AwardBean award) {
		s_Awards.add(award);
	}

	public static void setChargeXmlName(String name) {
	}

	public static void setConfigXmlName(String name) {
	}

	public static void allowLoginSmsIsSuccess(boolean allow) {
	}

	public static void setBillingInfo(String info) {
	}

	public static void setBillingInfo2(String info) {
	}

	public static void setInitListener(IInitCallback listener) {
		s_InitListener = listener;
	}

	public static void setLoginListener(ILoginCallback listener) {
		s_LoginListener = listener;
	}

	public static void setBillingListener(IPayCallback listener) {
		s_BillingListener = listener;
	}

	/**
	 * This stub ignores the ids and keys and always posts a success to the init listener, whereas
	 * the real SDK reports its own initialisation outcome.
	 */
	public static void initializeApp(Activity activity, String appId, String appKey, String channelId,
			String cpId, String cpKey) {
		s_Initialized = true;
		s_Main.post(new Runnable() {
			@Override
			public void run() {
				s_InitListener.onResult(RESULT_OK, ERROR_NONE);
			}
		});
	}

	public static void login() {
		s_Main.post(new Runnable() {
			@Override
			public void run() {
				if (!s_Initialized) {
					s_LoginListener.onResult(RESULT_FAILED, ERROR_LOGIN, "");
					return;
				}
				if (s_UserId == null) {
					s_UserId = UUID.randomUUID().toString();
				}
				s_LoginListener.onResult(RESULT_OK, ERROR_NONE, s_UserId);
			}
		});
	}

	public static List<AwardBean> getAwardList() {
		return new ArrayList<AwardBean>(s_Awards);
	}

	public static void awardReceived(int consumeId) {
		s_Received.add(consumeId);
	}

	public static void awardSubmit() {
		for (int i = s_Awards.size() - 1; i >= 0; --i) {
			if (s_Received.remove(s_Awards.get(i).getConsumeId())) {
				s_Awards.remove(i);
			}
		}
	}

	public static boolean isPaying() {
		return s_Paying;
	}

	public static void doBilling(final String billingIndex, final String cpParam) {
		s_Paying = true;
		final boolean paid = s_Paid;
		s_Main.post(new Runnable() {
			@Override
			public void run() {
				s_Paying = false;
				s_BillingListener.onResult(paid ? RESULT_OK : RESULT_FAILED,
						new BillingResultBean(paid ? ERROR_NONE : ERROR_PAY_FAILED, billingIndex, cpParam));
			}
		});
	}

	public static void exit() {
		s_Initialized = false;
		s_UserId = null;
	}
}
