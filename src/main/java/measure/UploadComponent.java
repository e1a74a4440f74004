package measure;

import app.measure.ServiceBuilder;

/**
 * A part of the service side: counted when made, and counted again once registered, so the
 * builder can tell whether all its parts came up.
 */
public abstract class UploadComponent {
    public final ServiceBuilder builder;
    public boolean registered;

    protected UploadComponent(ServiceBuilder builder) {
        this.builder = builder;
        builder.createdCount++;
    }

    public final void register() {
        if (registered) {
            throw new IllegalStateException("Can't initialize twice");
        }
        onRegister();
        builder.initializedCount++;
        registered = true;
    }

    protected void onRegister() {
    }
}
