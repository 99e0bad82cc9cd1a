/*
 * Application subclass that loads the native library when the process starts, before activities
 * run and so before any JniCallback native method is called.
 */
package com.dratevio.payPlatform;

import android.app.Application;
import android.util.Log;

public class CDratevioSDKApplication extends Application {
    @Override
    public void onCreate() {
    	Log.w("application", "CDratevioSDKApplication onCreate");
    	System.loadLibrary("megjb");
    }
}
