// Stand-in for the AMap map SDK: a marker's icon, which it does not draw.
package com.amap.api.maps.model;

public class BitmapDescriptor {
}
