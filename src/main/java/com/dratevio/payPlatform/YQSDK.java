/*
 * Entry point whose init passes one activity to the platform, URL, app and analytics helpers in a
 * single call, while getInstance lazily creates the shared instance.
 */
package com.dratevio.payPlatform;

import android.app.Activity;

import com.umeng.mobclickcpp.MobClickCppHelper;

public class YQSDK 
{
	
	private static YQSDK s_Instance = null;
	
	
	public void init(Activity pActivity)
	{
		PlatformManager.getInstance().init(pActivity);
		UrlManager.getInstance().init(pActivity);
		AppHelper.getInstance().init(pActivity);
		MobClickCppHelper.init(pActivity);
	}
	
	public static YQSDK getInstance()
	{
		if (s_Instance == null) {
			s_Instance = new YQSDK();
		}
		
		return s_Instance;
	}
	 
}
