package com.game.privacy;

import android.app.Activity;

import com.game.BallBlast.ProbNotice;
import com.game.BallBlast.R;

/** Shows the privacy terms as a floating notice on the game screen. */
public class PrivacyManager {
	private static PrivacyManager instance;
	private ProbNotice notice;

	public static synchronized PrivacyManager getInstance() {
		if (instance == null) {
			instance = new PrivacyManager();
		}
		return instance;
	}

	public void showFloatPrivacy(Activity activity) {
		notice = new ProbNotice(activity, activity.getString(R.string.privacy_text));
		notice.show();
	}
}
