/*
 * Connects the game's pay layer to the GameInterface billing SDK. init sets the SDK up once per
 * process on the UI thread and registers listeners for the init, login and billing results. Each
 * listener passes its codes to JniCallback. A successful init starts a login, and a successful
 * login forwards any cached award list. pay, login, receiveAward and submitAward then pass
 * requests to the SDK, and close clears the static flag so that a later init sets the SDK up
 * again.
 */
package com.dratevio.payPlatform;

import android.app.Activity;
import android.util.Log;
import android.widget.Toast;

import cn.yulefu.billing.api.GameInterface;
import cn.yulefu.billing.bean.AwardBean;
import cn.yulefu.billing.bean.BillingResultBean;

import com.draderix.Link02.R;

import java.util.List;

public class PlatformYulefu extends PayPlatform {
	
	/**
	 * The flag is static, so it is shared by every instance, and it is set before the posted setup
	 * runs, so a second init call cannot queue a second setup.
	 */
	private static boolean s_isInit = false;

	@Override
	public void init(Activity pActivity)
	{
		super.init(pActivity);
		
		if (!s_isInit) {
			s_isInit = true;
			m_pActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
										
					GameInterface.setChargeXmlName("Charge_ylf.xml");
					GameInterface.setConfigXmlName("Config_ylf.xml");
					GameInterface.allowLoginSmsIsSuccess(true);
							
					// 平台计费说明信息（应用名称）
					GameInterface.setBillingInfo(m_pActivity.getString(R.string.app_name));
					// 设置联系方式（无请置空）。
					GameInterface.setBillingInfo2("");
					
					GameInterface.initializeApp(m_pActivity,"","","","","");
					
					// 初始化
					GameInterface.setInitListener(new GameInterface.IInitCallback() {

						@Override
						public void onResult(int resultCode, int errorCode) {
							// errorCode is forwarded whatever resultCode is, so the receiver gets
							// a code on success as well as on failure.
							JniCallback.payInitResult(errorCode);

							// A resultCode of 1 is treated as success and leads straight to a
							// login, while any other value is only logged.
							if (resultCode == 1) {
								GameInterface.login();	
								Log.e("zplay", "init");
							} else {
								Log.e("zplay", "init fail errorCode is " + errorCode);
							}

						}

					});

					// 用户登录结果
					GameInterface.setLoginListener(new GameInterface.ILoginCallback() {

						@Override
						public void onResult(int resultCode, int errorCode,String userId)
						{
							// The login result and user id are reported before resultCode is
							// checked, so failed logins reach JniCallback too.
							JniCallback.payLoginResult(errorCode,userId);
							if (resultCode != 1) {
								Log.e("zplay", "login fail, errorCode is " + errorCode);

							} else {
							   Log.e("zplay", "login");

								List<AwardBean> cacheList = GameInterface
										.getAwardList();
								// Awards are forwarded only when the list is non-null and has at
								// least one entry.
								if (cacheList != null && cacheList.size() > 0) {
			                        JniCallback.awordList(cacheList);
								}
							}
						}
					});

					// 计费结果回调
					GameInterface.setBillingListener(new GameInterface.IPayCallback() {

						@Override
						public void onResult(int resultCode, BillingResultBean resultBean) {
                            // The error code, billing index and cp parameter are reported before
                            // resultCode is checked, so both outcomes reach JniCallback.
                            JniCallback.payResult(resultBean.getErrorCode(), resultBean.getBillingIndex(),resultBean.getCpParam());
							if (resultCode != 1) {
								 Log.e("zplay", "pay fail, errorCode is " + resultBean.getErrorCode());
								 m_pActivity.runOnUiThread(new Runnable(){
									   @Override
									   public void run(){
									}
	                            });
							} else {
								   m_pActivity.runOnUiThread(new Runnable(){
									   @Override
									   public void run(){
								   }
								   });
							}

						}

					});	
						
					
				}
			});
			
		}

		
	}
	
	@Override
	public void pay(String billingCode)
	{
		Log.v("info", ""+billingCode);		
		// While a billing is already running, the new request is dropped and only a toast is
		// shown, so no pay result is reported for it.
		if (GameInterface.isPaying()) {
			m_pActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
					Toast.makeText(m_pActivity, "", Toast.LENGTH_LONG)
					.show();
				}
			});
			return;
		} else{
			// Unlike the other SDK calls in this class, doBilling runs on the caller's thread.
			GameInterface.doBilling(billingCode, makeCpParam());
			m_pActivity.runOnUiThread(new Runnable(){
				@Override
				public void run(){
				}
			});
			
		}
	}


	@Override
	public void close()
	{
		// close does nothing unless init ran. The flag is cleared even when exit is skipped
		// because a payment is in progress.
		if(s_isInit){
			s_isInit = false;
			if (!GameInterface.isPaying()) {
				GameInterface.exit();
			}
		}
	}
	
	@Override
	public void login()
	{		
		
		m_pActivity.runOnUiThread(new Runnable(){
			
			@Override
			public void run()
			{
				GameInterface.login();
			}
		});
		
    }
	
	@Override
	public void receiveAward(final int nID)
	{
		
		Log.d("receiveAwardListYulefu", "award id is " + nID);
		m_pActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				// nID is declared final so that the posted runnable can capture it.
				GameInterface.awardReceived(nID);
	        }
		});
		
    }
	
	@Override
	public void submitAward() 
	{
		Log.d("awardSubmitYulefu", "awardSubmitYulefu");
		
		m_pActivity.runOnUiThread(new Runnable(){
			@Override
			public void run(){
				GameInterface.awardSubmit();
	        }
		});
    }

	@Override
	public String getGoodsListName()
	{
		return "YQSDK/pay/StoreList_Yulefu.plist";
	}
}
