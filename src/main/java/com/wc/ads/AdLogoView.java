package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The ad mark: a plain orange block reading AD. */
public class AdLogoView extends TextView {
    public AdLogoView(Context context) {
        super(context);
        setText("AD");
        setTextSize(8);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.rgb(255, 183, 77));
        setGravity(Gravity.CENTER);
    }
}
