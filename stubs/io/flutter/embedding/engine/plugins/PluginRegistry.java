// Stand-in for the Flutter engine's plugin registry: like the engine, it attaches one plugin of
// each class and ignores later ones.
package io.flutter.embedding.engine.plugins;

import android.content.Context;

import java.util.HashSet;
import java.util.Set;

import io.flutter.plugin.common.BinaryMessenger;

public class PluginRegistry {
  private final Set<Class<?>> attached = new HashSet<>();
  private final FlutterPlugin.FlutterPluginBinding binding;

  public PluginRegistry(Context applicationContext, BinaryMessenger messenger) {
    binding = new FlutterPlugin.FlutterPluginBinding(applicationContext, messenger);
  }

  public void add(FlutterPlugin plugin) {
    if (attached.add(plugin.getClass())) {
      plugin.onAttachedToEngine(binding);
    }
  }
}
