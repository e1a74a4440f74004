package app.model2;

/**
 * The app's use session: when a screen last refreshed it, i.e. the user was last active.
 */
public final class AppSession {
    public static final AppSession instance = new AppSession();

    public volatile long lastActiveAt;

    public void refresh() {
        lastActiveAt = System.currentTimeMillis();
    }
}
