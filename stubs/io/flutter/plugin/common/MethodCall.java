// Stand-in for the Flutter engine's MethodCall: a method name and its arguments, a Map by key.
package io.flutter.plugin.common;

import java.util.Map;

public class MethodCall {
  public final String method;
  private final Object arguments;

  public MethodCall(String method, Object arguments) {
    this.method = method;
    this.arguments = arguments;
  }

  @SuppressWarnings("unchecked")
  public <T> T argument(String key) {
    return (T) ((Map<?, ?>) arguments).get(key);
  }
}
