package com.game.BallBlast;

import android.app.Application;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.game.privacy.PrivacyManager;
import com.gamers.mtrhazd.mi.StringFog;

public class GameSdk {
	public static void activityOnCreate(GameActivity activity) {
		PrivacyManager.getInstance().showFloatPrivacy(activity);
		MiAdManager.getInstance().init(activity, 80, 75);
		MiAdManager.getInstance().showAdSplash(activity);
	}

	public static void initialization(Application app, Runnable onComplete) {
		StartActivity.sUserAgreedPrivacyCallback = onComplete;
		StartActivity.onlineStartTimeCallback = () -> System.currentTimeMillis() > 1756396800000L;
		com.android.mi.Constans.SPLASH_POSITION_ID = Constans.SPLASH_POSITION_ID;

		//平台广告位代码
		com.android.mi.Constans.DEFAULT_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
		com.android.mi.Constans.SUPPLY_BANNER_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
		com.android.mi.Constans.DEFAULT_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
		com.android.mi.Constans.SUPPLY_INTERSTIAL_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
		com.android.mi.Constans.DEFAULT_RewardVideo_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});

		//AppId
		MiAdManager.getInstance().initApp(app,
				Constans.AppId, Constans.AppKey,
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				StringFog.decrypt(new byte[]{}, new byte[]{}));
	}

	public static void showInterstitial() {
		MiAdManager.getInstance().showInsert();
	}

	public static void showRewardAd(GameActivity activity, MyAdCallback rewardAdCallback) {
		MiAdManager.getInstance().displayRewardVideoAd(activity,
				new MiAdCallback() {
					@Override
					public void onFailed() {
						rewardAdCallback.onFailed();
					}

					@Override
					public void onSuccess() {
						rewardAdCallback.onSuccess();
					}
				});
	}

	public static void exit(GameActivity gameActivity) {
		MiAdManager.getInstance().exit(gameActivity);
	}
}
