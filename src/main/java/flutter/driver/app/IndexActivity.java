/*
 * Plans driving routes between two points passed in the launching intent, shows up to three of
 * them on an AMap map, and lets the user compare and pick one before starting navigation. onCreate
 * gets the navigation engine, registers this activity as its listener and calls init, which parses
 * the points, sets up the map and the route slots, and requests route calculation. The engine
 * answers through onCalculateRouteSuccess, which draws each route, fills one slot per route and
 * wires slot taps. allPaths, routeOverlays and userSelectRouterIndex are shared by the drawing,
 * slot-filling and selection code. The navigation button does nothing until routes have arrived.
 */
package flutter.driver.app;

import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.util.SparseArray;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapException;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviListener;
import com.amap.api.navi.CheckPermissionsActivity;
import com.amap.api.navi.INaviInfoCallback;
import com.amap.api.navi.model.AMapCalcRouteResult;
import com.amap.api.navi.model.AMapLaneInfo;
import com.amap.api.navi.model.AMapModelCross;
import com.amap.api.navi.model.AMapNaviCameraInfo;
import com.amap.api.navi.model.AMapNaviCross;
import com.amap.api.navi.model.AMapNaviLocation;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.AMapNaviRouteNotifyData;
import com.amap.api.navi.model.AMapNaviTrafficFacilityInfo;
import com.amap.api.navi.model.AMapServiceAreaInfo;
import com.amap.api.navi.model.AimLessModeCongestionInfo;
import com.amap.api.navi.model.AimLessModeStat;
import com.amap.api.navi.model.NaviInfo;
import com.amap.api.navi.model.NaviLatLng;
import com.amap.api.navi.view.RouteOverLay;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;

/**
 * 驾车路线规划页面：展示最多3条路线，可切换并开始导航.
 */
