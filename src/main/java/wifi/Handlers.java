/*
 * Nests one abstract reader whose single method may throw any Throwable.
 */
package wifi;

/** Readers of device information. */
public class Handlers {
  public abstract static class Handler
  {
    public abstract Object readWifiInfo(int type, long value, String key, Object extra)
      throws Throwable;
  }
}
