/*
 * Checks the game's ad flows on a Robolectric screen: splash, banner, interstitial, rewarded
 * video, the online-start gate, expired ads, feed video and template event codes. Each test shapes
 * what the ad SDK returns by queuing an ad or an MMAdError for an SDK class before the call that
 * loads it. It then advances the main looper with idle and inspects the view tree or the
 * MiAdManager log. JUnit makes a new instance per test method, so the answers list starts empty in
 * each test.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.android.mi.MiAdManager;
import com.android.mi.StartActivity;
import com.wc.ads.AdManager;
import com.wc.ads.CloseButtonView;
import com.wc.ads.FeedAdLoadListener;
import com.wc.ads.InterstitialLoadCallback;
import com.wc.ads.TemplateAdInteractionListener;
import com.xiaomi.ad.mediation.MMAdError;
import com.xiaomi.ad.mediation.MMAdImage;
import com.xiaomi.ad.mediation.MMAdQueue;
import com.xiaomi.ad.mediation.feedad.MMFeedAd;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;
import com.xiaomi.ad.mediation.feedad.MMAdFeed;
import com.xiaomi.ad.mediation.rewardvideo.MMAdRewardVideo;
import com.xiaomi.ad.mediation.rewardvideo.MMRewardVideoAd;
import com.xiaomi.ad.mediation.splash.MMAdSplash;
import com.xiaomi.ad.mediation.template.MMAdTemplate;

import org.junit.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class AdsTest extends GameTestBase {
    private final List<String> answers = new ArrayList<>();
    /**
     * Each outcome is appended in call order, so a test can assert the whole sequence of successes
     * and failures.
     */
    private final MyAdCallback reward = new MyAdCallback() {
        @Override
        public void onSuccess() {
            answers.add("success");
        }

        @Override
        public void onFailed() {
            answers.add("failed");
        }
    };

    /**
     * The frame that setContentView and addContentView fill; tests count its children to see
     * whether an ad overlay was left behind.
     */
    private static ViewGroup content(GameActivity game) {
        return game.findViewById(android.R.id.content);
    }

    @Test
    public void splashCoversTheGameUntilItEndsOrFails() {
        GameActivity game = game();
        // idle(0) runs only tasks already due, so the splash is checked before any delayed step.
        idle(0);
        assertTrue(shows(content(game), "Splash ad"));
        idle(3000);
        assertFalse(shows(content(game), "Splash ad"));
        // The same count is expected below when the splash never loads, so a failed splash must
        // leave nothing extra behind.
        assertEquals(2, content(game).getChildCount());
        // A no-fill error queued for the splash makes the next game's splash load fail.
        MMAdQueue.queue(MMAdSplash.class, new MMAdError("no fill"));
        game = game();
        idle(0);
        assertEquals(2, content(game).getChildCount());
    }

    @Test
    public void bannerIsATemplateAdElseTheSupplyFeedAd() throws Exception {
        GameActivity game = game();
        idle(3000);
        // With nothing queued, the template ad fills the banner container.
        assertTrue(shows(MiAdManager.getInstance().bannerContainer, "Template ad"));

        MMFeedAd feed = new MMFeedAd(null);
        feed.imageList.add(new MMAdImage(pictureUrl()));
        // The template load fails, so the banner falls back to this feed ad, whose one image is
        // the 48-pixel-wide PNG from pictureUrl.
        MMAdQueue.queue(MMAdTemplate.class, new MMAdError("no fill"));
        MMAdQueue.queue(MMAdFeed.class, feed);
        game = game();
        idle(3000);
        ViewGroup banner = MiAdManager.getInstance().bannerContainer;
        assertTrue(shows(banner, feed.title) && shows(banner, feed.description) && shows(banner, "Open"));
        ImageView image = first(banner, ImageView.class);
        // The picture is read off the main thread, so await polls until a bitmap is set.
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        assertEquals(48, ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth());
        // The show report is logged with code 1; the close click must empty the container and log
        // code 2.
        assertTrue(logged("MiAdManager", "supply banner 1"));
        first(banner, CloseButtonView.class).performClick();
        assertEquals(0, banner.getChildCount());
        assertTrue(logged("MiAdManager", "supply banner 2"));
    }

    @Test
    public void interstitialReportsShowClickCloseElseTheSupplyAdShows() {
        GameActivity game = game();
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd(null);
        // A queued ad is what the next showInterstitial shows; its click and close then drive
        // codes 4 and 2 after the show's 1.
        MMAdQueue.queue(MMAdFullScreenInterstitial.class, ad);
        GameSdk.showInterstitial();
        idle(0);
        assertTrue(ad.isShowing());
        ad.click();
        ad.close();
        assertFalse(ad.isShowing());
        for (String code : new String[]{"1", "4", "2"}) {
            assertTrue(logged("MiAdManager", "interstitial " + code));
        }
        // A timeout reports code 3, and the supply ad, a template ad, must then be the topmost
        // child of content.
        MMAdQueue.queue(MMAdFullScreenInterstitial.class, new MMAdError("timeout"));
        GameSdk.showInterstitial();
        idle(0);
        assertTrue(logged("MiAdManager", "interstitial 3"));
        assertTrue(shows(content(game).getChildAt(content(game).getChildCount() - 1), "Template ad"));
    }

    @Test
    public void rewardSucceedsWhenTheVideoRewardsAndFailsWithoutAnAdOrOnError() {
        GameActivity game = game();
        GameSdk.showRewardAd(game, reward);
        idle(1000);
        MMAdQueue.queue(MMAdRewardVideo.class, new MMAdError("no fill"));
        GameSdk.showRewardAd(game, reward);
        idle(0);
        MMRewardVideoAd video = new MMRewardVideoAd(null);
        MMAdQueue.queue(MMAdRewardVideo.class, video);
        GameSdk.showRewardAd(game, reward);
        idle(0);
        video.fail(new MMAdError("playback"));
        idle(1000);
        assertEquals(Arrays.asList("success", "failed", "failed"), answers);
    }

    @Test
    public void exitFinishesTheGame() {
        GameActivity game = game();
        // Exit finishes at once, with no looper time needed.
        GameSdk.exit(game);
        assertTrue(game.isFinishing());
    }

    @Test
    public void noAdShowsBeforeTheOnlineStartTime() {
        // A false online-start check blocks every ad: content keeps one child instead of two, the
        // queued interstitial never shows and the reward reports failure.
        StartActivity.onlineStartTimeCallback = () -> false;
        GameActivity game = game();
        MMFullScreenInterstitialAd ad = new MMFullScreenInterstitialAd(null);
        MMAdQueue.queue(MMAdFullScreenInterstitial.class, ad);
        GameSdk.showInterstitial();
        GameSdk.showRewardAd(game, reward);
        idle(1000);
        assertEquals(1, content(game).getChildCount());
        assertFalse(ad.isShowing());
        assertEquals(Collections.singletonList("failed"), answers);
    }

    @Test
    public void expiredFeedAndInterstitialAdsAreNotShown() {
        GameActivity game = game();
        List<Integer> codes = new ArrayList<>();
        FrameLayout parent = new FrameLayout(game);
        MMFeedAd feed = new MMFeedAd(null);
        feed.expired = true;
        // Listeners are built directly with codes::add as the callback, so each report code lands
        // in codes; both expired ads must report 3 and add nothing.
        new FeedAdLoadListener(AdManager.Holder.INSTANCE, "feed", codes::add, game, "mi", 80, 75, 1, parent)
                .onFeedAdLoaded(Collections.singletonList(feed));
        MMFullScreenInterstitialAd interstitial = new MMFullScreenInterstitialAd(null);
        interstitial.expired = true;
        new InterstitialLoadCallback(AdManager.Holder.INSTANCE, "insert", codes::add, game, "insert", false, 0)
                .onFullScreenInterstitialAdLoaded(interstitial);
        assertEquals(Arrays.asList(3, 3), codes);
        assertEquals(0, parent.getChildCount());
        assertFalse(interstitial.isShowing());
    }

    @Test
    public void feedAdOfPatternFiveShowsItsVideo() {
        GameActivity game = game();
        FrameLayout parent = new FrameLayout(game);
        MMFeedAd feed = new MMFeedAd(null);
        // Pattern type 5 makes the feed view show a Video label and hide its image view.
        feed.patternType = 5;
        new FeedAdLoadListener(AdManager.Holder.INSTANCE, "feed", null, game, "mi", 80, 75, 1, parent)
                .onFeedAdLoaded(Collections.singletonList(feed));
        // Added to content first because isShown needs the view attached to a window.
        game.addContentView(parent, new FrameLayout.LayoutParams(-1, -1));
        assertTrue(shows(parent, "Video"));
        assertFalse(first(parent, ImageView.class).isShown());
    }

    @Test
    public void templateListenerReportsEachEvent() {
        GameActivity game = game();
        List<Integer> codes = new ArrayList<>();
        AdManager.TemplateAdCallback owner = new AdManager.TemplateAdCallback(AdManager.Holder.INSTANCE,
                "banner", codes::add, new FrameLayout(game), true, false);
        TemplateAdInteractionListener listener = new TemplateAdInteractionListener(owner, "", true, false);
        listener.onAdShow();
        listener.onAdShow();
        listener.onAdClicked();
        listener.onAdDismissed();
        listener.onError(new MMAdError("render"));
        listener.onAdRenderFailed();
        // Six calls give seven codes, so at least one event reports twice; the list fixes both the
        // values and their order.
        assertEquals(Arrays.asList(1, 12, 12, 4, 2, 3, 3), codes);
    }
}
