/*
 * Drives the game's ads through the shared AdManager: init binds the activity and loads a template
 * banner at the bottom, showInsert loads an interstitial, and the splash and reward video go
 * straight to the SDK loaders. Each show first checks the online gate that StartActivity exposes.
 * When a banner or interstitial reports code 3 (failed), a load is tried on the supply position,
 * either as a feed banner in the same container or as a template ad in a new full-screen frame.
 * init must run before showInsert, because showInsert needs the activity that init stores.
 */
package com.android.mi;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.android.gs.mi.AdCallback;
import com.game.BallBlast.MiAdCallback;
import com.wc.ads.AdManager;
import com.xiaomi.ad.mediation.MMAdConfig;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.rewardvideo.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splash.MMAdSplash;

import java.util.function.BooleanSupplier;

/** The game's ads: splash, banner, interstitial and reward video, shown once the online start time has passed. */
public class MiAdManager {
	private static final String TAG = "MiAdManager";
	/**
	 * Created on first use by the synchronized getInstance, so concurrent first calls share one
	 * instance.
	 */
	private static MiAdManager instance;
	private final AdManager adManager = AdManager.Holder.INSTANCE;
	public Application app;
	public String appId;
	public String appKey;
	public FrameLayout bannerContainer;

	public static synchronized MiAdManager getInstance() {
		if (instance == null) {
			instance = new MiAdManager();
		}
		return instance;
	}

	private static boolean online() {
		// A supplier that has not been set counts as offline, so no ad loads.
		BooleanSupplier gate = StartActivity.onlineStartTimeCallback;
		return gate != null && gate.getAsBoolean();
	}

	/**
	 * Builds a callback that only logs each result code under the given label.
	 */
	private static AdCallback log(String what) {
		return code -> Log.i(TAG, what + " " + code);
	}

	/** Keeps the app and its ids; the two further keys are not needed by the loaders here. */
	public void initApp(Application app, String appId, String appKey, String extraKey, String extraSecret) {
		this.app = app;
		this.appId = appId;
		this.appKey = appKey;
	}

	/** Binds the ads to the game screen and shows the banner at the bottom. */
	public void init(Activity activity, int placement, int fadeDuration) {
		// Stored before the gate, so the activity is in place once showInsert is called.
		adManager.activity = activity;
		if (!online()) {
			return;
		}
		bannerContainer = new FrameLayout(activity);
		activity.addContentView(bannerContainer, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
		// On code 3 the supply feed banner is loaded into the same bottom container that the
		// template was given.
		adManager.loadTemplate(Constans.DEFAULT_BANNER_POSITION_ID, code -> {
			Log.i(TAG, "banner " + code);
			if (code == 3) {
				adManager.loadFeed(Constans.SUPPLY_BANNER_POSITION_ID, log("supply banner"),
						placement, fadeDuration, bannerContainer);
			}
		}, bannerContainer, true, false);
	}

	public void showAdSplash(Activity activity) {
		if (!online()) {
			return;
		}
		FrameLayout overlay = new FrameLayout(activity);
		// A clickable overlay takes the touches meant for the game beneath while the splash is up.
		overlay.setClickable(true);
		activity.addContentView(overlay, new ViewGroup.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		new MMAdSplash().load(new MMAdConfig(Constans.SPLASH_POSITION_ID, overlay),
				new MMAdSplash.SplashAdInteractionListener() {
					@Override
					public void onAdDismissed() {
						// The overlay is removed both on dismissal and on error, so the game
						// beneath can take input again.
						AdManager.detach(overlay);
					}

					@Override
					public void onError(MMAdError error) {
						Log.w(TAG, "splash " + error);
						AdManager.detach(overlay);
					}
				});
	}

	public void showInsert() {
		Activity activity = adManager.activity;
		if (activity == null || !online()) {
			return;
		}
		adManager.loadInterstitial(Constans.DEFAULT_INTERSTIAL_POSITION_ID, code -> {
			Log.i(TAG, "interstitial " + code);
			if (code == 3) {
				// A fresh full-screen frame for the supply ad; it is removed here only if the
				// supply load also reports 3.
				FrameLayout container = new FrameLayout(activity);
				activity.addContentView(container, new ViewGroup.LayoutParams(
						ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
				adManager.loadTemplate(Constans.SUPPLY_INTERSTIAL_POSITION_ID, supplyCode -> {
					Log.i(TAG, "supply interstitial " + supplyCode);
					if (supplyCode == 3) {
						AdManager.detach(container);
					}
				}, container, false, true);
			}
		});
	}

	public void displayRewardVideoAd(Activity activity, MiAdCallback callback) {
		if (!online()) {
			// Offline still answers onFailed, so the caller always hears back.
			callback.onFailed();
			return;
		}
		new MMAdRewardVideo().load(new MMAdConfig(Constans.DEFAULT_RewardVideo_POSITION_ID, null),
				new MMAdRewardVideo.RewardVideoAdListener() {
					@Override
					public void onRewardVideoAdLoaded(MMRewardVideoAd ad) {
						// A null ad counts as a failed load.
						if (ad == null) {
							callback.onFailed();
							return;
						}
						ad.setInteractionListener(new MMRewardVideoAd.RewardVideoAdInteractionListener() {
							@Override
							public void onAdReward() {
								callback.onSuccess();
							}

							@Override
							public void onAdError(MMAdError error) {
								callback.onFailed();
							}
						});
						ad.showAd(activity);
					}

					@Override
					public void onRewardVideoAdLoadError(MMAdError error) {
						Log.w(TAG, "reward video " + error);
						callback.onFailed();
					}
				});
	}

	public void exit(Activity activity) {
		// Flags AdManager as closing before the activity finishes; resetState clears the flag.
		adManager.isClosing = true;
		activity.finish();
	}
}
