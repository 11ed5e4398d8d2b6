/*
 * Checks three Worker roles. The first is a StreamConfigurationCompat over a
 * StreamConfigurationMap or over null. The second is a device quirk lookup, with Worker(13) giving
 * SmallDisplaySizeQuirk and Worker(0) giving CloseCameraDeviceOnCameraGraphCloseQuirk. The third
 * is holders that return the camera info or Config they were given.
 */
package app.loader;

import static org.junit.Assert.*;

import android.graphics.ImageFormat;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;

import androidx.camera.camera2.compat.quirk.CloseCameraDeviceOnCameraGraphCloseQuirk;
import androidx.camera.camera2.compat.quirk.SmallDisplaySizeQuirk;

import camera.LazyCameraInfo;
import coordination.CameraCoordinator;
import core.Config;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.StreamConfigurationMapBuilder;

import threading.CameraThreadConfig;

@RunWith(RobolectricTestRunner.class)
public class CameraCompatTest {
    @Test
    public void readsStreamConfiguration() {
        Size size = new Size(640, 480);
        StreamConfigurationMap map = StreamConfigurationMapBuilder.newBuilder().addOutputSize(ImageFormat.YUV_420_888, size).build();
        Worker compat = new Worker(0, map);
        // Formats come back as boxed Integers, so the int array is boxed before comparing.
        assertArrayEquals(Arrays.stream(map.getOutputFormats()).boxed().toArray(), compat.getOutputFormats());
        assertArrayEquals(new Size[] {size}, compat.getOutputSizes(ImageFormat.YUV_420_888));
        assertEquals(map.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size), compat.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size));

        // Without a map, the expected results are null arrays and a zero duration, but a null size
        // still throws.
        Worker none = new Worker(0, null);
        assertNull(none.getOutputFormats());
        assertNull(none.getOutputSizes(ImageFormat.YUV_420_888));
        assertEquals(0, none.getOutputMinFrameDuration(ImageFormat.YUV_420_888, size));
        assertThrows(NullPointerException.class, () -> none.getOutputMinFrameDuration(ImageFormat.YUV_420_888, null));
    }

    @Test
    public void findsDeviceQuirks() {
        // Under Robolectric's default build values neither quirk applies, so both lookups give
        // null.
        assertNull(new Worker(13).value);
        assertNull(new Worker(0).value);
        // Each Worker below is built after the build values change, so its lookup sees the new
        // values.
        ShadowBuild.setModel("Redmi Note 8");
        ShadowBuild.setManufacturer("samsung");
        assertTrue(new Worker(13).value instanceof SmallDisplaySizeQuirk);
        assertTrue(new Worker(0).value instanceof CloseCameraDeviceOnCameraGraphCloseQuirk);
    }

    @Test
    public void holdsCameraInfoAndConfig() {
        LazyCameraInfo info = new LazyCameraInfo();
        assertSame(info, new Worker(info, new CameraThreadConfig(), new CameraCoordinator()).value);
        Config config = new Config();
        assertSame(config, new Worker(config).getConfig());
        // A null Config is rejected at construction.
        assertThrows(NullPointerException.class, () -> new Worker((Config) null));
    }
}
