/*
 * Base for the Robolectric tests. Before each test it clears queued ad outcomes, ends the
 * background music and gives every media file a 1000 ms length with no preparation delay, so state
 * does not leak between tests. Helpers build a set-up GameActivity, advance the paused main looper
 * by a given time, and search the view tree.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.xiaomi.ad.mediation.MMAdQueue;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

/** Shared steps of the tests: the game screen, the main looper, finding views, the ad log. */
@RunWith(RobolectricTestRunner.class)
public abstract class GameTestBase {
    @Before
    public void freshState() {
        MMAdQueue.clear();
        BackgroundMusic.getInstance(RuntimeEnvironment.getApplication()).end();
        ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(1000, 0));
    }

    protected static GameActivity game() {
        return Robolectric.buildActivity(GameActivity.class).setup().get();
    }

    protected static void idle(long millis) {
        // Runs every main-looper task due within the given time and moves the clock forward by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Waits for work done off the main thread, such as an image read. */
    protected static void await(BooleanSupplier condition) throws InterruptedException {
        // Up to 200 rounds of 20 ms, about four seconds; sleeping lets the background thread work
        // and idle(0) runs what it posts to the main thread, and the assert below fails if the
        // condition never holds.
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            idle(0);
        }
        assertTrue(condition.getAsBoolean());
    }

    /** A 48 x 32 picture in a file, as an ad's image URL. */
    protected static String pictureUrl() throws IOException {
        File png = File.createTempFile("picture", ".png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            Bitmap.createBitmap(48, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return png.toURI().toString();
    }

    @SuppressWarnings("unchecked")
    protected static <T extends View> List<T> all(View root, Predicate<View> match) {
        List<T> found = new ArrayList<>();
        if (match.test(root)) found.add((T) root);
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                found.addAll(all(((ViewGroup) root).getChildAt(i), match));
            }
        }
        return found;
    }

    protected static <T extends View> T first(View root, Class<T> type) {
        List<T> found = all(root, type::isInstance);
        return found.isEmpty() ? null : found.get(0);
    }

    protected static boolean shows(View root, String text) {
        // Exact text that is also shown, so a hidden or detached view with that text does not
        // count.
        return !all(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString())
                && v.isShown()).isEmpty();
    }

    protected static boolean logged(String tag, String message) {
        // The whole message must match, not a prefix.
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(l -> l.msg.equals(message));
    }
}
