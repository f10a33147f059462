/* Stand-in for the Flutter embedding (io.flutter, Flutter's own storage, not on Maven Central; the Dart engine is not rebuilt): how a Flutter view draws. */
package io.flutter.embedding.android;

public enum RenderMode {
    surface, texture, image
}
