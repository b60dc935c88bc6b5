/*
 * Robolectric tests of MainActivity as the launcher page. They cover its start log and bank API,
 * and the cmbpay channel call that opens the bank app, including how the bank's answer shows as a
 * toast. They also cover the route call that leads to MyFlutter's navi, the shipping note it
 * builds, and FeatureView's title. launch and dart are shared with IndexActivityTest.
 */
package flutter.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.widget.TextView;

import com.hdgq.locationlib.entity.ShippingNoteInfo;

import flutter.driver.app.view.FeatureView;

import io.flutter.plugin.common.MethodChannel;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
  /**
   * A navi argument in MyFlutter's latlon order, in which start and end differ in both latitude
   * and longitude.
   */
  static final String LATLON = "26.0591710,119.344685,26.0855098,119.285591,示例小区";
  /**
   * cmbpay data: a boolean flag, a comma, and then the request JSON, which reaches the bank
   * unchanged as substring(5).
   */
  private static final String PAY = "true,{\"orderNo\":\"9001\",\"amount\":\"12.50\"}";

  /** Launches the app as the launcher does. */
  static ActivityController<MainActivity> launch() {
    Application app = RuntimeEnvironment.getApplication();
    Intent launcher = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
    // Checks that the manifest makes MainActivity the launch entry, before setup takes it to
    // resumed and visible.
    assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
    return Robolectric.buildActivity(MainActivity.class, launcher).setup();
  }

  /** Calls a method on a channel as the Dart side does. */
  static void dart(MainActivity main, String channel, String method, String key, String value) {
    // The null callback drops any reply. The single-entry map lets methodCall.argument(key) find
    // the value.
    new MethodChannel(main.getFlutterEngine().getDartExecutor(), channel)
        .invokeMethod(method, Collections.singletonMap(key, value), null);
  }

  private static Intent pay(MainActivity main, String data) {
    dart(main, "plugin_demo", "cmbpay", "data", data);
    // The bank app is started for a result, so its intent is read from the activity's shadow.
    return shadowOf(main).getNextStartedActivityForResult().intent;
  }

  @Test
  public void appStartLogsOnceAndMakesTheBankApiWithoutAnAnswer() {
    MainActivity main = launch().get();
    assertEquals(1, ShadowLog.getLogsForTag("TAG").stream().filter(log -> log.msg.equals("onCreate: 4545")).count());
    assertNotNull(main.cmbApi);
    // A cold start shows no toast, because the bank stub's handleIntent answers only after a
    // request has been sent.
    assertNull(ShadowToast.getLatestToast());
  }

  @Test
  public void cmbpayOpensTheBankWithTheWholeRequestAndTheEnvironmentsUrl() {
    MainActivity main = launch().get();
    Intent bank = pay(main, PAY);
    assertTrue(bank.getDataString().startsWith("cmbmobilebank://CMBLS/FunctionJump"));
    assertEquals("http://netpay.netpay.bas.cmburl.cn:801/netpayment/BaseHttp.dll?H5PayJsonSDK", bank.getStringExtra("CMBH5Url"));
    assertEquals(PAY.substring(5), bank.getStringExtra("requestData"));
    // The flag picks the H5 URL: true gives the first URL asserted and false the second. The
    // request data stays the same for both.
    assertEquals("https://netpay.cmbchina.com/netpayment/BaseHttp.dll?H5PayJsonSDK",
        pay(main, "false" + PAY.substring(4)).getStringExtra("CMBH5Url"));
  }

  @Test
  public void aBadRequestShowsTheExceptionAndTheAppGoesOn() {
    MainActivity main = launch().get();
    // "true," carries an empty request, which sendReq rejects with IllegalArgumentException. The
    // toast text starts with that class name, and no bank page is opened.
    dart(main, "plugin_demo", "cmbpay", "data", "true,");
    assertTrue(ShadowToast.getTextOfLatestToast().startsWith(IllegalArgumentException.class.getName()));
    assertNull(shadowOf(main).getNextStartedActivityForResult());
    assertFalse(main.isFinishing());
  }

  @Test
  public void theBanksReturnShowsItsAnswer() {
    ActivityController<MainActivity> controller = launch();
    MainActivity main = controller.get();
    // Without setAnswer the bank stub answers with code -1, which shows as 支付失败.
    shadowOf(main).receiveResult(pay(main, PAY), Activity.RESULT_OK, null);
    assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
    for (int code : new int[]{0, 8, 5}) {
      main.cmbApi.setAnswer(code);
      pay(main, PAY);
      // Here the answer arrives through a new intent instead of an activity result. Each pay call
      // re-arms the stub so that it answers once: code 0 gives 支付成功, and 8 or 5 give 用户取消.
      controller.newIntent(new Intent());
      assertEquals(code == 0 ? "支付成功" : "用户取消", ShadowToast.getTextOfLatestToast());
    }
    assertEquals(3, ShadowToast.shownToastCount());
  }

  @Test
  public void anyOtherMethodAttachesMyFlutterWhoseNaviOpensTheRoutePage() {
    MainActivity main = launch().get();
    dart(main, "plugin_demo", "route", "any", "thing");
    dart(main, "my_flutter", "navi", "latlon", LATLON);
    Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    assertEquals(IndexActivity.class.getName(), route.getComponent().getClassName());
    assertEquals(LATLON, route.getStringExtra("latlon"));
    assertTrue((route.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
  }

  @Test
  public void shippingNoteCarriesTheWaybillAndTheInterval() {
    // Passing 30000 yields one note that carries the fixed waybill and serial number together with
    // that interval.
    ShippingNoteInfo[] notes = launch().get().getShippingNoteInfo(30000);
    assertEquals(1, notes.length);
    assertEquals("100000000011", notes[0].getShippingNoteNumber());
    assertEquals("001", notes[0].getSerialNumber());
    assertEquals(30000, notes[0].getInterval());
  }

  @Test
  public void featureRowTitleComesFromTheStringIndentedByNineSpaces() {
    FeatureView row = new FeatureView(launch().get());
    TextView title = row.findViewById(R.id.title);
    // Without the flag, or with false, the string is shown as it is. With true it is prefixed by
    // nine spaces.
    row.setTitleId(R.string.back);
    assertEquals("返回", title.getText().toString());
    row.setTitleId(R.string.app_name, false);
    assertEquals("司机端", title.getText().toString());
    row.setTitleId(R.string.app_name, true);
    assertEquals("         司机端", title.getText().toString());
  }
}
