package measure;

/** Settings the service side hands the config: the app id it serves. */
public final class ServiceConfig {
    public final String appId;

    public ServiceConfig(String appId) {
        this.appId = appId;
    }
}
