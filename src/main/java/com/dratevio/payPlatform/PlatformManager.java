/*
 * Singleton that builds one PayPlatform from a numeric type and forwards the game's pay, login,
 * close and award calls to it. init must run before createPlatform, because createPlatform hands
 * the stored Activity to the new platform's init. Until a platform exists, forwarding calls do
 * nothing, getGoodsListName returns an empty string and isMusicEnable returns true.
 * isMusicEnableMobileAnd and viewMoreGames call the mobile billing SDK directly, whichever
 * platform was created.
 */
package com.dratevio.payPlatform;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

public class PlatformManager {
	
	private static PlatformManager s_Instance = null;
	
	/**
	 * Type codes accepted by createPlatform: 1 builds PlatformMobileAnd, 2 builds PlatformYulefu.
	 */
	private static final int PT_MobileAnd = 1;
	private static final int PT_Yulefu    = 2;
	
	private Activity        m_pActivity;
	private PayPlatform 	m_PayPlatform = null;
		
	public static Object getInstanceWin32 ()
	{
		if ( s_Instance == null )
		{
			s_Instance = new PlatformManager();
		}
		return s_Instance;
	}
	
	public static PlatformManager getInstance ()
	{
		if ( s_Instance == null )
		{
			s_Instance = new PlatformManager();
		}
		return s_Instance;
	}
	
	public void init ( Activity pActivity )
	{
		m_pActivity = pActivity;
	}
	
	public void pay ( String billingCode )
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.pay(billingCode);
		}
	}
	
	public void payOnce ( String billingCode )
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.payOnce(billingCode);
		}
	}

	/**
	 * A later call replaces the current platform without closing it; an unknown type is only
	 * logged and leaves any earlier platform in place.
	 */
	public void createPlatform ( int nType ) {
		
		switch ( nType )
		{
			case PT_MobileAnd :
				m_PayPlatform = new PlatformMobileAnd();
				break;
			case PT_Yulefu :
				m_PayPlatform = new PlatformYulefu();
				break;
			default :
				Log.w("pay platform init", "pay type is error! type is " + nType);
				break;
		}
		
		// After an unknown type on the first call this stays null and nothing is initialised;
		// after an earlier success, the old platform is initialised again.
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.init(m_pActivity);
		}
	}
	
	public void closePlatform ()
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.close();
		}
	}
	
	public void loginPlatform ()
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.login();
		}
	}
	

	public String getGoodsListName () // 不同platform的上架内容不同
	{
		return m_PayPlatform != null ? m_PayPlatform.getGoodsListName() : "";
	}
	
	public void receiveAward ( int nID ) // 领取之前的consume id
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.receiveAward(nID);
		}
	}
	
	public void submitAward ()
	{
		if ( m_PayPlatform != null )
		{
			m_PayPlatform.submitAward();
		}
	}
	
	public boolean isMusicEnable ()
	{
		return m_PayPlatform != null ? m_PayPlatform.isMusicEnable() : true;
	}
	
	public boolean isMusicEnableMobileAnd ()
	{
		Log.w("log", "platform manager ------------ isMusicEnableMobileAnd");
		boolean isEnable = GameInterface.isMusicEnabled();
		Log.w("log", "isMusicEnabled is " + isEnable );
    	return isEnable;
	}
	
	public void viewMoreGames ()
	{
		Log.w("log", "platform manager ------------ viewMoreGames");
		
		// The SDK call is posted to the UI thread, and m_pActivity must already be set by init.
		m_pActivity.runOnUiThread(new Runnable() {
		    @Override
		    public void run () {
		    	GameInterface.viewMoreGames(m_pActivity);
		    }
		 });
	}

}
