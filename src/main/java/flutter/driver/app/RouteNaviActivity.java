/*
 * Shows the navigation view and starts guidance on the navigator's selected route as soon as the
 * page is created. It forwards resume, pause and destroy to the view, and stops guidance on
 * destroy. The gps extra chooses real-time or emulated guidance and defaults to emulated when it
 * is missing.
 */
package flutter.driver.app;

import android.os.Bundle;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.AMapNavi;
import com.amap.api.navi.AMapNaviView;
import com.amap.api.navi.CheckPermissionsActivity;
import com.amap.api.navi.enums.NaviType;

/**
 * 导航页面：沿IndexActivity中选中的路线导航.
 */
public class RouteNaviActivity extends CheckPermissionsActivity {
    private AMapNaviView mAMapNaviView;
    private AMapNavi mAMapNavi;

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.route_navi_activity);
        mAMapNaviView = findViewById(R.id.navi_view);
        mAMapNaviView.onCreate(bundle);
        try {
            // The navigator comes from the application context. If getInstance throws, mAMapNavi
            // stays null, and the page then shows the view without starting or stopping guidance.
            mAMapNavi = AMapNavi.getInstance(getApplicationContext());
        } catch (AMapException e) {
            e.printStackTrace();
        }
        if (mAMapNavi != null) {
            //"gps"为true时实时导航，否则模拟导航
            mAMapNavi.startNavi(getIntent().getBooleanExtra("gps", false) ? NaviType.GPS : NaviType.EMULATOR);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        mAMapNaviView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mAMapNaviView.onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The view is destroyed before guidance stops. Both steps run after super.onDestroy.
        mAMapNaviView.onDestroy();
        if (mAMapNavi != null) {
            mAMapNavi.stopNavi();
        }
    }
}
