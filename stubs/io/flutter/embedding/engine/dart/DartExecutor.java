/* Stand-in for the Flutter embedding (io.flutter, Flutter's own storage, not on Maven Central; the Dart engine is not rebuilt): the Dart side of an engine; nothing runs there. */
package io.flutter.embedding.engine.dart;

import io.flutter.plugin.common.BinaryMessenger;

public class DartExecutor implements BinaryMessenger {
}
