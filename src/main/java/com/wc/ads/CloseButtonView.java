package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The ad's close button: a plain dark grey block with an x. */
public class CloseButtonView extends TextView {
    public CloseButtonView(Context context) {
        super(context);
        setText("x");
        setTextSize(8);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.DKGRAY);
        setGravity(Gravity.CENTER);
    }
}
