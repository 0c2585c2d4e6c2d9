/*
 * Drives the start screen's consent dialog under Robolectric: each test launches StartActivity,
 * presses a dialog button and reads which activity was started. Agreeing must open GameActivity.
 * Refusing must open nothing and ask again on the next launch. An earlier agreement must let a
 * later launch skip the dialog. Both paths must finish the start screen.
 */
package com.game.BallBlast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;

import com.android.mi.StartActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

public class StartTest extends GameTestBase {
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * setup() takes the activity through create, start and resume, so its dialog is already up
     * when this returns.
     */
    private StartActivity launch() {
        Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        return Robolectric.buildActivity(StartActivity.class, intent).setup().get();
    }

    private void tap(int button) {
        ShadowAlertDialog.getLatestAlertDialog().getButton(button).performClick();
        idle(0);
    }

    /**
     * Each call removes the start it returns from Robolectric's record; null means none is left.
     */
    private String nextStarted() {
        Intent next = shadowOf(app).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void agreeOpensTheGame() {
        StartActivity start = launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        tap(DialogInterface.BUTTON_POSITIVE);
        assertEquals(GameActivity.class.getName(), nextStarted());
        assertTrue(start.isFinishing());
    }

    @Test
    public void disagreeOpensNothingAndAsksAgainNextTime() {
        StartActivity start = launch();
        tap(DialogInterface.BUTTON_NEGATIVE);
        assertNull(nextStarted());
        assertTrue(start.isFinishing());
        AlertDialog first = ShadowAlertDialog.getLatestAlertDialog();
        launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() != first);
    }

    @Test
    public void consentIsKeptAndTheDialogSkipped() {
        launch();
        tap(DialogInterface.BUTTON_POSITIVE);
        // Reading the first start here leaves only the relaunch's start for the check below.
        nextStarted();
        AlertDialog agreed = ShadowAlertDialog.getLatestAlertDialog();
        StartActivity second = launch();
        assertTrue(ShadowAlertDialog.getLatestAlertDialog() == agreed);
        assertFalse(agreed.isShowing());
        assertEquals(GameActivity.class.getName(), nextStarted());
        assertTrue(second.isFinishing());
    }
}
