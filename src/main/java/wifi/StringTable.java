package wifi;

/**
 * Stands for the table of the code's hidden strings. It decodes nothing:
 * every lookup gives back empty text, so what a hidden name would find stays unfound.
 */
public final class StringTable {
  public static Object resolve(int id, int index, long seed, String fallback, byte[] data)
  {
    return "";
  }
}
