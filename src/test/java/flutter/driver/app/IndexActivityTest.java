/*
 * Robolectric tests of the route page, opened the way Flutter opens it: MainActivity is launched,
 * a plugin_demo call comes before my_flutter's navi, and the intent that navi records is used to
 * build IndexActivity. create runs only onCreate, which leaves the page without routes. open then
 * takes the page through start, resume and visible, after which the slots, overlays and marker are
 * present. The tests cover selection, the traffic layer, handing the selected route to
 * RouteNaviActivity, and the draw flags that each page's lifecycle sets.
 */
package flutter.driver.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.Marker;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.enums.NaviType;
import com.amap.api.navi.view.RouteOverLay;

import java.lang.reflect.Proxy;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

@RunWith(RobolectricTestRunner.class)
public class IndexActivityTest {
  /**
   * Text colour of every view in the selected route's slot. GREY is the colour of every other
   * slot.
   */
  private static final int BLUE = 0xFF328EF6;
  private static final int GREY = 0xFF333333;

  /** Creates the route page as MyFlutter opens it; the routes have not arrived yet. */
  private static ActivityController<IndexActivity> create(String latlon) {
    MainActivity main = MainActivityTest.launch().get();
    // Any plugin_demo method other than cmbpay, here route, comes before navi. MainActivityTest
    // uses the same order to reach MyFlutter.
    MainActivityTest.dart(main, "plugin_demo", "route", "any", "thing");
    MainActivityTest.dart(main, "my_flutter", "navi", "latlon", latlon);
    // MyFlutter starts the page from the application context, so the intent is recorded on the
    // application's shadow, not on the activity's.
    Intent route = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    return Robolectric.buildActivity(IndexActivity.class, route).create();
  }

  /** Opens the route page and lets the routes arrive. */
  private static IndexActivity open(String latlon) {
    return create(latlon).start().resume().visible().get();
  }

  private static AMap map(IndexActivity page) {
    return ((MapView) page.findViewById(R.id.map)).getMap();
  }

  private static LinearLayout slot(IndexActivity page, int index) {
    return page.routeSlots.get(index);
  }

  /**
   * All three text views of the slot must have the colour. Their texts are joined by single
   * spaces, so an empty slot reads as two spaces.
   */
  private static void assertSlot(IndexActivity page, int index, String text, int color) {
    LinearLayout slot = slot(page, index);
    for (int i = 0; i < 3; i++) {
      assertEquals(color, ((TextView) slot.getChildAt(i)).getCurrentTextColor());
    }
    assertEquals(text, ((TextView) slot.getChildAt(0)).getText() + " " + ((TextView) slot.getChildAt(1)).getText()
        + " " + ((TextView) slot.getChildAt(2)).getText());
  }

  /**
   * index counts positions in routeOverlays; the tests read the route id at the same position with
   * keyAt. The selected overlay is expected at transparency 1 and z-index 10, the others at 0.4
   * and 1.
   */
  private static void assertOverlay(IndexActivity page, int index, float transparency, int zIndex) {
    RouteOverLay overlay = page.routeOverlays.valueAt(index);
    assertEquals(transparency, overlay.getTransparency(), 0);
    assertEquals(zIndex, overlay.getZindex());
  }

  @Test
  public void routesAreDrawnAndListedWithTheFirstSelected() {
    IndexActivity page = open(MainActivityTest.LATLON);
    // The first route starts selected.
    assertSlot(page, 0, "方案1 10分钟 约6.6km", BLUE);
    assertSlot(page, 1, "方案2 14分钟 约8.8km", GREY);
    assertSlot(page, 2, "方案3 14分钟 约8.8km", GREY);
    assertEquals("开始导航", ((TextView) page.findViewById(R.id.start_navi)).getText());
    List<Marker> markers = map(page).getMapScreenMarkers();
    assertEquals(1, markers.size());
    assertEquals("示例小区", markers.get(0).getTitle());
    // The snippet truncates to whole kilometres, while the slot keeps one decimal: 6.6km becomes
    // 6km here, and 8.8km becomes 8km below.
    assertEquals("全程约6km\n耗时10分钟", markers.get(0).getSnippet());
    assertTrue(markers.get(0).isInfoWindowShown());
    // Three overlays appear because the sample's start and end differ in both latitude and
    // longitude. The navigator therefore gives the direct route plus two detours through the
    // corners.
    assertEquals(3, map(page).getOverlays().size());
    assertOverlay(page, 0, 1, 10);
    assertOverlay(page, 1, 0.4f, 1);
    assertOverlay(page, 2, 0.4f, 1);
  }

