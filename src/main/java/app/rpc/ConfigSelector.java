/*
 * Defines a pluggable selector that yields a ConfigSelectionResult holding a required status, an
 * optional config object and an interceptor that starts null. CONFIG_SELECTOR_KEY is the key for
 * storing a selector in Attributes.
 */
package app.rpc;

import com.google.common.base.Preconditions;
import io.grpc.ClientInterceptor;

public abstract class ConfigSelector {
    public static final Attributes.AttributesKey<ConfigSelector> CONFIG_SELECTOR_KEY = new Attributes.AttributesKey<>("io.grpc.config-selector");

    public abstract ConfigSelectionResult selectConfig();

    public static final class ConfigSelectionResult{
        public final Status2 status;
        public final Object config;
        public ClientInterceptor interceptor;

        public ConfigSelectionResult(Status2 status, Object config) {
            // A null status throws NullPointerException.
            Preconditions.checkNotNull(status, "status");
            this.status = status;
            this.config = config;
            this.interceptor = null;
        }
    }
}
