/*
 * Tests the game screen's lifecycle and helpers: the Unity player as content that follows each
 * activity callback, background music after the splash, a double back press to quit, the privacy
 * notice icon, the Unity splash timing and the LimitCount counter. Most tests use game() and idle
 * from GameTestBase. The first two drive an ActivityController themselves so they can pause, stop,
 * resume and destroy the activity step by step, and private state is read by reflection where no
 * getter exists.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.ComponentCallbacks2;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaPlayer;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;

import com.unity3d.player.UnityPlayer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.Arrays;

public class GameScreenTest extends GameTestBase {
    @Test
    public void thePlayerIsTheScreenAndFollowsTheActivity() {
        // setup runs create, start, postCreate, resume and visible, so the player is already
        // attached and running.
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        GameActivity game = controller.get();
        UnityPlayer player = game.mUnityPlayer;
        assertSame(player, ((ViewGroup) game.findViewById(android.R.id.content)).getChildAt(0));
        // FLAG_KEEP_SCREEN_ON is one bit of flags, hence the mask test.
        assertTrue((game.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON) != 0);
        controller.pause();
        assertFalse(player.running);
        controller.stop().start();
        assertTrue(player.running);
        controller.resume();
        game.onLowMemory();
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_LOW);
        game.onTrimMemory(ComponentCallbacks2.TRIM_MEMORY_RUNNING_CRITICAL);
        // Three memory calls but a count of two, so one of these is not passed on to the player.
        assertEquals(2, player.lowMemoryCalls);
        Configuration config = new Configuration();
        game.onConfigurationChanged(config);
        assertSame(config, player.configuration);
        game.onWindowFocusChanged(true);
        assertTrue(player.focused);

        MotionEvent touch = MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 5, 5, 0);
        KeyEvent multiple = new KeyEvent(0, 0, KeyEvent.ACTION_MULTIPLE, KeyEvent.KEYCODE_A, 2);
        KeyEvent key = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_A);
        game.onTouchEvent(touch);
        game.onGenericMotionEvent(touch);
        game.dispatchKeyEvent(multiple);
        game.dispatchKeyEvent(key);
        game.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        // The back key is not in the list, so the activity handles it itself; the touch appears
        // twice because both onTouchEvent and onGenericMotionEvent forward it.
        assertEquals(Arrays.asList(touch, touch, multiple, key), player.injectedEvents);
        controller.pause().stop().destroy();
        assertTrue(player.destroyed);
    }

    private static MediaPlayer music() throws Exception {
        // BackgroundMusic has no getter for its MediaPlayer, so the private field is read; null
        // means no player exists yet or it was cleared.
        Field field = BackgroundMusic.class.getDeclaredField("player");
        field.setAccessible(true);
        return (MediaPlayer) field.get(BackgroundMusic.getInstance(RuntimeEnvironment.getApplication()));
    }

    @Test
    public void musicLoopsOnceTheSplashEndsAndFollowsTheActivity() throws Exception {
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        // Music must start between 2900 and 3100 ms, once the three-second splash ends.
        idle(2900);
        assertNull(music());
        idle(200);
        MediaPlayer music = music();
        assertTrue(music.isPlaying());
        assertTrue(music.isLooping());
        controller.pause();
        assertFalse(music.isPlaying());
        controller.resume();
        assertTrue(music.isPlaying());
        controller.pause().stop().destroy();
        // After destroy the field is null again, so the player was dropped with the activity.
        assertNull(music());
    }

    @Test
    public void backTwiceWithinTwoSecondsQuits() {
        GameActivity game = game();
        idle(3000);
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        // The first press shows a toast and opens a two-second window.
        game.dispatchKeyEvent(back);
        assertNotNull(ShadowToast.getLatestToast());
        assertFalse(game.isFinishing());
        // 2100 ms later the window has lapsed, so this press only opens a new one; the press 1500
        // ms after it falls inside and finishes the game.
        idle(2100);
        game.dispatchKeyEvent(back);
        assertFalse(game.isFinishing());
        idle(1500);
        game.dispatchKeyEvent(back);
        assertTrue(game.isFinishing());
    }

    /**
     * Down, move and up at y 300, so the icon sees a purely horizontal drag from fromX to toX.
     */
    private static void drag(View icon, float fromX, float toX) {
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, fromX, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, toX, 300, 0));
        icon.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, toX, 300, 0));
    }

    @Test
    public void privacyNoticeOpensClosesSnapsAndHides() {
        GameActivity game = game();
        idle(0);
        View decor = game.getWindow().getDecorView();
        ScrollView text = first(decor, ScrollView.class);
        ImageView icon = first((View) text.getParent(), ImageView.class);
        assertFalse(shows(decor, game.getString(R.string.privacy_text)));
        icon.performClick();
        idle(300);
        assertTrue(shows(decor, game.getString(R.string.privacy_text)));
        icon.performClick();
        idle(300);
        assertEquals(View.GONE, text.getVisibility());

        int width = Resources.getSystem().getDisplayMetrics().widthPixels;
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) icon.getLayoutParams();
        // Dropped at 70% of the width, the icon snaps to the right edge, leftMargin being width
        // minus icon width; dropped at 10%, it snaps to 0.
        drag(icon, 10, width * 0.7f);
        assertEquals(width - icon.getWidth(), params.leftMargin);
        drag(icon, width * 0.9f, width * 0.1f);
        assertEquals(0, params.leftMargin);

        ProbNotice probNotice = new ProbNotice(game, "terms");
        int before = ((ViewGroup) decor).getChildCount();
        probNotice.show();
        // A second show must not add a second view: only one child is added, and hide removes it.
        probNotice.show();
        idle(0);
        int children = ((ViewGroup) decor).getChildCount();
        assertEquals(before + 1, children);
        probNotice.hide();
        idle(0);
        assertEquals(children - 1, ((ViewGroup) decor).getChildCount());
    }

    @Test
    public void unitySplashCallsBackAfterThreeSecondsAndLeavesNothing() {
        GameActivity game = game();
        int children = game.mUnityPlayer.getChildCount();
        boolean[] created = {false};
        // The callback must fire between 2900 and 3100 ms, and the splash must clear bgView and
        // leave the player's child count as it was.
        UnitySplashSDK.getInstance().onCreate(game, () -> created[0] = true);
        idle(2900);
        assertFalse(created[0]);
        idle(200);
        assertTrue(created[0]);
        assertNull(UnitySplashSDK.getInstance().bgView);
        assertEquals(children, game.mUnityPlayer.getChildCount());
    }

    @Test
    public void limitCountCountsPerKeyAndLimitsByTime() throws InterruptedException {
        LimitCount limits = new LimitCount(200, 3, 1);
        boolean[] counted = {limits.count("a"), limits.count("a"), limits.count("b"), limits.count("a"),
                limits.count("a"), limits.count("a"), limits.count("a"), limits.count("b")};
        // count is kept per key and is true on every third call of that key: a on its third and
        // sixth call, while b, called twice, never reaches it.
        assertTrue(Arrays.equals(new boolean[]{false, false, false, true, false, false, true, false}, counted));
        assertFalse(limits.limit("x"));
        assertFalse(limits.limit("x"));
        Thread.sleep(250);
        assertFalse(limits.limit("y"));
        // Only after the 250 ms sleep does x's limit turn true, and the next call is false again.
        assertTrue(limits.limit("x"));
        assertFalse(limits.limit("x"));
        assertFalse(limits.pass());
    }
}
