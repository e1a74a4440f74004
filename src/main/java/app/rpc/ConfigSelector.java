package app.rpc;

import app.auth.d_2;

public abstract class ConfigSelector {
    /**
     * Attributes key under which a ConfigSelector is stored.
     */
    public static final Attributes.AttributesKey<ConfigSelector> CONFIG_SELECTOR_KEY = new Attributes.AttributesKey<>("io.grpc.config-selector");

    public abstract ConfigSelectionResult selectConfig();

    public static final class ConfigSelectionResult{
        public final Status2 status;
        public final Object config;
        public Interceptor interceptor;

        /**
         * config may be null. interceptor starts as null and is the only field that can change
         * later.
         */
        public ConfigSelectionResult(Status2 status, Object config) {
            d_2.q(status, "status");
            this.status = status;
            this.config = config;
            this.interceptor = null;
        }
    }
}
