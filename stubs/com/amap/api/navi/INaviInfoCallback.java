// Stand-in for the AMap navigation SDK: the navigation page's callbacks that IndexActivity implements.
package com.amap.api.navi;

import android.view.View;

public interface INaviInfoCallback {
    void onArriveDestination(boolean isEmulator);

    void onStopSpeaking();

    void onReCalculateRoute(int type);

    void onExitPage(int type);

    void onStrategyChanged(int strategy);

    View getCustomNaviBottomView();

    View getCustomNaviView();

    View getCustomMiddleView();

    void onMapTypeChanged(int type);

    void onNaviDirectionChanged(int direction);

    void onDayAndNightModeChanged(int mode);

    void onBroadcastModeChanged(int mode);

    void onScaleAutoChanged(boolean auto);
}
