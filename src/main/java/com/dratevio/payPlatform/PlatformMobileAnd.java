/*
 * PayPlatform backed by the mobile billing SDK's GameInterface: it initialises the SDK, runs
 * billing and exit dialogs on the UI thread, and maps each SDK result to a PayPlatform code sent
 * to native code through JniCallback.payResult. pay and payOnce share one callback object, so
 * every billing result takes the same mapping path. Login and award methods are empty, and music
 * enablement comes from the SDK.
 */
package com.dratevio.payPlatform;

import android.app.Activity;
import android.util.Log;

import cn.cmgame.billing.api.GameInterface;

public class PlatformMobileAnd extends PayPlatform {

	@Override
	public void init (final Activity pActivity) {
		Log.w("log", "platform manager ------------ initMobileAnd");
		super.init(pActivity);

		// Posted to the UI thread, so SDK initialisation may finish after init returns.
		m_pActivity.runOnUiThread(new Runnable() {
		    @Override
		    public void run () {
		        GameInterface.initializeApp(m_pActivity);
		    }
		 });
	}

	@Override
	public void pay(final String billingCode) {
		Log.w("log", "platform manager ------------ payMobileAnd");
        
        m_pActivity.runOnUiThread(new Runnable() {
		    @Override
		    public void run () {
		    	// Differs from payOnce only in the third argument, true here and false there, and
		    	// in skipping the activation check.
		    	GameInterface.doBilling(m_pActivity, true, true, billingCode, null, payCallback);
		    }
		 });
	}
	
	@Override
	public void payOnce ( final String billingCode ) {
		Log.w("log", "platform manager ------------ payOnceMobileAnd");
        
        m_pActivity.runOnUiThread(new Runnable() {
		    @Override
		    public void run () {
		    	// An already activated code reports s_PayRes_HasBought (-2) at once and shows no
		    	// billing dialog.
		    	if ( GameInterface.getActivateFlag(billingCode) ) 
		    	{
		    		JniCallback.payResult(s_PayRes_HasBought, billingCode, "");
		    	}
		    	else
		    	{
		    		GameInterface.doBilling(m_pActivity, true, false, billingCode, null, payCallback);
		    	}
		    }
		 });
	}
	

	@Override
	public void close () {
		Log.w("PlatformManager", "closeMobileAnd ............. ");
        
        m_pActivity.runOnUiThread(new Runnable() {
		    @Override
		    public void run () {
		    	// Only confirmation reaches native code, through exitConfirm; cancelling leaves
		    	// native code uninformed.
		    	GameInterface.exit(m_pActivity, new GameInterface.GameExitCallback() {
		            @Override
		            public void onConfirmExit() {
		            	JniCallback.getInstance().exitConfirm();
		            }
		
		            @Override
		            public void onCancelExit() {
		            }
		        });
		    }
		 });
	}

	@Override
	public void login() {
		
	}

	private final GameInterface.IPayCallback payCallback = new GameInterface.IPayCallback() {
        @Override
        public void onResult(int resultCode, String billingIndex, Object obj) {
            int nRes ;
            // Mapping: 1 gives 100 (succeed), 2 gives -1 (failed), and any other code, e.g. 3,
            // gives 32 (cancel) and is logged.
            switch ( resultCode )
            {
                case 1:
                    nRes = PayPlatform.s_PayRes_Succeed;
                	break;
                case 2:
                	nRes = PayPlatform.s_PayRes_Failed;
                	break;
                default:
                	nRes = PayPlatform.s_PayRes_Cancel;
                    Log.w("MobileAnd", "AndM Pay ===========> PayResult is " + resultCode);
                    break;
            }

            JniCallback.payResult (nRes, billingIndex, "");
        }
    };

	@Override
	public void receiveAward(int nID) {
		
	}

	@Override
	public void submitAward() {
		
	}
	

	@Override
	public String getGoodsListName () {
		// Store list used when this platform is active, returned through
		// PlatformManager.getGoodsListName.
		return "YQSDK/pay/StoreList_MobileAnd.plist";
	}

	public boolean isMusicEnable ()
	{
		return GameInterface.isMusicEnabled();
	}
}
