// Stand-in for the AMap navigation SDK's navigator (an online route service and a GPS device): it
// computes routes from the points it is given and guides along the chosen one without moving.
package com.amap.api.navi;

import android.content.Context;
import android.location.Location;
import android.os.Handler;
import android.os.Looper;

import com.amap.api.maps.AMapException;
import com.amap.api.navi.model.AMapNaviPath;
import com.amap.api.navi.model.NaviLatLng;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AMapNavi {
    /** The average driving speed that route times assume, in metres a second. */
    private static final double SPEED = 10;
    private static AMapNavi instance;

    private final Context context;
    private final List<AMapNaviListener> listeners = new ArrayList<>();
    private final HashMap<Integer, AMapNaviPath> paths = new HashMap<>();
    private int nextRouteId = 1;
    private int selectedRouteId;
    private AMapNaviPath naviPath;

    private AMapNavi(Context context) {
        this.context = context;
    }

    /** Gives one navigator for each application. */
    public static synchronized AMapNavi getInstance(Context context) throws AMapException {
        if (instance == null || instance.context != context.getApplicationContext()) {
            instance = new AMapNavi(context.getApplicationContext());
        }
        return instance;
    }

    public void addAMapNaviListener(AMapNaviListener listener) {
        listeners.add(listener);
    }

    public void removeAMapNaviListener(AMapNaviListener listener) {
        listeners.remove(listener);
    }

    /**
     * Computes the direct route and the detours through the corners (start latitude, end longitude)
     * and (end latitude, start longitude), which are the direct line when start and end share a
     * latitude or a longitude. The listeners hear the ascending ids later, on the main looper.
     */
    public void calculateDriveRoute(List<NaviLatLng> from, List<NaviLatLng> to, List<NaviLatLng> wayPoints,
                                    int strategy) {
        NaviLatLng start = from.get(0);
        NaviLatLng end = to.get(0);
        List<NaviLatLng[]> routes = new ArrayList<>();
        routes.add(new NaviLatLng[]{start, end});
        if (start.getLatitude() != end.getLatitude() && start.getLongitude() != end.getLongitude()) {
            routes.add(new NaviLatLng[]{start, new NaviLatLng(start.getLatitude(), end.getLongitude()), end});
            routes.add(new NaviLatLng[]{start, new NaviLatLng(end.getLatitude(), start.getLongitude()), end});
        }
        paths.clear();
        int[] ids = new int[routes.size()];
        for (int i = 0; i < ids.length; i++) {
            int length = (int) Math.round(length(routes.get(i)));
            ids[i] = nextRouteId++;
            paths.put(ids[i], new AMapNaviPath("方案" + (i + 1), length, (int) Math.round(length / SPEED)));
        }
        selectedRouteId = ids[0];
        new Handler(Looper.getMainLooper()).post(() -> {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onCalculateRouteSuccess(ids);
            }
        });
    }

    private static double length(NaviLatLng[] points) {
        double metres = 0;
        float[] leg = new float[1];
        for (int i = 1; i < points.length; i++) {
            Location.distanceBetween(points[i - 1].getLatitude(), points[i - 1].getLongitude(),
                    points[i].getLatitude(), points[i].getLongitude(), leg);
            metres += leg[0];
        }
        return metres;
    }

    public HashMap<Integer, AMapNaviPath> getNaviPaths() {
        return paths;
    }

    public void selectRouteId(int routeId) {
        selectedRouteId = routeId;
    }

    /** Starts guidance on the selected route and tells the listeners. */
    public void startNavi(int naviType) {
        naviPath = paths.get(selectedRouteId);
        if (naviPath != null) {
            for (AMapNaviListener listener : new ArrayList<>(listeners)) {
                listener.onStartNavi(naviType);
            }
        }
    }

    /** The route being guided along, or null when guidance is stopped. */
    public AMapNaviPath getNaviPath() {
        return naviPath;
    }

    public void stopNavi() {
        naviPath = null;
    }
}
