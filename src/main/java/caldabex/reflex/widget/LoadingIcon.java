package caldabex.reflex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The app's loading indicator: a turning ring while startLoading is in force, nothing drawn after
 * stopLoading.
 */
public class LoadingIcon extends ProgressBar {
    public LoadingIcon(Context context) {
        super(context);
    }

    public LoadingIcon(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LoadingIcon(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void startLoading() {
        setVisibility(VISIBLE);
        setIndeterminate(true);
    }

    /**
     * The default ring style is indeterminate-only and ignores setIndeterminate(false), so a shown
     * ring is hidden; a hidden one stays as it is.
     */
    public void stopLoading() {
        setIndeterminate(false);
        if (getVisibility() == VISIBLE) {
            setVisibility(INVISIBLE);
        }
    }

    /** The sheets' names for startLoading and stopLoading. */
    public void start() {
        startLoading();
    }

    public void stop() {
        stopLoading();
    }

    public void startLoadingAnimation() {
        startLoading();
    }

    public void stopLoadingAnimation() {
        stopLoading();
    }
}
