package wifi;

import android.content.Context;

/** The app's context, set when the app starts. */
public class SdkEnv {
  public static class Holder
  {
    public static Context context;
  }
}
