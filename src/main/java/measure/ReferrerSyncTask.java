package measure;

import app.measure.ServiceBuilder;

/** Fetches the install referrer for the service side once registered. */
public final class ReferrerSyncTask extends UploadComponent {
    public ReferrerSyncTask(ServiceBuilder builder) {
        super(builder);
    }
}
