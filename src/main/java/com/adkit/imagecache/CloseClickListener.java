package com.adkit.imagecache;

import android.view.View;

import com.wc.ads.AdManager;

/** Closes a native ad layout by taking it off its parent. */
public class CloseClickListener implements View.OnClickListener {
    private final View adLayout;

    public CloseClickListener(View adLayout) {
        this.adLayout = adLayout;
    }

    @Override
    public void onClick(View v) {
        AdManager.detach(adLayout);
    }
}