public class IndexActivity extends CheckPermissionsActivity implements INaviInfoCallback, View.OnClickListener,
        AMapNaviListener, AMap.OnPolylineClickListener {
    /**
     * Fetched once in init; the null check there keeps it from being fetched again.
     */
    private AMap aMap;
    private MapView mapView;
    private UiSettings mUiSettings;
    private ImageButton traffic;
    /**
     * Starts false, so the first tap on the traffic button turns the traffic layer on.
     */
    private boolean isTrafficEnabled = false;
    private LinearLayout map_bottom;
    private Button naviBtn;
    private boolean isLoading=true;
    /**
     * Null until addMarkersToMap first runs; kept so the old end marker can be removed before a
     * new one is added.
     */
    private Marker endMarker;

    /**
     * Stays null if getInstance threw, which is why init and onDestroy check it before use.
     */
    private AMapNavi mAMapNavi;
    /**
     * Slot position (0 to 2) of the highlighted route, not a route id; it starts at 0 to match
     * drawRoutes, which draws the first route opaque.
     */
    private int userSelectRouterIndex = 0;
    /**
     * Filled by init from the "latlon" extra: indexes 0 and 1 are start latitude and longitude, 2
     * and 3 the end, 4 the destination name; addMarkersToMap reads it again.
     */
    String[] points = {};
    //终点名称
    private String desTitle;
    //已规划的路线汇总
    final ArrayList<AMapNaviPath> allPaths = new ArrayList<>();//方便切换时刷新路线信息
    //存储路线id与路线图层的对应关系
    final SparseArray<RouteOverLay> routeOverlays = new SparseArray<>();
    //开始位置
    final ArrayList<NaviLatLng> mStartPoints = new ArrayList<>();
    //结束位置
    final ArrayList<NaviLatLng> mEndPoints = new ArrayList<>();
    /**
     * The three slot layouts in order, added by setMapStyle; slot i shows route i, and its first
     * three children are read as title, time and distance TextViews.
     */
    ArrayList<LinearLayout> routeSlots = new ArrayList<>();


    /**
     * 方法必须重写
     */
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            // getInstance can throw AMapException; mAMapNavi then stays null, no route is
            // requested and the page stays in its loading state.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
            mAMapNavi.addAMapNaviListener(this);
        } catch (AMapException e) {
            e.printStackTrace();
        }

        setContentView(R.layout.layers_activity);
        /**
         * 设置地图属性
         */
        mapView = findViewById(R.id.map);
        mapView.onCreate(bundle);// 此方法须覆写，虚拟机需要在很多情况下保存地图绘制的当前状态.
        // Must run after mapView.onCreate, because init calls getMap on the map view.
        init();
        Log.w("TAG", String.valueOf(true));

    }


    /**
     * 初始化AMap对象
     */
    private void init() {
        // The extra must hold at least five comma-separated fields, e.g.
        // "30.1,120.2,30.3,120.4,Home" gives start (30.1, 120.2), end (30.3, 120.4) and title
        // "Home"; a name containing a comma keeps only the part before it.
        String latlon = getIntent().getStringExtra("latlon");
        points = latlon.split(",");
        // On first run, setMapStyle fills routeSlots and setBottomWidgetStyle sets naviBtn; the
        // route callbacks later need both.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();//实例化UiSettings类对象
            mUiSettings.setZoomControlsEnabled(false);//不显示缩放按钮
            mUiSettings.setLogoBottomMargin(-50);   //隐藏logo
            // Zoom is set first, then the camera is centred on the start point.
            aMap.moveCamera(CameraUpdateFactory.zoomTo(15));// 设置程序启动时，放大地图级别
            LatLng latLng = new LatLng(Double.parseDouble(points[0]), Double.parseDouble(points[1]));
            aMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));// 移动地图到起点
            setMapStyle();
            setBottomWidgetStyle();
        }

        // The destination name is stored twice: endTitle titles the end marker and desTitle holds
        // the same value.
        endTitle = points[4];
        mStartPoints.add(new NaviLatLng(Double.parseDouble(points[0]), Double.parseDouble(points[1])));
        mEndPoints.add(new NaviLatLng(Double.parseDouble(points[2]), Double.parseDouble(points[3])));
        if (mAMapNavi != null) {
            // The call returns at once; the planned routes arrive later through
            // onCalculateRouteSuccess(int[]).
            mAMapNavi.calculateDriveRoute(mStartPoints, mEndPoints, null, 10);
        }
        desTitle = points[4];
        //初始化界面元素
        map_bottom = findViewById(R.id.map_bottom);
        traffic = findViewById(R.id.traffic);
        // Only the traffic button gets its click listener here.
        traffic.setOnClickListener(this);
        map_bottom.setVisibility(View.VISIBLE);
    }

    //设置地图样式
    public void setMapStyle() {
        LinearLayout mapContainer = findViewById(R.id.my_map);
        Display display = getWindowManager().getDefaultDisplay();
        //根据容器大小来设置地图
        ViewGroup.LayoutParams layoutParams = mapContainer.getLayoutParams();
        // The map container takes 85% of the screen height: a 2000 px display gives 1700 px.
        layoutParams.height = (int) (display.getHeight() * 0.85);
        //设置线路切换组件
        LinearLayout route1 = findViewById(R.id.route1);
        LinearLayout route2 = findViewById(R.id.route2);
        LinearLayout route3 = findViewById(R.id.route3);
        // The add order fixes the slot order, so slot i matches route index i in
        // onCalculateRouteSuccess.
        routeSlots.add(route1);
        routeSlots.add(route2);
        routeSlots.add(route3);

    }

    //初始化下方操作UI
    public void setBottomWidgetStyle() {
        naviBtn = findViewById(R.id.start_navi);
        Display display = getWindowManager().getDefaultDisplay();
        //设置按钮宽度
        ViewGroup.LayoutParams startLayoutParams = naviBtn.getLayoutParams();
        // The button width is 42% of the screen width: 1080 px gives 453 px, since the cast
        // truncates 453.6.
        startLayoutParams.width = (int) (display.getWidth() * 0.42);
    }

    private void addClickToRouterButton() {
        // Each call sets a new listener on every slot, replacing any earlier one.
        for (int i = 0; i < routeSlots.size(); i++) {
            final int index = i;
            routeSlots.get(i).setOnClickListener(view -> {
                Log.w("TAG", String.valueOf(this.routeOverlays.size()));
                // Taps on the selected slot or on a slot with no route are ignored; with two
                // routes drawn, tapping the third slot (index 2) gives 3 > 2 and returns.
                if (index == this.userSelectRouterIndex || index + 1 > this.routeOverlays.size()) {
                    return;
                }
                // keyAt turns the slot position into a route id using the sparse array's key
                // order.
                int selectedRouteId = this.routeOverlays.keyAt(index);
                this.userSelectRouterIndex = index;
                //1、地图上的线路调整透明度
                for (int i1 = 0; i1 < this.routeOverlays.size(); i1++) {
                    RouteOverLay routeOverlay = this.routeOverlays.get(this.routeOverlays.keyAt(i1));
                    routeOverlay.setTransparency(0.4f);
                    routeOverlay.setZindex(1);
                }
                RouteOverLay selectedRouteOverlay = this.routeOverlays.get(selectedRouteId);
                selectedRouteOverlay.setTransparency(1.0f);
                selectedRouteOverlay.setZindex(10);
                // Keeps the engine's current route in line with the highlighted one.
                mAMapNavi.selectRouteId(selectedRouteId);  //选中路线
                //2、设置线路高亮，调整按钮样式
                setSelectRouteStyle();
            });
        }

    }


    /**
     * 方法必须重写
     */
    @Override
    protected void onResume() {
        super.onResume();
        // Each lifecycle override forwards to mapView so the map follows the activity's lifecycle.
        mapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The map state goes into the same bundle that onCreate later hands to mapView.onCreate.
        mapView.onSaveInstanceState(outState);
    }

    /**
     * 方法必须重写
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (mAMapNavi != null) {
            // Stops navigation and unregisters this listener so no engine callbacks reach the
            // destroyed page.
            mAMapNavi.stopNavi();
            mAMapNavi.removeAMapNaviListener(this);
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                //返回
                finish();
                break;
            case R.id.start_navi:
                // Taps arrive before routes exist are ignored; isLoading turns false only in
                // onCalculateRouteSuccess.
                if(isLoading){
                    return;
                }
                Intent intent = new Intent(getApplicationContext(), RouteNaviActivity.class);
                //路线规划的数据传输标识
                intent.putExtra("gps", true);
                startActivity(intent);
                break;
            case R.id.traffic:
                // Flips the map's traffic layer and swaps the button icon to match the new state.
                isTrafficEnabled = !isTrafficEnabled;
                aMap.setTrafficEnabled(isTrafficEnabled);
                traffic.setImageResource(isTrafficEnabled ? R.drawable.traffic : R.drawable.traffic_enable);
                break;
        }
    }


    /**
     * 规划线路的回调
     *
     * @param routeIds 规划出的路线id
     */
    @Override
    public void onCalculateRouteSuccess(int[] routeIds) {
        //算路成功

        HashMap<Integer, AMapNaviPath> paths = mAMapNavi.getNaviPaths();
        //筛选路径 最后展现给用户的先取3条路
        int size = 3;
        // At most three routes are shown, one per slot in routeSlots. Fewer ids shrink the loop.
        if (routeIds.length <= 3) {
            size = routeIds.length;
        }
        // Each shown route is stored in allPaths, drawn, and written into slot i.
        for (int i = 0; i < size; i++) {
            AMapNaviPath aMapNaviPath = paths.get(routeIds[i]);
            // An id with no path is skipped, and its slot keeps the text from the layout.
            if (aMapNaviPath != null) {
                this.allPaths.add(aMapNaviPath);
                drawRoutes(routeIds[i], aMapNaviPath, i);
                setPathInfo(aMapNaviPath, i);
            }
        }
        // Slot taps are wired only once routes have been drawn.
        addClickToRouterButton();
        naviBtn.setText("开始导航");
        // From here on the start_navi button opens RouteNaviActivity.
        isLoading=false;
    }


    /**
     * 绘制路线
     */
    private void drawRoutes(int routeId, AMapNaviPath aMapNaviPath, int index) {
        Log.i("routeId", String.valueOf(routeId));
        // Resets the camera tilt to a flat, top-down view before the overlay is added.
        aMap.moveCamera(CameraUpdateFactory.changeTilt(0));
        RouteOverLay routeOverLay = new RouteOverLay(aMap, aMapNaviPath, this);
        // The first route is drawn as selected (opaque, z 10) and the others translucent beneath
        // it, matching userSelectRouterIndex starting at 0.
        float transparency = index == 0 ? 1 : 0.4f;
        int zIndex = index == 0 ? 10 : 1;
        routeOverLay.setTrafficLine(false);
        routeOverLay.setTransparency(transparency);
        routeOverLay.setZindex(zIndex);
        // The overlay's own markers are hidden; the destination is shown by addMarkersToMap
        // instead.
        routeOverLay.showStartMarker(false);
        routeOverLay.showEndMarker(false);
        routeOverLay.showViaMarker(false);
        routeOverLay.addToMap();

        // Keyed by route id, so the slot click handler can fetch the overlay through the id it
        // selects.
        this.routeOverlays.put(routeId, routeOverLay);
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap(String snippet) {
        // 添加marker

        LatLng endLatLng = new LatLng(Double.parseDouble(points[2]), Double.parseDouble(points[3]));
        // Only one end marker stays: the previous one, with the old route's info, is removed.
        if (endMarker != null) {
            endMarker.remove();
        }
        endMarker = aMap.addMarker(new MarkerOptions()
                .icon(BitmapDescriptorFactory.defaultMarker(0))
                .title(endTitle)
                .snippet(snippet)
                .position(endLatLng)
                .draggable(true));
        // Opens the info window at once, so the title and route summary show without a tap.
        endMarker.showInfoWindow();

    }

    /**
     * 根据路程设置
     *
     * @param aMapNaviPath 路线
     * @param index 路线序号
     */
    public void setPathInfo(AMapNaviPath aMapNaviPath, int index) {
        // The path's labels become the slot title.
        String routerName = aMapNaviPath.getLabels();

        // Time is given in seconds and length in metres. Integer division truncates the minutes:
        // 3599 s shows as 59 minutes.
        int time = aMapNaviPath.getAllTime() / 60;
        String s = time + "分钟";
        BigDecimal distance = new BigDecimal(aMapNaviPath.getAllLength()).movePointLeft(3);
        // The kilometres are rounded to one decimal; for example, 1999 m gives "约2.0km".
        String  km ="约"+distance.setScale(1, BigDecimal.ROUND_HALF_UP).doubleValue()+"km";
        //设置poi内部文字
        TextView routeTitle = (TextView) routeSlots.get(index).getChildAt(0);
        TextView routeTime = (TextView) routeSlots.get(index).getChildAt(1);
        TextView routeDistance = (TextView) routeSlots.get(index).getChildAt(2);
        routeTitle.setText(routerName);
        routeTime.setText(s);
        routeDistance.setText(km);
        // This runs once per route, and each call replaces the end marker through
        // setSelectRouteStyle.
        setSelectRouteStyle();
    }


    /**
     * 根据选取路径修改样式
     */

    public void setSelectRouteStyle() {
        // allPaths and routeSlots are filled in the same loop order, so the slot index also
        // indexes allPaths; the index must be below allPaths.size().
        AMapNaviPath currentPath = this.allPaths.get(this.userSelectRouterIndex);
        for (int i = 0; i < routeSlots.size(); i++) {
            LinearLayout linearLayout = routeSlots.get(i);
            TextView routeTitle = (TextView) linearLayout.getChildAt(0);//poi名称
            TextView routeTime = (TextView) linearLayout.getChildAt(1);//poi时间
            TextView routeDistance = (TextView) linearLayout.getChildAt(2);//poi距离
            // The selected slot's texts turn blue (0xFF328EF6) and the rest dark grey
            // (0xFF333333).
            if (i == this.userSelectRouterIndex) {
                int time = currentPath.getAllTime() / 60;
                String s = time + "分钟";
                // Integer division gives whole kilometres and minutes: 12345 m and 1500 s give the
                // marker text "全程约12km\n耗时25分钟".
                int distance = currentPath.getAllLength() / 1000;
                String km = "约" + distance + "km";
                String markerInfo = "全程" + km + "\n" + "耗时" + s;
                //选中路线的样式
                routeTitle.setTextColor(0xFF328EF6);
                routeTime.setTextColor(0xFF328EF6);
                routeDistance.setTextColor(0xFF328EF6);
                //添加终点标记点
                addMarkersToMap(markerInfo);


            } else {
                //未选路线的样式
                routeTitle.setTextColor(0xFF333333);
                routeTime.setTextColor(0xFF333333);
                routeDistance.setTextColor(0xFF333333);
            }
        }
    }


    /**
     * The remaining listener and callback methods are required by the implemented interfaces; most
     * are empty and some only print their name.
     */
    @Override
    public void onInitNaviFailure() {

    }

    @Override
    public void onInitNaviSuccess() {

    }

    @Override
    public void onStartNavi(int i) {

    }

    @Override
    public void onTrafficStatusUpdate() {

    }

    @Override
    public void onLocationChange(AMapNaviLocation aMapNaviLocation) {

    }

    @Override
    public void onGetNavigationText(int i, String s) {

    }

    @Override
    public void onGetNavigationText(String s) {

    }

    @Override
    public void onGpsOpenStatus(boolean b) {

    }

    @Override
    public void onNaviInfoUpdate(NaviInfo naviInfo) {

    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo[] aMapNaviTrafficFacilityInfos) {
        // Prints to standard output with no newline; nothing else happens.
        System.out.print("OnUpdateTrafficFacility");
    }

    @Override
    public void OnUpdateTrafficFacility(AMapNaviTrafficFacilityInfo aMapNaviTrafficFacilityInfo) {
        System.out.print("OnUpdateTrafficFacility");
    }

    @Override
    public void showCross(AMapNaviCross aMapNaviCross) {

    }

    @Override
    public void hideCross() {

    }

    @Override
    public void showModeCross(AMapModelCross aMapModelCross) {

    }

    @Override
    public void hideModeCross() {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo[] aMapLaneInfos, byte[] bytes, byte[] bytes1) {

    }

    @Override
    public void showLaneInfo(AMapLaneInfo aMapLaneInfo) {

    }

    @Override
    public void hideLaneInfo() {

    }

    @Override
    public void onCalculateRouteFailure(int i) {

    }

    @Override
    public void onCalculateRouteFailure(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void notifyParallelRoad(int i) {

    }

    @Override
    public void onArrivedWayPoint(int i) {

    }

    @Override
    public void onGpsSignalWeak(boolean b) {
        System.out.print("onGpsSignalWeak");
    }

    @Override
    public void updateCameraInfo(AMapNaviCameraInfo[] aMapNaviCameraInfos) {

    }

    @Override
    public void onServiceAreaUpdate(AMapServiceAreaInfo[] aMapServiceAreaInfos) {

    }

    @Override
    public void onPlayRing(int i) {

    }

    /**
     * This overload is empty; all route handling is in the int[] overload.
     */
    @Override
    public void onCalculateRouteSuccess(AMapCalcRouteResult aMapCalcRouteResult) {

    }

    @Override
    public void updateAimlessModeStatistics(AimLessModeStat aimLessModeStat) {
        System.out.print("updateAimlessModeStatistics");
    }

    @Override
    public void updateAimlessModeCongestionInfo(AimLessModeCongestionInfo aimLessModeCongestionInfo) {
        System.out.print("updateAimlessModeCongestionInfo");
    }

    @Override
    public void onPolylineClick(Polyline polyline) {
        System.out.print("onPolylineClick");
    }

    @Override
    public View getCustomNaviBottomView() {
        // The custom-view getters return null and so supply no custom view.
        return null;
    }

    @Override
    public View getCustomNaviView() {
        return null;
    }

    @Override
    public View getCustomMiddleView() {
        return null;
    }

    @Override
    public void onNaviRouteNotify(AMapNaviRouteNotifyData aMapNaviRouteNotifyData) {

    }

    @Override
    public void onArriveDestination(boolean b) {

    }

    @Override
    public void onArriveDestination() {

    }

    //终点名称，用作标记点标题
    private String endTitle="";
    @Override
    public void onExitPage(int i) {
      // Closes this page when onExitPage is delivered.
      finish();
    }

    @Override
    public void onStrategyChanged(int i) {

    }

    @Override
    public void onReCalculateRoute(int i) {

    }

    @Override
    public void onEndEmulatorNavi() {

    }

    @Override
    public void onBroadcastModeChanged(int i) {

    }

    @Override
    public void onMapTypeChanged(int i) {

    }

    @Override
    public void onScaleAutoChanged(boolean b) {

    }

    @Override
    public void onNaviDirectionChanged(int i) {

    }

    @Override
    public void onDayAndNightModeChanged(int i) {

    }

    /**
     * Rerouting callbacks do nothing; slots and overlays change only through
     * onCalculateRouteSuccess(int[]) and slot taps.
     */
    @Override
    public void onReCalculateRouteForYaw() {

    }

    @Override
    public void onReCalculateRouteForTrafficJam() {

    }

    @Override
    public void onStopSpeaking() {

    }

    @Override
    public void updateIntervalCameraInfo(AMapNaviCameraInfo aMapNaviCameraInfo, AMapNaviCameraInfo aMapNaviCameraInfo1, int i) {

    }
}
