package measure;

import app.measure.PlayStoreChecker;
import app.measure.ServiceBuilder;

/** Whether the Play Store can give the install referrer, asked once when the service side starts. */
public final class PlayStoreTask {
    public final ServiceBuilder builder;
    private Boolean compatible;

    public PlayStoreTask(ServiceBuilder builder) {
        this.builder = builder;
    }

    public boolean isCompatible() {
        if (compatible == null) {
            compatible = new PlayStoreChecker(builder).isPlayStoreCompatible();
        }
        return compatible;
    }
}
