/*
 * Builds an AppNotificationAlert in a real Robolectric activity and checks the loading row.
 * setLoading(true) shows both the loading container and its icon, and setLoading(false) sets both
 * to GONE.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.FrameLayout;

import com.titan.smartworld.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import ap.CoreApp;
import app.databinding.ListScreenBinding2;
import keystore.AndroidKeyStoreStandIn;

/** The app notification sheet's loading row (AppsLoadingState on the sheet's main scope). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AppNotificationAlertLoadingTest {

    @Test
    public void loadingRowShowsWhileTheListIsReadAndHidesAfter() {
        AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        CoreApp.application = app;
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // Wrapping the activity in AppTheme lets the alert's layout resolve the app theme's
        // attributes rather than the bare Activity's.
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
        AppNotificationAlert alert = new AppNotificationAlert(context, new FrameLayout(context));
        ListScreenBinding2 binding = alert.getBinding();

        alert.setLoading(true);
        // The change lands through the main looper, so until it is idled the views still show the
        // old visibility.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, binding.loadingContainer.getVisibility());
        assertEquals(View.VISIBLE, binding.loadingIcon.getVisibility());

        alert.setLoading(false);
        shadowOf(Looper.getMainLooper()).idle();
        // GONE, not INVISIBLE: the hidden row takes no space.
        assertEquals(View.GONE, binding.loadingContainer.getVisibility());
        assertEquals(View.GONE, binding.loadingIcon.getVisibility());
    }
}
