/*
 * Lazily created singleton that keeps the activity passed to init and opens URLs through it.
 * createUrlIntent builds an ACTION_VIEW intent, and openURL starts it only once init has stored an
 * activity, returning true either way. getInstanceWin32 returns the same instance, typed as
 * Object.
 */
package com.dratevio.payPlatform;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

public class UrlManager
{
	
	private static UrlManager s_Instance = null;	
	private Activity m_pActivity = null;
	
	public void init(Activity pActivity)
	{

		m_pActivity = pActivity;
	}
	
	public static UrlManager getInstance()
	{
		if (s_Instance == null) {
			s_Instance = new UrlManager();
		}
		
		return s_Instance;
	}

	public static Object getInstanceWin32()
	{
		if (s_Instance == null) {
			s_Instance = new UrlManager();

		}

		return s_Instance;
	}
	
	public Intent createUrlIntent(String strUrl)
	{
		return new Intent(Intent.ACTION_VIEW, Uri.parse(strUrl));
	}
	
	private boolean openURL(String strUrl)
	{
		if (m_pActivity != null) {
			Log.v("info", "openURL .. "+strUrl);
			m_pActivity.startActivity(createUrlIntent(strUrl));
		}
		
		return true;
	}
}
