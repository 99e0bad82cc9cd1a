/*
 * Entry activity: onCreate hands this activity to the YQSDK singleton, then registers one
 * MyPackageReceiver for package added, removed and replaced broadcasts, which onDestroy
 * unregisters, so each created activity holds exactly one registration.
 */
package com.draderix.Link02;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;

import com.dratevio.payPlatform.MyPackageReceiver;
import com.dratevio.payPlatform.YQSDK;

public class MainActivity extends Activity {

	private final MyPackageReceiver m_PackageReceiver = new MyPackageReceiver();

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		YQSDK.getInstance().init(this);

		// Package broadcasts carry a package: URI, which a manifest receiver doesn't get on SDK 26+.
		IntentFilter filter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
		filter.addAction(Intent.ACTION_PACKAGE_REMOVED);
		filter.addAction(Intent.ACTION_PACKAGE_REPLACED);
		filter.addDataScheme("package");
		registerReceiver(m_PackageReceiver, filter);
	}

	@Override
	protected void onDestroy() {
		// This needs the registration made in onCreate, because unregistering a receiver that is
		// not registered throws IllegalArgumentException.
		unregisterReceiver(m_PackageReceiver);
		super.onDestroy();
	}
}
