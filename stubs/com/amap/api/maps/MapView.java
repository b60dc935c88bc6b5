// Stand-in for the AMap map SDK's view: it gives one AMap and renders nothing but a plain background.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final AMap map = new AMap();

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain area where the map would be rendered.
        setBackgroundColor(0xFFE3EDD9);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle bundle) {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    // It draws only while its page is resumed, between onResume and onPause.
    public void onResume() {
        setWillNotDraw(false);
    }

    public void onPause() {
        setWillNotDraw(true);
    }

    public void onDestroy() {
    }
}
