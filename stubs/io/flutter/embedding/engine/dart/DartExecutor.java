// Stand-in for the Flutter engine's DartExecutor: the engine's messenger to and from Dart.
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor extends BinaryMessenger {
}
