/*
 * Builds the device's camera Quirks. Each known quirk class is asked through its static load
 * whether it applies, and a new instance is added only when it does.
 */
package camera;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import core.Quirks;

import java.util.ArrayList;
import java.util.List;

public final class DeviceQuirks {
    // Each call reads android.os.Build again.
    public static Quirks getQuirks() {
        List<Object> list = new ArrayList<>();
        if (SmallDisplaySizeQuirk.load()) {
            list.add(new SmallDisplaySizeQuirk());
        }
        if (CloseCameraDeviceOnCameraGraphCloseQuirk.load()) {
            list.add(new CloseCameraDeviceOnCameraGraphCloseQuirk());
        }
        return new Quirks(list);
    }
}
