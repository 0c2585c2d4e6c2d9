package com.gamers.mtrhazd.mi;

/**
 * Stands in for the class the StringFog build plugin generates to hide the code's strings.
 * It decodes nothing and gives back empty text.
 */
public final class StringFog {
    public static String decrypt(byte[] data, byte[] key) {
        return "";
    }
}
