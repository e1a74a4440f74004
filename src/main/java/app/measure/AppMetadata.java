package app.measure;

/** The app a measurement call is made for, named by its app id. */
public final class AppMetadata {
    public final String appId;

    public AppMetadata(String appId) {
        this.appId = appId;
    }
}
