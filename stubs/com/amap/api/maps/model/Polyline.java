// Stand-in for the AMap map SDK: a line on the map.
package com.amap.api.maps.model;

public class Polyline {
}
