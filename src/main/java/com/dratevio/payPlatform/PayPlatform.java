/*
 * Base for payment back ends: init stores the Activity in m_pActivity for subclasses, which
 * implement pay, close, login, award and goods-list calls. The static codes are the results passed
 * to JniCallback.payResult. payOnce does nothing and isMusicEnable returns true unless a subclass
 * overrides them.
 */
package com.dratevio.payPlatform;

import android.annotation.SuppressLint;
import android.app.Activity;

import java.text.SimpleDateFormat;
import java.util.Date;

@SuppressLint("SimpleDateFormat")
public abstract class PayPlatform {
	
	static public int   s_PayRes_Failed     = -1;
	static public int   s_PayRes_HasBought  = -2;
	
	static public int   s_PayRes_Succeed    = 100;
	static public int   s_PayRes_LoginError = 99;
	
	static public int   s_PayRes_Cancel      = 32;
	static public int   s_PayRes_NetworkError = 33;
	static public int   s_PayRes_GoodsSold      = 64 + 10;
	
	public void init  ( Activity pActivity )
	{
		m_pActivity = pActivity;
	}
	abstract public void pay   ( String billingCode );
	public        void payOnce ( String billingCode ) {}
	abstract public void close ();
	
	abstract public void login ();
	abstract public void receiveAward ( int nID );
	abstract public void submitAward ();
	
	abstract public String getGoodsListName ();
	
	protected Activity m_pActivity;
	
	
	public boolean isMusicEnable ()
	{
		return true;
	}
	
	/**
	 * Seventeen-digit local timestamp down to milliseconds; a time of 14:05:09.123 ends in
	 * 140509123. A new formatter per call avoids sharing SimpleDateFormat, which is not
	 * thread-safe.
	 */
	protected static String makeCpParam () { 
        SimpleDateFormat formatter = new SimpleDateFormat("yyyyMMddHHmmssSSS");
        return formatter.format(new Date());
	}
}
