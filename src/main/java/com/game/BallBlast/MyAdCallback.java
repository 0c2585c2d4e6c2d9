package com.game.BallBlast;

/** The answer the game's scripts get for a reward ad. */
public interface MyAdCallback {
	void onSuccess();

	void onFailed();
}
