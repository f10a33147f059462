// Stand-in for androidx.activity's ActivityResultLauncher (androidx.activity 1.2+), which PictureSelector v3 names in an
// overload of forResult; the androidx.activity that links with aapt 1 (1.1.0) lacks it. The app passes request codes.
package androidx.activity.result;

public abstract class ActivityResultLauncher<I> {

    public abstract void launch(I input);

    public abstract void unregister();
}
