/*
 * Opens a method channel named my_flutter once the Flutter engine attaches. A navi call from Dart
 * starts IndexActivity with the call's latlon argument and then replies with null. Any other
 * method name gets no reply at all.
 */
package flutter.driver.app;

import android.content.Context;
import android.content.Intent;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodChannel;

/**
 * Flutter插件：Dart通过"my_flutter"通道调用"navi"，打开路线规划页面.
 */
public class MyFlutter implements FlutterPlugin {
  private static final String CHANNEL = "my_flutter";

  @Override
  public void onAttachedToEngine(FlutterPluginBinding binding) {
    Context context = binding.getApplicationContext();
    new MethodChannel(binding.getBinaryMessenger(), CHANNEL).setMethodCallHandler((methodCall, result) -> {
      if (methodCall.method.equals("navi")) {
        //"latlon"为起点纬度,起点经度,终点纬度,终点经度,终点名称
        Intent intent = new Intent(context, IndexActivity.class);
        intent.putExtra("latlon", (String) methodCall.argument("latlon"));
        // Started from the application context, so the page needs a task of its own.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
        // The reply goes out as soon as the start is requested, so Dart is not told whether the
        // page actually opened.
        result.success(null);
      }
    });
  }
}
