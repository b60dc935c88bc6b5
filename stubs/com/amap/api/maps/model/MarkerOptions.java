// Stand-in for the AMap map SDK: what a new marker shows.
package com.amap.api.maps.model;

/**
 * Keeps only the title and the snippet; icon, position and draggable are ignored, unlike AMap's
 * MarkerOptions, which keeps them for drawing.
 */
public class MarkerOptions {
    String title;
    String snippet;

    public MarkerOptions icon(BitmapDescriptor icon) {
        return this;
    }

    public MarkerOptions title(String title) {
        this.title = title;
        return this;
    }

    public MarkerOptions snippet(String snippet) {
        this.snippet = snippet;
        return this;
    }

    public MarkerOptions position(LatLng position) {
        return this;
    }

    public MarkerOptions draggable(boolean draggable) {
        return this;
    }
}
