/*
 * Singleton around one looping MediaPlayer: play creates it on the first call, and end releases
 * it. Pause and resume act only while a player exists, and a play after end builds a new one.
 */
package com.game.BallBlast;

import android.content.Context;
import android.media.MediaPlayer;

/** The game's looping background music. */
public class BackgroundMusic {
	private static BackgroundMusic instance;
	private final Context context;
	private MediaPlayer player;

	private BackgroundMusic(Context context) {
		this.context = context;
	}

	public static synchronized BackgroundMusic getInstance(Context context) {
		if (instance == null) {
			// Keeps the application context, so the singleton holds no activity.
			instance = new BackgroundMusic(context.getApplicationContext());
		}
		return instance;
	}

	public void play() {
		if (player == null) {
			player = MediaPlayer.create(context, R.raw.bgm);
			// MediaPlayer.create returns null on failure; play then does nothing, and the next
			// call tries again.
			if (player == null) {
				return;
			}
			player.setLooping(true);
		}
		if (!player.isPlaying()) {
			player.start();
		}
	}

	public void pauseBackgroundMusic() {
		if (player != null && player.isPlaying()) {
			player.pause();
		}
	}

	public void resumeBackgroundMusic() {
		if (player != null && !player.isPlaying()) {
			player.start();
		}
	}

	public void end() {
		if (player != null) {
			player.release();
			player = null;
		}
	}
}
