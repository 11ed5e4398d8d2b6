/*
 * Checks that Worker forwards calls to WebView support-library boundary objects. Each test
 * supplies a dynamic proxy of a boundary interface as the provider, and the proxy's handler shows
 * which calls arrived.
 */
package app.loader;

import static org.junit.Assert.*;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.chromium.support_lib_boundary.WebSettingsBoundaryInterface;
import org.chromium.support_lib_boundary.WebViewProviderFactoryBoundaryInterface;
import org.junit.Test;

public class WebViewCompatTest {
    /**
     * The proxy implements only type, so every call made through that interface goes to handler.
     */
    private static Object provider(Class<?> type, InvocationHandler handler) {
        return Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[] {type}, handler);
    }

    @Test
    public void passesSettingsOn() {
        List<String> calls = new ArrayList<>();
        // The handler records each call as its method name plus its argument list and returns
        // null, which is enough for the void setters used here.
        Worker settings = new Worker(0, provider(WebSettingsBoundaryInterface.class,
                (proxy, method, args) -> calls.add(method.getName() + Arrays.toString(args)) ? null : null));
        settings.setPaymentRequestEnabled(true);
        settings.setWebauthnSupport(2);
        assertEquals(List.of("setPaymentRequestEnabled[true]", "setWebauthnSupport[2]"), calls);
    }

    @Test
    public void castsProviderHandlers() {
        // This handler answers any call with the invoked method's name, so each proxy built over
        // it shows which method was reached.
        InvocationHandler handler = (proxy, method, args) -> method.getName();
        String[] features = {"FEATURE"};
        // The factory returns the features array for getSupportedFeatures and the plain handler
        // for everything else; Worker is expected to turn those handlers into working statics and
        // converter objects, so their calls return method names.
        Worker factory = new Worker(0, provider(WebViewProviderFactoryBoundaryInterface.class,
                (proxy, method, args) -> method.getName().equals("getSupportedFeatures") ? features : handler));
        assertEquals("getVariationsHeader", factory.getStatics().getVariationsHeader());
        assertEquals("convertSafeBrowsingResponse",
                factory.getWebkitToCompatConverter().convertSafeBrowsingResponse((InvocationHandler) null));
        // assertSame requires the very array the provider returned, not a copy.
        assertSame(features, factory.getSupportedFeatures());
    }
}
