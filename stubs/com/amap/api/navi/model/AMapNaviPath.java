// Stand-in for the AMap navigation SDK: one computed route.
package com.amap.api.navi.model;

public class AMapNaviPath {
    private final String labels;
    private final int allLength;
    private final int allTime;

    public AMapNaviPath(String labels, int allLength, int allTime) {
        this.labels = labels;
        this.allLength = allLength;
        this.allTime = allTime;
    }

    public String getLabels() {
        return labels;
    }

    /** The route's length in metres. */
    public int getAllLength() {
        return allLength;
    }

    /** The route's driving time in seconds. */
    public int getAllTime() {
        return allTime;
    }
}
