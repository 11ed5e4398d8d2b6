// Stand-in for CameraX's quirk of that name (CameraX is not served): a device whose camera must
// be closed when its camera graph closes.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class CloseCameraDeviceOnCameraGraphCloseQuirk {
    public static boolean load() {
        return "samsung".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
