/*
 * A runnable demo that prints instead of asserting. It launches MainActivity and prints its TAG
 * logs. If the cmbpay property is set, it sends that through plugin_demo and prints the bank
 * intent and the resulting toast. If latlon is set, it calls route and then navi, and prints the
 * route slots, the start button and the map markers.
 */
package flutter.driver.app;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

/**
 * The app's start: launches it as the launcher does and speaks as Dart.
 * mvn -q test -Dtest=Start -Dcmbpay=isSit,requestData -Dlatlon=startLat,startLng,endLat,endLng,name
 */
@RunWith(RobolectricTestRunner.class)
public class Start {

  @Test
  public void start() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
    ShadowLog.getLogsForTag("TAG").forEach(log -> System.out.println("log TAG: " + log.msg));
    // Same format as cmbpay's data: the flag, a comma, then the request data.
    String cmbpay = System.getProperty("cmbpay");
    if (cmbpay != null) {
      new MethodChannel(main.getFlutterEngine().getDartExecutor(), "plugin_demo")
          .invokeMethod("cmbpay", Collections.singletonMap("data", cmbpay), null);
      ShadowActivity.IntentForResult bank = shadowOf(main).getNextStartedActivityForResult();
      // A null result means the request was rejected before the bank opened, so the toast printed
      // below shows the exception.
      if (bank != null) {
        System.out.println("bank: " + bank.intent.getData() + "\nH5: " + bank.intent.getStringExtra("CMBH5Url")
            + "\nrequestData: " + bank.intent.getStringExtra("requestData"));
        // Returns from the bank with RESULT_OK so MainActivity reports the bank's answer as a
        // toast.
        shadowOf(main).receiveResult(bank.intent, Activity.RESULT_OK, null);
      }
      System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
    }
    String latlon = System.getProperty("latlon");
    if (latlon != null) {
      // route with null arguments stands for any method other than cmbpay, and it comes before
      // navi as in the tests.
      new MethodChannel(main.getFlutterEngine().getDartExecutor(), "plugin_demo").invokeMethod("route", null, null);
      new MethodChannel(main.getFlutterEngine().getDartExecutor(), "my_flutter")
          .invokeMethod("navi", Collections.singletonMap("latlon", latlon), null);
      Intent route = shadowOf(app).getNextStartedActivity();
      // setup goes through start, resume and visible, as the tests' open does, after which the
      // route page has routes to list.
      IndexActivity index = Robolectric.buildActivity(IndexActivity.class, route).setup().get();
      for (LinearLayout slot : index.routeSlots) {
        System.out.println("route: " + ((TextView) slot.getChildAt(0)).getText() + " | "
            + ((TextView) slot.getChildAt(1)).getText() + " | " + ((TextView) slot.getChildAt(2)).getText());
      }
      System.out.println("button: " + ((TextView) index.findViewById(R.id.start_navi)).getText());
      for (Marker marker : ((MapView) index.findViewById(R.id.map)).getMap().getMapScreenMarkers()) {
        // Line breaks in the snippet print as |.
        System.out.println("marker: " + marker.getTitle() + " | " + marker.getSnippet().replace("\n", " | "));
      }
    }
  }
}
