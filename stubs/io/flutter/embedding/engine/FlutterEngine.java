/* Stand-in for the Flutter embedding (io.flutter, Flutter's own storage, not on Maven Central; the Dart engine is not rebuilt): an engine with no Dart code running. */
package io.flutter.embedding.engine;

import io.flutter.embedding.engine.dart.DartExecutor;

public class FlutterEngine {

    private final DartExecutor dartExecutor = new DartExecutor();

    public DartExecutor getDartExecutor() {
        return dartExecutor;
    }
}
