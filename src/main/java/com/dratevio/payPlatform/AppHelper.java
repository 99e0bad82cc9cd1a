/*
 * Keeps one shared helper, bound to one Activity by init, that reads device, network, package and
 * manifest meta-data values and launches APK installs, other apps and launcher shortcuts. Every
 * instance method except getOSVersion reaches m_pActivity, getPhoneModel through its
 * getNetworkType log, so init must run first or they throw NullPointerException. isAppInstalled
 * works with MyPackageReceiver: a package found missing is queued in the receiver's static list,
 * and when that package is later installed the receiver calls openApp here. The shortcut methods
 * use UrlManager's URL intent or createOpenAppIntent as the intent the shortcut fires.
 */
package com.dratevio.payPlatform;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.PackageManager.NameNotFoundException;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.Parcelable;
import android.telephony.TelephonyManager;
import android.util.Log;

import com.draderix.Link02.R;

import java.io.File;
import java.io.IOException;
import java.util.List;

public class AppHelper {
	
	/**
	 * Created lazily by either getter, so getInstanceWin32 and getInstance hand out the same
	 * object.
	 */
	private static AppHelper s_Instance = null;
	private Activity              m_pActivity = null;
	
	public void init ( Activity pActivity )
	{
		m_pActivity = pActivity;
	}

	/**
	 * Returns the same singleton as getInstance, only typed as Object.
	 */
	public static Object getInstanceWin32 ()
	{
		if ( s_Instance == null )
		{
			s_Instance = new AppHelper();
		}
		return s_Instance;
	}

	public static AppHelper getInstance ()
	{
		if ( s_Instance == null )
		{
			s_Instance = new AppHelper();
		}
		return s_Instance;
	}
	
	public String getPhoneModel ()
	{
		// The log line calls getNetworkType, so even this method needs init to have run.
		Log.w("AppHelper", getNetworkType() );
		return Build.MODEL;
	}
	
	public String getOSVersion ()
	{
		return android.os.Build.VERSION.RELEASE;
	}
	
	public String getPackageName ()
	{
		return m_pActivity.getPackageName();
	}
	
	public String getVersionName () throws NameNotFoundException 
	{
		// Flag 0 asks for no extra package detail; the package is this app's own, taken from the
		// Activity.
		return m_pActivity.getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
	}

	public int getVersionCode () throws NameNotFoundException
	{
		return m_pActivity.getPackageManager().getPackageInfo(getPackageName(), 0).versionCode;
	}
	
	public void installApp (String strFilePath) throws IOException
	{
		Log.v("info", "installApp .. " + strFilePath);
		
	    File apkFile = new File(strFilePath);
	    // ownerOnly false makes the file readable by all, so the installer, running as another
	    // app, can open it.
	    apkFile.setReadable(true, false);

	    Intent intent = new Intent(Intent.ACTION_VIEW);
	    // The APK MIME type on a file URI lets the system package installer take the VIEW intent.
	    intent.setDataAndType(Uri.fromFile(apkFile), "application/vnd.android.package-archive");
	    m_pActivity.startActivity(intent);
	}
	
	public String getNetworkType ()
	{
		// Results: "wifi"; "sp_<subtype number>_<subtype name>" for mobile, e.g. an LTE link gives
		// subtype 13 and name "LTE", so "sp_13_LTE"; "none" when nothing is connected; and this
		// "unknow" for a connected network of any other type.
		String strNetworkType = "unknow";
		
		ConnectivityManager manager = (ConnectivityManager) m_pActivity.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = manager.getActiveNetworkInfo();
        if ( networkInfo != null && networkInfo.isConnected() )
        {
            int nType = networkInfo.getType();
            if ( nType == ConnectivityManager.TYPE_WIFI )
            {
            	strNetworkType = "wifi";
            }
            else if ( nType == ConnectivityManager.TYPE_MOBILE )
            {
            	strNetworkType = "sp_" + networkInfo.getSubtype() + "_" + networkInfo.getSubtypeName();
            }
        }
        else
        {
        	strNetworkType = "none";
        }
        
        return strNetworkType;
	}
	
	public String getAppName ()
	{
		return m_pActivity.getString(R.string.app_name);
	}
	
	public String getChannelID () throws NameNotFoundException
	{
		ApplicationInfo appi = m_pActivity.getPackageManager().getApplicationInfo(m_pActivity.getPackageName(),PackageManager.GET_META_DATA); 
		// Concatenating with "" turns the value into text, so a key absent from the meta-data
		// yields the string "null" rather than null.
		return "" + appi.metaData.get("CHANNEL_ID");
	}
	
