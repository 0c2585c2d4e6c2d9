package com.wc.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.widget.TextView;

/** The ad's action button: a plain blue block with a word on it. */
public class ActionButtonView extends TextView {
    public ActionButtonView(Context context) {
        super(context);
        setText("Open");
        setTextSize(10);
        setTextColor(Color.WHITE);
        setBackgroundColor(Color.rgb(25, 118, 210));
        setGravity(Gravity.CENTER);
    }
}
