package com.game.BallBlast;

import android.app.Activity;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.gamers.mtrhazd.mi.StringFog;
import com.unity3d.player.UnityPlayer;

public class UnitySplashSDK {
    public ImageView        bgView  =   null;
    public UnityPlayer   mUnityPlayer   =   null;
    public ProgressBar progressBar;

    public static UnitySplashSDK   mInstance;

    public interface ICreateCallback {
        void created();
    }

    public ICreateCallback callback;

    public static UnitySplashSDK    getInstance()   {
        if (mInstance == null)  {
            synchronized (UnitySplashSDK.class) {
                if (mInstance == null)  {
                    mInstance   =   new UnitySplashSDK();
                }
            }
        }
        return  mInstance;
    }

    private int  dpToPx(int   dp)  {
        float   density =   UnityPlayer.currentActivity.getResources().getDisplayMetrics().density;
        return  (int)(dp *  density   +   0.5f);
    }

    public void    SetProgressBar(Activity  act)   {
        if (null == bgView)	{
            return;
        }
		progressBar	=	new   ProgressBar(UnityPlayer.currentActivity,null,android.R.attr.progressBarStyle);

		progressBar.setIndeterminate(false);
		FrameLayout.LayoutParams layoutParams   =   new FrameLayout.LayoutParams(dpToPx(40),dpToPx(40));
		layoutParams.gravity    =   Gravity.CENTER;

		int     orientation =   act.getResources().getConfiguration().orientation;
		int     margin      =   dpToPx(200);
		if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
			margin  =   dpToPx(120);
		}
		layoutParams.bottomMargin   =   -margin;
		progressBar.setLayoutParams(layoutParams);
		mUnityPlayer.addView(progressBar);
		mUnityPlayer.bringChildToFront(progressBar);
    }

    public void    onCreate(Activity    activity, ICreateCallback callback)    {
        mUnityPlayer    =   ((UnityPlayerActivity)activity).mUnityPlayer;

        onShowSplash();
        SetProgressBar(activity);
        this.callback	=	callback;
        Handler	handler	=	new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable()	{
            @Override
            public void	run()   {
                try {
                    if (callback != null)   {
                        callback.created();
                    }
                } catch (Exception e)   {
                    e.printStackTrace();
        		}
        		onHideSplash();
            }
        },  3000);
	}

    public  void    onHideSplash()  {
        try {
            if (this.bgView == null)
                return;
            UnityPlayer.currentActivity.runOnUiThread(new Runnable(){
                @Override
                public void     run()   {
                    bgView.setVisibility(View.GONE);
                    mUnityPlayer.removeView(bgView);
                    bgView  =   null;
                    if (progressBar != null)    {
                        progressBar.setVisibility(View.GONE);
                        mUnityPlayer.removeView(progressBar);
                        progressBar =   null;
                    }
                }
            });
        }   catch (Exception    e)  {
            e.printStackTrace();
        }
	}

    public void   onShowSplash() {
        if (this.bgView != null)
            return;
        try {
            Activity    act     =   UnityPlayer.currentActivity;
            Resources   r       =   act.getResources();
            String      pName       =   act.getPackageName();
            int         id          =   r.getIdentifier(StringFog.decrypt(new byte[]{}, new byte[]{}), StringFog.decrypt(new byte[]{}, new byte[]{}), pName);
			if (id == 0)	{
				return;
			}
            int bgColor = Color.parseColor(StringFog.decrypt(new byte[]{}, new byte[]{}));

            this.bgView =   new ImageView(UnityPlayer.currentActivity);
            this.bgView.setBackgroundColor(bgColor);
            this.bgView.setBackgroundResource(id);
            this.bgView.setScaleType(ImageView.ScaleType.CENTER_CROP);//全屏图片

            FrameLayout.LayoutParams lp =   new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                    FrameLayout.LayoutParams.MATCH_PARENT);
            mUnityPlayer.addView(this.bgView,lp);
            mUnityPlayer.bringChildToFront(this.bgView);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
