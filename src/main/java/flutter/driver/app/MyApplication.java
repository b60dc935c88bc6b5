/*
 * Application subclass that only writes a warning log line at process start.
 */
package flutter.driver.app;

import android.app.Application;
import android.util.Log;


public class MyApplication extends Application {


  @Override
  public void onCreate() {
    super.onCreate();
    Log.w("TAG", "onCreate: 4545");
  }
}
