// Stand-in for the AMap map SDK: one change of the map's camera, which it does not render.
package com.amap.api.maps;

public class CameraUpdate {
}
