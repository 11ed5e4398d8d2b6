/*
 * Reads from a camera stream configuration: output formats, sizes and minimum frame durations.
 */
package compat;

import android.util.Size;

public interface StreamConfigurationCompat {
    Integer[] getOutputFormats();

    long getOutputMinFrameDuration(int format, Size size);

    Size[] getOutputSizes(int format);
}
