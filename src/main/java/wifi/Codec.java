package wifi;

/** Stands for the decoder of the code's hidden strings. It decodes nothing and gives back no bytes. */
public final class Codec {
  public static byte[] decode(String encoded)
  {
    return new byte[0];
  }
}
