/* Stand-in for the Flutter embedding (io.flutter, Flutter's own storage, not on Maven Central; the Dart engine is not rebuilt): the channel transport to Dart. */
package io.flutter.plugin.common;

public interface BinaryMessenger {
}
