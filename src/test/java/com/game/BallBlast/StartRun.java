/*
 * Runs the app's start path as a printed script rather than an assertion test. It launches
 * StartActivity with the package's launch intent, answers the privacy dialog by the choice
 * property and opens the game activity that was started, stopping early if none was. It then plays
 * the game scripts' ad calls, draws the screen to target/game-screen.png and launches once more to
 * show where a repeat start goes. NATIVE graphics mode lets decor.draw produce real pixels.
 */
package com.game.BallBlast;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.android.mi.StartActivity;
import com.xiaomi.ad.mediation.MMAdQueue;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMAdFullScreenInterstitial;
import com.xiaomi.ad.mediation.fullscreeninterstitial.MMFullScreenInterstitialAd;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * The start: runs the app as Android would, then plays the game scripts' part.
 * mvn -q test -Dtest=StartRun [-Dchoice=disagree]
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartRun {
    private static void say(String line) {
        System.out.println("[start] " + line);
    }

    private static AlertDialog dialog() {
        return ShadowAlertDialog.getLatestAlertDialog();
    }

    private static StartActivity launch(Application app) {
        // Gives StartActivity the same launch intent Android would deliver from the launcher.
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        StartActivity start = Robolectric.buildActivity(StartActivity.class, intent).setup().get();
        // dialog() is the latest AlertDialog of the whole run, so "shown" means one is showing
        // right after setup.
        say("launcher " + start.getClass().getSimpleName() + ", privacy dialog "
                + (dialog() != null && dialog().isShowing() ? "shown" : "skipped"));
        return start;
    }

    @Test
    public void start() throws Exception {
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        Application app = RuntimeEnvironment.getApplication();
        say("application " + app.getClass().getName());
        launch(app);
        // Any value but "disagree", or no property at all, means agree.
        boolean agree = !"disagree".equals(System.getProperty("choice"));
        dialog().getButton(
                agree ? DialogInterface.BUTTON_POSITIVE : DialogInterface.BUTTON_NEGATIVE).performClick();
        // Runs the work the button click posted, including any activity start.
        shadowOf(Looper.getMainLooper()).idle();
        // Takes the started intent off the queue; null means the answer opened no activity.
        Intent next = shadowOf(app).getNextStartedActivity();
        say("tap " + (agree ? "agree" : "disagree") + " -> "
                + (next == null ? "no game opened" : next.getComponent().getShortClassName()));
        if (next == null) {
            return;
        }
        // Built from that intent, so the game sees whatever extras the start screen put in it.
        GameActivity game = Robolectric.buildActivity(GameActivity.class, next).setup().get();
        say("game screen: " + game.mUnityPlayer.getClass().getSimpleName() + " as content");

        // The game scripts' part
        MMFullScreenInterstitialAd interstitial = new MMFullScreenInterstitialAd(null);
        MMAdQueue.queue(MMAdFullScreenInterstitial.class, interstitial);
        GameSdk.showInterstitial();
        GameSdk.showRewardAd(game, new MyAdCallback() {
            @Override
            public void onSuccess() {
                say("reward ad -> onSuccess");
            }

            @Override
            public void onFailed() {
                say("reward ad -> onFailed");
            }
        });
        // Runs the queued interstitial's show and the reward call's posted work.
        shadowOf(Looper.getMainLooper()).idle();
        say("interstitial shown: " + interstitial.isShowing() + "; closed by the player");
        interstitial.close();
        // Four seconds carry past the three-second splash so the banner has time to load.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        say("splash over; banner ads: " + com.android.mi.MiAdManager.getInstance().bannerContainer.getChildCount());

        View decor = game.getWindow().getDecorView();
        // createBitmap throws on a zero width or height, so the decor must already be laid out
        // here.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        File shot = new File("target/game-screen.png");
        try (FileOutputStream out = new FileOutputStream(shot)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        say("screenshot " + shot.getAbsolutePath());
        launch(app);
        // getNextStartedActivity must not be null here, or this line throws NullPointerException.
        say("second start -> " + shadowOf(app).getNextStartedActivity().getComponent().getShortClassName());
    }
}
