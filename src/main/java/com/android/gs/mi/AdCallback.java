package com.android.gs.mi;

/** An ad's outcome: 1 shown, 2 closed, 3 failed, 4 clicked, 12 each show. */
public interface AdCallback {
    void result(int code);
}
