package com.game.BallBlast;

/** The answer MiAdManager gives for a reward video. */
public interface MiAdCallback {
	void onFailed();

	void onSuccess();
}
