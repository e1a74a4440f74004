/*
 * Opens DashboardSummaryActivity from a dashboard shortcut, passing a metric name under the extra
 * "key" chosen by the shortcut id given at construction. The host adapter's context both builds
 * the intent and starts the activity.
 */
package app.adapters;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import caldabex.reflex.activity.DashboardSummaryActivity;
import caldabex.reflex.activity.TitanDashboardActivity;

import java.util.Objects;

public final class DashboardShortcutListener implements View.OnClickListener {
    /**
     * Selects the summary key in onClick; values outside 0 to 6 are not rejected.
     */
    public final int shortcutId;
    /**
     * Only its context is used, and it is read on each click rather than stored.
     */
    public final MyHealthAdapter host;

    public DashboardShortcutListener(MyHealthAdapter myHealthAdapter, int shortcutId) {
        this.shortcutId = shortcutId;
        this.host = myHealthAdapter;
    }

    @Override
    public final void onClick(View view) {
        // Ids map to sleep (0), spo2 (1 and 3), heart rate (2), temperature (4), multi sport (5)
        // and blood pressure (6); every other id, negative ones included, falls to my cycle.
        switch (this.shortcutId) {
            case 0: {
                // The cast requires the host's context to be a TitanDashboardActivity and throws
                // ClassCastException otherwise; the null check then throws NullPointerException
                // before any intent is built.
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                // Each branch differs only in this extra value, and the intent carries no other
                // data.
                intent.putExtra("key", "sleep");
                // The intent is started from an activity context, so no new-task flag is set or
                // needed.
                context.startActivity(intent);
                return;
            }
            case 1: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "spo2");
                context.startActivity(intent);
                return;
            }
            case 2: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "heart rate");
                context.startActivity(intent);
                return;
            }
            case 3: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "spo2");
                context.startActivity(intent);
                return;
            }
            case 4: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "temperature");
                context.startActivity(intent);
                return;
            }
            case 5: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "multi sport");
                context.startActivity(intent);
                return;
            }
            case 6: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "blood pressure");
                context.startActivity(intent);
                return;
            }
            default: {
                Context context = (TitanDashboardActivity) this.host.getContext();
                Objects.requireNonNull(context);
                Intent intent = new Intent(context, DashboardSummaryActivity.class);
                intent.putExtra("key", "my cycle");
                context.startActivity(intent);
                return;
            }
        }
    }
}
