/*
 * The game screen, which hands itself to GameSdk after the parent activity's own onCreate.
 */
package com.game.BallBlast;

import android.os.Bundle;

public class GameActivity extends UnityPlayerActivity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		GameSdk.activityOnCreate(this);
	}
}
