// Stand-in for the AMap navigation SDK's guidance view; it renders nothing but a plain background.
package com.amap.api.navi;

import android.content.Context;
import android.os.Bundle;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AMapNaviView extends FrameLayout {
    public AMapNaviView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A plain area where the map would be rendered.
        setBackgroundColor(0xFFE3EDD9);
    }

    public void onCreate(Bundle bundle) {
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
