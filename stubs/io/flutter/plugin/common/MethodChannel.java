// Stand-in for the Flutter engine's MethodChannel. The Dart side is not in this project, so
// invokeMethod speaks as Dart: it delivers the call to the handler set on this name and messenger.
package io.flutter.plugin.common;

public class MethodChannel {
  private final BinaryMessenger messenger;
  private final String name;

  public MethodChannel(BinaryMessenger messenger, String name) {
    this.messenger = messenger;
    this.name = name;
  }

  public void setMethodCallHandler(MethodCallHandler handler) {
    messenger.handlers.put(name, handler);
  }

  // As in Flutter, a call without a result still gets a reply, which goes nowhere.
  public void invokeMethod(String method, Object arguments, Result result) {
    messenger.handlers.get(name).onMethodCall(new MethodCall(method, arguments), result != null ? result : reply -> { });
  }

  public interface MethodCallHandler {
    void onMethodCall(MethodCall call, Result result);
  }

  public interface Result {
    void success(Object result);
  }
}
