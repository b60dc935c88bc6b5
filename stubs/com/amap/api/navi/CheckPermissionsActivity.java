// Stand-in for the AMap navigation SDK's base activity; Robolectric grants what it would ask for.
package com.amap.api.navi;

import android.app.Activity;

public class CheckPermissionsActivity extends Activity {
}
