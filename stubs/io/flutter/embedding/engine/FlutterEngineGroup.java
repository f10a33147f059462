/* Stand-in for the Flutter embedding (io.flutter, Flutter's own storage, not on Maven Central; the Dart engine is not rebuilt): makes engines. */
package io.flutter.embedding.engine;

import android.content.Context;

public class FlutterEngineGroup {

    public FlutterEngineGroup(Context context) {
    }

    public FlutterEngine createAndRunDefaultEngine(Context context) {
        return new FlutterEngine();
    }
}
