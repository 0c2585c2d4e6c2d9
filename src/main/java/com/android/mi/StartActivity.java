/*
 * Launcher that asks for consent to the privacy terms in a dialog that cannot be cancelled.
 * Agreement is saved in SharedPreferences, so later launches go straight to agreed(), which runs
 * the static callback and finishes. Declining only finishes.
 */
package com.android.mi;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.game.BallBlast.R;

import java.util.function.BooleanSupplier;

/** The launcher: asks for consent to the privacy terms once, then hands on to the game. */
public class StartActivity extends Activity {
	public static Runnable sUserAgreedPrivacyCallback;
	/**
	 * MiAdManager reads this as its online gate; it is not set here.
	 */
	public static BooleanSupplier onlineStartTimeCallback;

	static final String PREFS = "privacy";
	static final String KEY_AGREED = "agreed";

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SharedPreferences prefs = getSharedPreferences(PREFS, MODE_PRIVATE);
		// getBoolean defaults to false when no answer has been stored yet.
		if (prefs.getBoolean(KEY_AGREED, false)) {
			agreed();
			return;
		}
		new AlertDialog.Builder(this)
				.setTitle(R.string.privacy_title)
				.setMessage(R.string.privacy_text)
				.setCancelable(false)
				.setPositiveButton(R.string.agree, (dialog, which) -> {
					// apply writes asynchronously; the in-memory value changes at once, before
					// agreed runs.
					prefs.edit().putBoolean(KEY_AGREED, true).apply();
					agreed();
				})
				.setNegativeButton(R.string.disagree, (dialog, which) -> finish())
				.show();
	}

	private void agreed() {
		// When no callback has been set, the activity just finishes.
		if (sUserAgreedPrivacyCallback != null) {
			sUserAgreedPrivacyCallback.run();
		}
		finish();
	}
}
