/* Stand-in for the analytics SDK's helper (com.umeng.mobclickcpp): it keeps the context and sends nothing. */
package com.umeng.mobclickcpp;

import android.content.Context;

public class MobClickCppHelper {
	private static Context s_Context;

	public static void init(Context context) {
		s_Context = context;
	}
}
