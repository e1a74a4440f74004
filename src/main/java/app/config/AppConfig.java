package app.config;

import app.dashboard.data.RemoteConfigDefaults;

/**
 * The app's Remote Config switches as its screens read them once a fetch has completed (their
 * defaults are in res/xml/remote_config_defaults.xml).
 */
public final class AppConfig {
    public static final AppConfig flags = new AppConfig();

    private AppConfig() {
    }

    /** Whether the home screen shows the daily optimizer's articles (key articles_enabled). */
    public boolean isDailyOptimizerArticlesEnabled() {
        return RemoteConfigDefaults.remoteConfig.getBoolean("articles_enabled");
    }
}
