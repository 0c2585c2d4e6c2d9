package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.gamers.mtrhazd.mi.StringFog;
import com.unity3d.player.UnityPlayer;

import java.lang.reflect.Field;
import java.util.Locale;
import java.util.Objects;

public class Loading {
	@SuppressLint("StaticFieldLeak")
	private static Loading instance;

	private final static Object LOCKER = new Object();
	private final Handler handler;
	private final Runnable delayTask;
	private UnityPlayer mUnityPlayer;
	private FrameLayout loadingView;
	private boolean isLoading = false;

	public Loading() {
		handler = new Handler(Looper.getMainLooper());
		delayTask = new Runnable() {
			@Override
			public void run() {
				hideLoadingView(true);
			}
		};
		Class<?> cls = UnityPlayer.currentActivity.getClass();
		try {
			while (cls != null && !cls.getName().equals(StringFog.decrypt(new byte[]{}, new byte[]{}))) {
				cls = cls.getSuperclass();
			}
			Field playerField = cls.getDeclaredField(StringFog.decrypt(new byte[]{}, new byte[]{}));
			// 允许访问私有字段
			playerField.setAccessible(true);
			// 获取变量的值
			mUnityPlayer = (UnityPlayer) playerField.get(UnityPlayer.currentActivity);
		} catch (NoSuchFieldException | IllegalAccessException ignore) {
		}
	}

	private void createLoadingView() {
		mUnityPlayer.pause();
		loadingView = new FrameLayout(UnityPlayer.currentActivity);
		loadingView.setLayoutParams(
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.MATCH_PARENT,
						FrameLayout.LayoutParams.MATCH_PARENT));
		loadingView.setBackgroundColor(
				UnityPlayer.currentActivity.getResources().getColor(android.R.color.transparent));

		// 创建加载动画
		ProgressBar progressBar = new ProgressBar(
				UnityPlayer.currentActivity, null, android.R.attr.progressBarStyle);
		progressBar.setIndeterminate(true);
		int resId = UnityPlayer.currentActivity.getResources().getIdentifier(
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				UnityPlayer.currentActivity.getPackageName());
		if (resId > 0) {
			progressBar.setIndeterminateDrawable(
					UnityPlayer.currentActivity.getResources().getDrawable(resId));
		}

		// 设置布局参数
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		params.gravity = Gravity.CENTER;
		progressBar.setLayoutParams(params);

		loadingView.addView(progressBar);

		// 创建加载文本
		TextView loadingText = new TextView(UnityPlayer.currentActivity);
		Configuration configuration = UnityPlayer.currentActivity.getResources().getConfiguration();

		if (Locale.ENGLISH.getLanguage().equals(configuration.getLocales().get(0).getLanguage())) {
			loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
		} else {
			loadingText.setText(StringFog.decrypt(new byte[]{}, new byte[]{}));
		}

		loadingText.setTextColor(UnityPlayer.currentActivity.getResources().
				getColor(android.R.color.white));
		loadingText.setTextSize(18);

		FrameLayout.LayoutParams textParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		textParams.gravity = Gravity.CENTER;
		textParams.setMargins(0, 80, 0, 0);
		loadingText.setLayoutParams(textParams);

		loadingView.addView(loadingText);

		loadingView.setClickable(true);
		decorView().addView(loadingView);
		loadingView.setVisibility(View.VISIBLE);
	}

	private ViewGroup decorView() {
		return (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
	}

	public static Loading getInstance() {
		if (Objects.isNull(instance)) {
			synchronized (LOCKER) {
				if (Objects.isNull(instance)) {
					instance = new Loading();
				}
			}
		}
		return instance;
	}

	private synchronized void hideLoadingView(boolean unityResume) {
		if (Objects.isNull(loadingView)) {
			return;
		}
		loadingView.setVisibility(View.GONE);

		if (Objects.nonNull(mUnityPlayer)) {
			if (unityResume) {
				mUnityPlayer.resume();
			}
			decorView().removeView(loadingView);
		}
		loadingView = null;
	}

	/** 隐藏加载提示 */
	public void hide() {
		hide(true);
	}

	public String i18n(String key) {
		Resources resources = UnityPlayer.currentActivity.getResources();
		int resId = resources.getIdentifier(
				StringFog.decrypt(new byte[]{}, new byte[]{}) + key.toLowerCase().replace(" ", StringFog.decrypt(new byte[]{}, new byte[]{})),
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				UnityPlayer.currentActivity.getPackageName());
		if (resId > 0) {
			key = resources.getString(resId);
		}
		return key;
	}

	public boolean observe() {
		final ViewGroup rootView = (ViewGroup) UnityPlayer.currentActivity.getWindow().getDecorView();
		if (Objects.isNull(rootView)) {
			return false;
		}

		rootView.setOnHierarchyChangeListener(new ViewGroup.OnHierarchyChangeListener() {
			@Override
			public void onChildViewAdded(View parent, View child) {
				rootView.setOnHierarchyChangeListener(null);
				hide(true);
			}

			@Override
			public void onChildViewRemoved(View parent, View child) {
			}
		});
		return true;
	}

	/** 显示加载提示 */
	public Loading show() {
		if (Objects.isNull(mUnityPlayer)) {
			return this;
		}

		if (Objects.nonNull(loadingView)) {
			UnityPlayer.currentActivity.runOnUiThread(
					new Runnable() {
						@Override
						public void run() {
							hideLoadingView(false);
							createLoadingView();
						}
					});
			return this;
		}

		UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						createLoadingView();
					}
				});
		timeout(5_000);
		return this;
	}

	/**
	 * 指定延时隐藏时间
	 * @param milliSeconds 延时时间，毫秒计时
	 */
	public Loading timeout(int milliSeconds) {
		handler.removeCallbacks(delayTask);
		handler.postDelayed(delayTask, milliSeconds);
		return this;
	}

	/**
	 * 隐藏加载提示
	 * @param unityResume 是否需要游戏引擎继续运行
	 */
	public void hide(boolean unityResume) {
		isLoading = false;
		if (Objects.isNull(mUnityPlayer)) {
			return;
		}
		handler.removeCallbacks(delayTask);
		UnityPlayer.currentActivity.runOnUiThread(
				new Runnable() {
					@Override
					public void run() {
						hideLoadingView(unityResume);
					}
				});
	}

	public void show(LoadingCallback callback) {
		if (isLoading) {
			return;
		}
		synchronized (LOCKER) {
			if (isLoading) {
				return;
			}
			isLoading = true;
			show();
			callback.onLoading(this);
		}
	}

	public interface LoadingCallback {
		void onLoading(Loading loading);
	}
}
