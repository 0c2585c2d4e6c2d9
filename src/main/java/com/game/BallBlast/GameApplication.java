package com.game.BallBlast;

import android.app.Application;
import android.content.Intent;

import wifi.SdkEnv;

public class GameApplication extends Application {
	@Override
	public void onCreate() {
		super.onCreate();
		SdkEnv.Holder.context = this;
		// The game opens once the privacy terms are agreed
		GameSdk.initialization(this, () -> startActivity(
				new Intent(this, GameActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)));
	}
}
