package wifi;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.lang.reflect.Method;

public final class WifiInfoReader
  extends Handlers.Handler
{
  // Reads an integer property of the current WifiInfo through reflection and returns it as text
  @Override
  public Object readWifiInfo(int type, long value, String key, Object extra)
    throws Throwable
  {
    Context context = SdkEnv.Holder.context;
    String result = null;
    try
    {
      WifiManager wifiManager = (WifiManager)context.getApplicationContext().getSystemService((String)StringTable.resolve(16777217, 0, 0L, "", new byte[]{}));
      WifiInfo connectionInfo = wifiManager.getConnectionInfo();
      Class<?> infoClass = connectionInfo.getClass();
      Method declaredMethod = infoClass.getDeclaredMethod(new String(Codec.decode((String)StringTable.resolve(16777217, 0, 0L, "", new byte[]{}))));
      declaredMethod.setAccessible(true);
      result = Integer.toString(((Integer)declaredMethod.invoke(connectionInfo)).intValue());
    }
    catch (Throwable e)
    {
      // Any failure falls back to the default value below
    }
    if (TextUtils.isEmpty(result)) {
      return (String)StringTable.resolve(16777217, 0, 0L, "", new byte[]{});
    }
    return result.trim();
  }
}
