/*
 * Runnable that records an OTA retry in ReflexPreferences and shows the retry notice, or, after
 * repeated retries during onboarding, posts a RetryAlertRunnable instead. The stored count goes up
 * by one only when countRetry is set, and it is saved before the screen is chosen.
 */
package app.reflex.ota;

import android.view.View;
import android.widget.TextView;

import com.titan.smartworld.R;

import app.databinding.AccountFormBinding;

import caldabex.reflex.dfu.ReflexOTAActivity;

import java.util.Arrays;

import app.media.ReflexOtaUtils;
import app.dashboard.data.ReflexPreferences;

public final class RetryTextUpdater implements Runnable {
    public final ReflexOTAActivity activity;
    public final boolean countRetry;
    public final boolean suppressAlert;
    public final ReflexOTAActivity.OtaStatusListener statusListener;

    public RetryTextUpdater(ReflexOTAActivity activity, boolean countRetry, boolean suppressAlert,
            ReflexOTAActivity.OtaStatusListener statusListener, boolean unusedFlag) {
        this.activity = activity;
        this.countRetry = countRetry;
        this.suppressAlert = suppressAlert;
        this.statusListener = statusListener;
    }

    @Override
    public final void run() {
        ReflexOTAActivity activity = this.activity;
        boolean countRetry = this.countRetry;
        boolean suppressAlert = this.suppressAlert;
        ReflexOTAActivity.OtaStatusListener statusListener = this.statusListener;
        activity.hideAllViews();
        ReflexPreferences preferences = ReflexPreferences.INSTANCE;
        // Example: a stored count of 3 with countRetry set gives 4; with countRetry unset, the
        // count stays at 3.
        int fotaRetryCount = preferences.getFotaRetryCount() + (countRetry ? 1 : 0);
        preferences.setFotaRetryCount(fotaRetryCount);
        // The notice is shown unless the count is at least 4, the entry point is ON_BOARDING and
        // suppressAlert is false. Example: count 4 from onboarding without suppressAlert posts
        // alert code 7. Any other entry point always gets the notice.
        if (fotaRetryCount < 4 || activity.entryPoint != OtaEntryPoint.ON_BOARDING || suppressAlert) {
            View reportIssueBtn = ((AccountFormBinding) activity.getBinding()).reportIssueBtn;
            // The report-issue button appears (0 is VISIBLE, 8 is GONE) only from the second retry
            // onward during onboarding, the same condition that picks the report-error text.
            reportIssueBtn.setVisibility((fotaRetryCount >= 2 && activity.entryPoint == OtaEntryPoint.ON_BOARDING) ? 0 : 8);
            TextView noticeText = ((AccountFormBinding) activity.getBinding()).noticeText;
            String text;
            // Both texts fill their single format argument with the minimum battery percentage as
            // a string; only the string resource differs.
            if (fotaRetryCount >= 2 && activity.entryPoint == OtaEntryPoint.ON_BOARDING) {
                String string = activity.getString(R.string.retry_fota_text_report_error);
                text = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(ReflexOtaUtils.getMinBatteryPercentage2())}, 1));
            } else {
                String string = activity.getString(R.string.retry_fota_text);
                text = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(ReflexOtaUtils.getMinBatteryPercentage2())}, 1));
            }
            noticeText.setText(text);
            ((AccountFormBinding) activity.getBinding()).privacyLayout.setVisibility(View.VISIBLE);
        } else {
            ReflexOTAActivity owner = activity;
            // The alert is posted to the handler instead of being run here, so it runs after this
            // runnable returns.
            owner.mainHandler.post(new RetryAlertRunnable(owner, 7));
        }
    }
}
