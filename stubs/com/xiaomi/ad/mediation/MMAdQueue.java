package com.xiaomi.ad.mediation;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.widget.TextView;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.HashMap;
import java.util.Map;
import java.util.function.Consumer;

/**
 * Part of the mediation SDK stand-in: no ad network is asked. Each loader answers on the
 * main thread with what a caller queued for it (an ad or an MMAdError), else with a plain ad.
 */
public final class MMAdQueue {
    private static final Map<Class<?>, Deque<Object>> QUEUED = new HashMap<>();

    public static synchronized void queue(Class<?> loader, Object answer) {
        QUEUED.computeIfAbsent(loader, k -> new ArrayDeque<>()).add(answer);
    }

    public static synchronized void clear() {
        QUEUED.clear();
    }

    static synchronized Object next(Class<?> loader, Object plain) {
        Deque<Object> answers = QUEUED.get(loader);
        return answers == null || answers.isEmpty() ? plain : answers.poll();
    }

    /** Posts the answer: a queued MMAdError to failed, else the queued or plain ad to loaded. */
    @SuppressWarnings("unchecked")
    public static <A> void answer(Class<?> loader, A plain, Consumer<A> loaded, Consumer<MMAdError> failed) {
        Object answer = next(loader, plain);
        new Handler(Looper.getMainLooper()).post(() -> {
            if (answer instanceof MMAdError) {
                failed.accept((MMAdError) answer);
            } else {
                loaded.accept((A) answer);
            }
        });
    }

    /** The plain look of a stand-in ad: a solid block with a word on it. */
    public static TextView plainView(Context context, String word, int color) {
        TextView view = new TextView(context);
        view.setText(word);
        view.setTextColor(Color.WHITE);
        view.setBackgroundColor(color);
        view.setGravity(Gravity.CENTER);
        return view;
    }
}
