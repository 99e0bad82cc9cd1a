/*
 * Stand-in for China Mobile's carrier billing SDK (cn.cmgame.billing.api), which no registry serves.
 * It bills nothing: every billing answers unpaid (2) unless a test's own call to setBillingResult
 * makes it answer another code. Answers come later, on the main thread.
 */
package cn.cmgame.billing.api;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import java.util.HashSet;
import java.util.Set;

public class GameInterface {

	public interface IPayCallback {
		void onResult(int resultCode, String billingIndex, Object obj);
	}

	public interface GameExitCallback {
		void onConfirmExit();
		void onCancelExit();
	}

	private static int s_BillingResult = 2;
	private static final Set<String> s_Activated = new HashSet<String>();

	/** Test hook: the code that the next billings answer (1 is paid). */
	public static void setBillingResult(int resultCode) {
		s_BillingResult = resultCode;
	}

	/**
	 * Empty in this stub, so no SDK state is set up, whereas the carrier SDK initialises its
	 * billing here.
	 */
	public static void initializeApp(Activity activity) {
	}

	public static void doBilling(Activity activity, boolean useSms, boolean isRepeated,
			final String billingIndex, String cpParam, final IPayCallback callback) {
		final int resultCode = s_BillingResult;
		if (resultCode == 1 && !isRepeated) {
			s_Activated.add(billingIndex);
		}
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				callback.onResult(resultCode, billingIndex, null);
			}
		});
	}

	public static boolean getActivateFlag(String billingIndex) {
		return s_Activated.contains(billingIndex);
	}

	public static void exit(Activity activity, final GameExitCallback callback) {
		new AlertDialog.Builder(activity)
				.setMessage("Exit the game?")
				.setPositiveButton("Exit", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onConfirmExit();
					}
				})
				.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						callback.onCancelExit();
					}
				})
				.show();
	}

	public static boolean isMusicEnabled() {
		return true;
	}

	public static void viewMoreGames(Activity activity) {
		Toast.makeText(activity, "More games: not available in this stand-in", Toast.LENGTH_SHORT).show();
	}
}
