/*
 * Reacts to package broadcasts: when an added package's name was queued in s_AppNameList by
 * AppHelper.isAppInstalled, it opens that app and drops one queued entry. Removal and replacement
 * broadcasts are matched but do nothing.
 */
package com.dratevio.payPlatform;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import java.util.ArrayList;

public class MyPackageReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
    	if(Intent.ACTION_PACKAGE_ADDED.equals(intent.getAction())){ // install app
        	// The data URI has the form package:<name>, so "package:com.example.game" gives
        	// "com.example.game".
        	String packageName = intent.getData().getSchemeSpecificPart();
        	for ( int i = 0; i < s_AppNameList.size(); ++i )
        	{
        		String str = s_AppNameList.get(i);
        		if ( str.equals(packageName) )
        		{
        			AppHelper.getInstance().openApp(packageName);
        			// Removes only the first match; breaking right after the removal keeps the
        			// index loop from skipping or overrunning.
        			s_AppNameList.remove(i);
        			break;
        		}
        	}
        }
        if(Intent.ACTION_PACKAGE_REMOVED.equals(intent.getAction())){ // remove app
        }
        if(Intent.ACTION_PACKAGE_REPLACED.equals(intent.getAction())){ // add app twice
        }
    }
    
    /**
     * Lives only as long as the process, so queued names are lost if it is killed.
     */
    public static ArrayList<String>		s_AppNameList = new ArrayList<String>();
}
