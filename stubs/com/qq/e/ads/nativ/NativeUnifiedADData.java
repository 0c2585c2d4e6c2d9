package com.qq.e.ads.nativ;

import android.graphics.Color;
import android.view.View;

import com.qq.e.ads.cfg.VideoOption;

import java.util.List;

/** Stand-in for a GDT native ad: plain data a caller sets; bindMediaView puts a plain block in the media view and starts "playing". */
public class NativeUnifiedADData {
    public int adPatternType;
    public String title, desc, iconUrl, imgUrl;
    public List<String> imgList;

    public int getAdPatternType() { return adPatternType; }
    public String getTitle() { return title; }
    public String getDesc() { return desc; }
    public String getIconUrl() { return iconUrl; }
    public String getImgUrl() { return imgUrl; }
    public List<String> getImgList() { return imgList; }

    public void bindMediaView(MediaView mediaView, VideoOption option, NativeADMediaListener listener) {
        View video = new View(mediaView.getContext());
        video.setBackgroundColor(Color.rgb(120, 40, 140));
        mediaView.addView(video);
        listener.onVideoInit();
        listener.onVideoStart();
    }
}
