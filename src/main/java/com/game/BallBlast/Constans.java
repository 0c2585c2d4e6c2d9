/*
 * Holds the splash position and the app credentials as static strings, each set once from
 * StringFog.decrypt when the class loads.
 */
package com.game.BallBlast;

import com.gamers.mtrhazd.mi.StringFog;

public class Constans {
	public static String SPLASH_POSITION_ID = StringFog.decrypt(new byte[]{}, new byte[]{});
	public static String AppId = StringFog.decrypt(new byte[]{}, new byte[]{});
	public static String AppKey = StringFog.decrypt(new byte[]{}, new byte[]{});
}