  @Test
  public void tappingASlotSelectsItsRouteAndTheSelectedOrAnEmptySlotDoNothing() throws Exception {
    IndexActivity page = open(MainActivityTest.LATLON);
    slot(page, 1).performClick();
    assertSlot(page, 0, "方案1 10分钟 约6.6km", GREY);
    assertSlot(page, 1, "方案2 14分钟 约8.8km", BLUE);
    assertOverlay(page, 0, 0.4f, 1);
    assertOverlay(page, 1, 1, 10);
    List<Marker> markers = map(page).getMapScreenMarkers();
    // The count stays at 1 after the tap, so the previous marker is removed rather than kept
    // beside the new one.
    assertEquals(1, markers.size());
    assertEquals("全程约8km\n耗时14分钟", markers.get(0).getSnippet());
    AMapNavi navi = AMapNavi.getInstance(page);
    // Guiding after the tap follows the route id at position 1, which shows that the tap also
    // selected that id in the navigator.
    navi.startNavi(NaviType.GPS);
    assertSame(navi.getNaviPaths().get(page.routeOverlays.keyAt(1)), navi.getNaviPath());
    // Tapping the slot that is already selected keeps the very same marker object.
    slot(page, 1).performClick();
    assertSame(markers.get(0), map(page).getMapScreenMarkers().get(0));

    // Start and end share a latitude, so only the direct route is computed. Slot 1 stays empty,
    // and tapping it leaves slot 0 selected.
    IndexActivity sameLatitude = open("26.05,119.34,26.05,119.29,同纬度");
    assertEquals(1, sameLatitude.routeOverlays.size());
    slot(sameLatitude, 1).performClick();
    assertSlot(sameLatitude, 0, "方案1 8分钟 约5.0km", BLUE);
    assertSlot(sameLatitude, 1, "  ", GREY);
  }

  @Test
  public void trafficButtonTogglesTheLayerAndItsImage() {
    IndexActivity page = open(MainActivityTest.LATLON);
    ImageButton traffic = page.findViewById(R.id.traffic);
    traffic.performClick();
    assertTrue(map(page).isTrafficEnabled());
    // The traffic image shows while the layer is on, and traffic_enable shows while it is off.
    assertEquals(R.drawable.traffic, shadowOf(traffic.getDrawable()).getCreatedFromResId());
    traffic.performClick();
    assertFalse(map(page).isTrafficEnabled());
    assertEquals(R.drawable.traffic_enable, shadowOf(traffic.getDrawable()).getCreatedFromResId());
  }

  @Test
  public void startGuidesAlongTheSelectedRouteOnceTheRoutesArrived() throws Exception {
    ActivityController<IndexActivity> controller = create(MainActivityTest.LATLON);
    IndexActivity page = controller.get();
    // Before the routes arrive, start_navi starts no page.
    page.findViewById(R.id.start_navi).performClick();
    assertNull(shadowOf(page).getNextStartedActivity());

    controller.start().resume().visible();
    slot(page, 1).performClick();
    page.findViewById(R.id.start_navi).performClick();
    Intent intent = shadowOf(page).getNextStartedActivity();
    assertEquals(RouteNaviActivity.class.getName(), intent.getComponent().getClassName());
    AMapNavi navi = AMapNavi.getInstance(page);
    // The array is one element long so the lambda can record the type that onStartNavi receives.
    int[] heard = {0};
    // A dynamic proxy implements every listener method at once. Each call returns null, which fits
    // because all of them are void, and only onStartNavi is recorded.
    navi.addAMapNaviListener((AMapNaviListener) Proxy.newProxyInstance(getClass().getClassLoader(),
        new Class<?>[]{AMapNaviListener.class}, (proxy, method, args) -> {
          if (method.getName().equals("onStartNavi")) {
            heard[0] = (int) args[0];
          }
          return null;
        }));
    // setup runs RouteNaviActivity's onCreate, which starts guidance. Hearing GPS shows that
    // IndexActivity's intent sets gps to true.
    ActivityController<RouteNaviActivity> navigation = Robolectric.buildActivity(RouteNaviActivity.class, intent).setup();
    assertSame(navi.getNaviPaths().get(page.routeOverlays.keyAt(1)), navi.getNaviPath());
    assertEquals(NaviType.GPS, heard[0]);
    navigation.destroy();
    // Destroying the guidance page clears the navigator's path.
    assertNull(navi.getNaviPath());
  }

  @Test
  public void theMapAndTheGuidanceViewDrawOnlyWhileTheirPageIsResumed() {
    ActivityController<IndexActivity> controller = create(MainActivityTest.LATLON).start().resume();
    View map = controller.get().findViewById(R.id.map);
    assertFalse(map.willNotDraw());
    controller.pause();
    assertTrue(map.willNotDraw());
    controller.resume();
    assertFalse(map.willNotDraw());
    // Built without an intent. Only the view's draw flag is checked here.
    ActivityController<RouteNaviActivity> navigation = Robolectric.buildActivity(RouteNaviActivity.class).setup();
    View guidance = navigation.get().findViewById(R.id.navi_view);
    assertFalse(guidance.willNotDraw());
    navigation.pause();
    assertTrue(guidance.willNotDraw());
  }

  @Test
  public void backAndTheExitCallbackCloseThePageAndDestroyStopsGuidance() throws Exception {
    IndexActivity page = open(MainActivityTest.LATLON);
    page.findViewById(R.id.back).performClick();
    assertTrue(page.isFinishing());

    ActivityController<IndexActivity> controller = create(MainActivityTest.LATLON);
    // onExitPage is called directly on a page that has only been created, and it finishes the page
    // as well.
    controller.get().onExitPage(0);
    assertTrue(controller.get().isFinishing());
    // getInstance returns the same navigator for the same application context, so guidance started
    // here is the guidance the page's destroy has to stop.
    AMapNavi navi = AMapNavi.getInstance(controller.get());
    navi.startNavi(NaviType.GPS);
    controller.destroy();
    assertNull(navi.getNaviPath());
  }
}
