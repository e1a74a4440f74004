/*
 * Runs the report-issue sheet's send button under Robolectric with the phone offline, first on
 * whitespace-only text and then on real text. The same alert and binding are reused, so the second
 * click starts from the state the refused first click left behind.
 */
package app.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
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
import app.databinding.ScheduleDialogBinding;
import keystore.AndroidKeyStoreStandIn;

/** The report-issue sheet's send button (ReplyClickListener): blank text is refused, offline gets the notice. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ReportIssueAlertTest {

    @Test
    public void sendRefusesBlankTextAndTellsWhenOffline() {
        AndroidKeyStoreStandIn.install();
        Application app = RuntimeEnvironment.getApplication();
        // CoreApp.application is set before the alert is built, so anything the alert reads
        // through it during construction sees this test's application.
        CoreApp.application = app;
        // A null active network makes ConnectivityManager report no connection, which sends the
        // second click down the offline path.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // AppTheme is layered over the bare activity so the themed attributes of the sheet's
        // layout resolve when it is inflated.
        ContextThemeWrapper context = new ContextThemeWrapper(activity, R.style.AppTheme);
        ReportIssueAlert alert = new ReportIssueAlert(context, new FrameLayout(context));
        ScheduleDialogBinding binding = alert.getBinding();

        // Three spaces count as blank: the error view shows enter_details, and no reportHandler is
        // created.
        binding.messageView.setText("   ");
        binding.sendButton.performClick();
        assertEquals(View.VISIBLE, binding.error.getVisibility());
        assertEquals(app.getString(R.string.enter_details), binding.error.getText().toString());
        assertNull(alert.reportHandler);

        binding.messageView.setText("The band does not sync");
        binding.sendButton.performClick();
        // With real text, the offline path creates reportHandler and wires the alert's
        // retryListener as its actionListener. The message field stays visible, so the form is not
        // swapped out.
        assertNotNull(alert.reportHandler);
        assertEquals(alert.retryListener, alert.reportHandler.actionListener);
        assertEquals(View.VISIBLE, binding.messageView.getVisibility());
    }
}
