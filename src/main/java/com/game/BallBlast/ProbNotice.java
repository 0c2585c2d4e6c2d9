package com.game.BallBlast;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.res.Resources;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import com.gamers.mtrhazd.mi.StringFog;

public class ProbNotice {
	private final Activity context;
	private String infoText;
	private ViewGroup decorView;
	private FrameLayout container;
	private ImageView iconView;
	private ScrollView scrollView;
	private TextView infoView;

	public ProbNotice(Activity context) {
		this(context, "");
	}

	public ProbNotice(Activity context, String text) {
		this.context = context;
		this.infoText = text;
	}

	public void show() {
		show(null);
	}

	public void show(String text) {
		if (decorView == null) {
			decorView = (ViewGroup) context.getWindow().getDecorView();
			setupViews();
		}
		if (text != null && !text.isEmpty()) {
			infoText = text;
			infoView.setText(infoText);
		}
		if (container.getParent() == null) {
			decorView.post(() -> {
				if (container.getParent() == null) {
					decorView.addView(container);
				}
				container.bringToFront();
				iconView.bringToFront();
			});
		}
	}

	public void hide() {
		if (container.getParent() != null) {
			if (scrollView.getVisibility() == View.VISIBLE) {
				scrollView.animate()
						.alpha(0f)
						.setDuration(200)
						.withEndAction(() -> scrollView.setVisibility(View.GONE))
						.start();
			}
			decorView.post(() -> decorView.removeView(container));
		}
	}

	private void setupViews() {
		container = new FrameLayout(context);
		FrameLayout.LayoutParams fullParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
		container.setLayoutParams(fullParams);

		iconView = new ImageView(context);
		int iconResId = context.getResources().getIdentifier(
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				StringFog.decrypt(new byte[]{}, new byte[]{}),
				context.getPackageName());
		if (iconResId > 0) {
			iconView.setImageResource(iconResId);
		} else {
			iconView.setImageResource(android.R.drawable.ic_menu_report_image);
		}
		int size = dp2px(58);
		FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size);
		iconParams.leftMargin = 0;
		iconParams.topMargin = (int) (getScreenHeight() * 0.7);
		iconView.setLayoutParams(iconParams);
		container.addView(iconView);

		scrollView = new ScrollView(context);
		FrameLayout.LayoutParams scrollParams = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.WRAP_CONTENT,
				FrameLayout.LayoutParams.WRAP_CONTENT);
		scrollView.setLayoutParams(scrollParams);

		infoView = new TextView(context);
		infoView.setBackgroundColor(0xCCFFFFFF);
		infoView.setTextColor(0xFF000000);
		infoView.setPadding(20, 20, 20, 20);
		infoView.setText(infoText);
		scrollView.addView(infoView);
		scrollView.setVisibility(View.GONE);
		container.addView(scrollView);

		iconView.setOnClickListener(v -> toggleInfoBox());
		setupDragLogic();
		container.setClipChildren(false);
		container.setClipToPadding(false);
	}

	@SuppressLint("ClickableViewAccessibility")
	private void setupDragLogic() {
		iconView.setOnTouchListener(new View.OnTouchListener() {
			private float downX, downY;
			private int origX, origY;
			private boolean isDragging = false;

			@Override
			public boolean onTouch(View v, MotionEvent event) {
				FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) v.getLayoutParams();
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						downX = event.getRawX();
						downY = event.getRawY();
						origX = params.leftMargin;
						origY = params.topMargin;
						isDragging = false;
						return true;

					case MotionEvent.ACTION_MOVE:
						if (scrollView.getVisibility() == View.VISIBLE) {
							return true;
						}
						int dx = (int) (event.getRawX() - downX);
						int dy = (int) (event.getRawY() - downY);

						if (Math.abs(dx) > 5 || Math.abs(dy) > 5) {
							isDragging = true;
						}
						if (isDragging) {
							int newLeft = origX + dx;
							int newTop = origY + dy;
							params.leftMargin = Math.max(0, Math.min(newLeft, getScreenWidth() - v.getWidth()));
							params.topMargin = Math.max(0, Math.min(newTop, getScreenHeight() - v.getHeight()));
							v.setLayoutParams(params);
						}
						return true;

					case MotionEvent.ACTION_UP:
						if (!isDragging) {
							iconView.performClick();
						} else {
							// 松手后吸附到最近的屏幕边缘
							int centerX = params.leftMargin + v.getWidth() / 2;
							int screenCenter = getScreenWidth() / 2;
							if (centerX < screenCenter) {
								params.leftMargin = 0;
							} else {
								params.leftMargin = getScreenWidth() - v.getWidth();
							}
							v.setLayoutParams(params);
							iconView.bringToFront();
						}
						return true;
				}
				return false;
			}
		});
	}

	private void toggleInfoBox() {
		FrameLayout.LayoutParams iconParams = (FrameLayout.LayoutParams) iconView.getLayoutParams();
		FrameLayout.LayoutParams scrollParams =
				new FrameLayout.LayoutParams(
						FrameLayout.LayoutParams.WRAP_CONTENT,
						FrameLayout.LayoutParams.WRAP_CONTENT);
		infoView.measure(0, 0);
		int width = Math.min(infoView.getMeasuredWidth(), (int) (getScreenWidth() * 0.7));
		scrollParams.width = width;
		scrollParams.topMargin = iconParams.topMargin;
		int iconCenterX = iconParams.leftMargin + iconView.getWidth() / 2;
		int screenCenterX = getScreenWidth() / 2;
		if (iconCenterX < screenCenterX) {
			scrollParams.leftMargin = iconParams.leftMargin + iconView.getWidth();
		} else {
			scrollParams.leftMargin = iconParams.leftMargin - scrollParams.width;
		}
		scrollView.setLayoutParams(scrollParams);
		if (scrollView.getVisibility() == View.VISIBLE) {
			scrollView.animate()
					.alpha(0f)
					.setDuration(200)
					.withEndAction(() -> scrollView.setVisibility(View.GONE))
					.start();
		} else {
			scrollView.setAlpha(0f);
			scrollView.setVisibility(View.VISIBLE);
			scrollView.animate().alpha(1f).setDuration(200).start();
		}
	}
	private int getScreenWidth() {
		return Resources.getSystem().getDisplayMetrics().widthPixels;
	}
	private int getScreenHeight() {
		return Resources.getSystem().getDisplayMetrics().heightPixels;
	}
	private int dp2px(int dp) {
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}
}
