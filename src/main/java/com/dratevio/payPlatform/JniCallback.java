/*
 * Declares static native entry points through which Java-side pay, init, login, award-list and
 * exit-confirm results reach native code; the singleton getter returns a shared instance, but
 * every method is static, so calling through it or through the class is the same.
 */
package com.dratevio.payPlatform;

import cn.yulefu.billing.bean.AwardBean;

import java.util.List;

/**
 * Calls back into native code. Each needs the library loaded in CDratevioSDKApplication.
 */
public class JniCallback {
	private static JniCallback s_Instance = null;
	
	public static JniCallback getInstance ()
	{
		if ( s_Instance == null )
		{
			s_Instance = new JniCallback();
		}
		return s_Instance;
	}

	public static native void payResult ( int nRes, String billingIndex, String strMsg );

	public static native void payInitResult ( int nRes );
	public static native void payLoginResult ( int nRes, String strMsg );

	public static native void awordList ( List<AwardBean> consumes );
	
	public static native void exitConfirm ();
}
