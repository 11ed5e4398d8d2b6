/*
 * A Provider that returns the same instance on every get.
 */
package providers;

import inject.Provider;

public record InstanceProvider(Object instance) implements Provider {
    @Override
    public Object get() {
        return this.instance;
    }
}