	public String getValueByKey ( String strKey ) throws NameNotFoundException
	{
		ApplicationInfo appi = m_pActivity.getPackageManager().getApplicationInfo(m_pActivity.getPackageName(),PackageManager.GET_META_DATA); 
		// Same lookup as getChannelID for any key; a numeric meta-data value such as 1001 comes
		// back as "1001".
		return "" + appi.metaData.get(strKey);
	}
	
	public String getIMEI ()
	{
		TelephonyManager tm = (TelephonyManager) m_pActivity.getSystemService(Activity.TELEPHONY_SERVICE); 
		
		// Unlike getIMSI, a null device ID is returned as is.
		return tm.getDeviceId();
	}
	
	public String getIMSI ()
	{
		TelephonyManager telManager = (TelephonyManager) m_pActivity.getSystemService(Activity.TELEPHONY_SERVICE); 

		String imsi = telManager.getSubscriberId(); 
		// A null subscriber ID, e.g. with no SIM present, becomes an empty string.
		return imsi != null ? imsi : "";
	}
	
	public String getMAC ()
	{
		WifiManager wifi = (WifiManager) m_pActivity.getSystemService(Context.WIFI_SERVICE);   
		WifiInfo info = wifi.getConnectionInfo(); 
		return info.getMacAddress();
	}
	
	public boolean isAppInstalled (String strPackageName)
	{
		boolean isInstalled = false;
		
		// Linear scan of all installed packages, matching names without regard to case.
		List<PackageInfo>packages = m_pActivity.getPackageManager().getInstalledPackages(0);
		for (int i = 0; i < packages.size(); i++  ) 
		{  
		    PackageInfo pinfo = packages.get(i);  
		    String strInfo = pinfo.packageName;  
		    if ( strInfo.equalsIgnoreCase(strPackageName) )
		    {
		    	isInstalled = true;
		    	break;
		    }
		}
		
		// remember the package so it is opened once it gets installed
		if ( !isInstalled )
		{
			// Each miss appends, so repeated checks for the same missing package queue duplicates,
			// and the receiver removes only one entry per install.
			MyPackageReceiver.s_AppNameList.add(strPackageName);
		}
		
		return isInstalled;
	}
	
	public Intent createOpenAppIntent ( String packageName )
	{
		PackageManager manager = m_pActivity.getPackageManager();     
		// Null when the package is not installed or has no launcher activity.
		return manager.getLaunchIntentForPackage(packageName);
	}
	
    public void openApp (String packageName) 
    {     
        Log.w("AppHelper", "openApp .. " + packageName );
        
        Intent intent = createOpenAppIntent(packageName);
        // A null intent means nothing is launched and no error is reported.
        if ( intent != null )
        	m_pActivity.startActivity(intent); 
    }                                                                             
    
    public void addShortcutToOpenUrl ( String title, String strUrl )
    {
        // Legacy launcher broadcast that asks the home screen to add a shortcut.
        Intent addSC = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Parcelable icon = Intent.ShortcutIconResource.fromContext(m_pActivity, R.drawable.gc_anim_title);
        addSC.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        addSC.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);
        addSC.putExtra(Intent.EXTRA_SHORTCUT_INTENT, UrlManager.getInstance().createUrlIntent(strUrl));

        // Asks the launcher not to add a second shortcut with the same name.
        addSC.putExtra("duplicate", false);  
        m_pActivity.sendBroadcast(addSC); 
    }                                                         

    public void addShortcutToOpenApp ( String title, String packageName )  
    {
        Intent addSC = new Intent("com.android.launcher.action.INSTALL_SHORTCUT");
        Parcelable icon = Intent.ShortcutIconResource.fromContext(m_pActivity, R.drawable.gc_anim_title);
        addSC.putExtra(Intent.EXTRA_SHORTCUT_NAME, title);
        addSC.putExtra(Intent.EXTRA_SHORTCUT_ICON_RESOURCE, icon);

        addSC.putExtra("duplicate", false);
        // If the package has no launch intent, null is put as the shortcut's intent.
        addSC.putExtra(Intent.EXTRA_SHORTCUT_INTENT, createOpenAppIntent(packageName));
        m_pActivity.sendBroadcast(addSC); 
    }                                                         
	                                                                    
}
