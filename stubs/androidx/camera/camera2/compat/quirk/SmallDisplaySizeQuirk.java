// Stand-in for CameraX's quirk of that name (CameraX is not served): a device whose display
// reports a wrong, too small size.
package androidx.camera.camera2.compat.quirk;

import android.os.Build;

public final class SmallDisplaySizeQuirk {
    public static boolean load() {
        return "REDMI NOTE 8".equalsIgnoreCase(Build.MODEL);
    }
}
