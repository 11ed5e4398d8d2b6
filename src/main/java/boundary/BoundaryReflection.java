/*
 * Wraps the support library boundary helper that casts an InvocationHandler to the given boundary
 * interface type.
 */
package boundary;

import java.lang.reflect.InvocationHandler;

import org.chromium.support_lib_boundary.util.BoundaryInterfaceReflectionUtil;

public final class BoundaryReflection {
    public static <T> T cast(Class<T> type, InvocationHandler handler) {
        return BoundaryInterfaceReflectionUtil.castToSuppLibClass(type, handler);
    }
}
