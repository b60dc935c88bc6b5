// Stand-in for the AMap navigation SDK: a route on the map; it keeps its transparency and z-index.
package com.amap.api.navi.view;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.navi.model.AMapNaviPath;

public class RouteOverLay {
    private final AMap aMap;
    private float transparency = 1;
    private int zIndex;

    /**
     * This stub ignores the path and context, though the SDK's overlay builds its route line from
     * the path.
     */
    public RouteOverLay(AMap aMap, AMapNaviPath path, Context context) {
        this.aMap = aMap;
    }

    public void setTrafficLine(boolean enabled) {
    }

    public void setTransparency(float transparency) {
        this.transparency = transparency;
    }

    public float getTransparency() {
        return transparency;
    }

    public void setZindex(int zIndex) {
        this.zIndex = zIndex;
    }

    public int getZindex() {
        return zIndex;
    }

    public void showStartMarker(boolean show) {
    }

    public void showEndMarker(boolean show) {
    }

    public void showViaMarker(boolean show) {
    }

    public void addToMap() {
        aMap.addOverlay(this);
    }
}
