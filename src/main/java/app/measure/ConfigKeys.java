package app.measure;

/**
 * Part of the replacement of the measurement library's internals that the tree copied in part:
 * the flag definitions its callers name. Reading one of these fields before a flag supplier
 * reads its value makes sure the definitions exist.
 */
public final class ConfigKeys {
    public static final ConfigKey<Long> LONG_KEY = new ConfigKey<>("LONG_KEY");
    public static final ConfigKey<Long> longKey = new ConfigKey<>("longKey");
    public static final ConfigKey<Long> intKey = new ConfigKey<>("intKey");
    public static final ConfigKey<Long> longFlag = new ConfigKey<>("longFlag");
    public static final ConfigKey<Long> firstFlag = new ConfigKey<>("firstFlag");
    public static final ConfigKey<Long> timestampKey = new ConfigKey<>("timestampKey");
    public static final ConfigKey<Long> timeout = new ConfigKey<>("timeout");
    public static final ConfigKey<Long> VALUE_KEY = new ConfigKey<>("VALUE_KEY");
    public static final ConfigKey<Long> DATABASE_MAX_SIZE = new ConfigKey<>("DATABASE_MAX_SIZE");
    public static final ConfigKey<Long> REFERRER_WINDOW = new ConfigKey<>("REFERRER_WINDOW");
    public static final ConfigKey<Boolean> ROLLOUT_CHECK = new ConfigKey<>("ROLLOUT_CHECK");
    public static final ConfigKey<Boolean> IGNORE_INIT_CONSENT = new ConfigKey<>("IGNORE_INIT_CONSENT");
    public static final ConfigKey<Boolean> FILTER_TIMESTAMP_FLAG = new ConfigKey<>("FILTER_TIMESTAMP_FLAG");

    private ConfigKeys() {
    }
}
