// Stand-in for the AMap navigation SDK's model class of that name.
package com.amap.api.navi.model;

public class AMapNaviLocation {
}
