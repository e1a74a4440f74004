package assets;

/** The slice verifier's report of the slices it verified. */
public final class ToastTask {
    public final ProgressListener listener;

    public ToastTask(ProgressListener listener) {
        this.listener = listener;
    }
}
