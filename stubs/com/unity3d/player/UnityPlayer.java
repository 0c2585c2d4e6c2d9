package com.unity3d.player;

import android.app.Activity;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.view.Gravity;
import android.view.InputEvent;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the Unity player: no engine runs here. It is a plain coloured view
 * that keeps the state the activity hands it (running, focus, configuration, events).
 */
public class UnityPlayer extends FrameLayout {
    public static Activity currentActivity;

    public final IUnityPlayerLifecycleEvents lifecycleEvents;
    public final List<InputEvent> injectedEvents = new ArrayList<>();
    public boolean running;
    public boolean destroyed;
    public boolean focused;
    public int lowMemoryCalls;
    public Configuration configuration;

    public UnityPlayer(Context context, IUnityPlayerLifecycleEvents lifecycleEvents) {
        super(context);
        currentActivity = (Activity) context;
        this.lifecycleEvents = lifecycleEvents;
        setBackgroundColor(Color.rgb(20, 40, 90));
        setFocusable(true);
        TextView label = new TextView(context);
        label.setText("Unity player (stand-in)");
        label.setTextColor(Color.WHITE);
        addView(label, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void pause() {
        running = false;
    }

    public void resume() {
        running = true;
    }

    public void destroy() {
        running = false;
        destroyed = true;
    }

    public void lowMemory() {
        lowMemoryCalls++;
    }

    public void configurationChanged(Configuration newConfig) {
        configuration = newConfig;
    }

    public void windowFocusChanged(boolean hasFocus) {
        focused = hasFocus;
    }

    /**
     * Events are only added to the list and the call always returns true, while Unity's own player
     * hands them to its running engine.
     */
    public boolean injectEvent(InputEvent event) {
        injectedEvents.add(event);
        return true;
    }
}
