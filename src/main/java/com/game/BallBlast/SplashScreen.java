package com.game.BallBlast;

import android.app.Activity;
import android.os.Handler;
import android.view.View;

import com.gamers.mtrhazd.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Objects;

public class SplashScreen {
    private static SplashScreen instance;
    private static final Object LOCKER = new Object();

    public static SplashScreen attach(final Activity activity) {
        try {
            Field playerField = activity.getClass().getSuperclass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            playerField.setAccessible(true);
            UnityPlayer unityPlayer = (UnityPlayer) playerField.get(activity);
            Field surfaceViewField = unityPlayer.getClass().getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
            surfaceViewField.setAccessible(true);
            final View surfaceView = (View) surfaceViewField.get(unityPlayer);
            if (surfaceView != null) {
                surfaceView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                    @Override
                    public void onViewAttachedToWindow(View v) {
                        onShow();
                    }

                    @Override
                    public void onViewDetachedFromWindow(View v) {
                        onHide();
                    }
                });
            } else {
                throw new IllegalAccessException();
            }

        } catch (final NoSuchFieldException | IllegalAccessException e) {
            // Fall back to a fixed splash duration when the player view can't be reached
            Handler handler = new Handler(UnityPlayer.currentActivity.getMainLooper());
            handler.post(new Runnable() {
                @Override
                public void run() {
                    onShow();
                }
            });
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    onHide();
                }
            }, 3000);
        }
        return getInstance();
    }

    public static SplashScreen getInstance() {
        if (Objects.isNull(instance)) {
            synchronized (LOCKER) {
                if (Objects.isNull(instance)) {
                    instance = new SplashScreen();
                }
            }
        }
        return instance;
    }

    private static void onHide() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) listener.onSplashHide();
    }

    private static void onShow() {
        SplashListener listener = getInstance().splashListener;
        if (listener != null) listener.onSplashShow();
    }

    private SplashListener splashListener;

    public void setSplashListener(SplashListener splashListener) {
        this.splashListener = splashListener;
    }

    public interface SplashListener {
        void onSplashHide();

        default void onSplashShow() {
        }
    }

}
