// Stand-in for the AMap map SDK: a point on the map, which the stand-in map does not render.
package com.amap.api.maps.model;

public class LatLng {
    public LatLng(double latitude, double longitude) {
    }
}
