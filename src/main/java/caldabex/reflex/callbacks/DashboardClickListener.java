/*
 * One click handler serves three dashboard buttons, picked by mode. Mode 0 retries connectivity:
 * with a network it shows the dashboard, hides the no-internet panel and calls onReject on any
 * pending connection listener; without a network it does the reverse with the two views. Mode 1
 * jumps to the daily optimizer tab, shows the dashboard, calls onAccept on the pending listener
 * and then clears it. Any other mode finishes a downloaded in-app update.
 */
package caldabex.reflex.callbacks;

import android.view.View;

import com.titan.smartworld.R;

import app.databinding.HomeBinding;
import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.widget.CurvedTopNavigationView;
import app.sync2.AppHelpersKt;
import app.callbacks.ActionListener;
import app.logging.Logger2;
import app.auth.ReminderHandler;

public final class DashboardClickListener implements View.OnClickListener {
    public final DashboardActivity activity;
    public final int mode;

    public DashboardClickListener(DashboardActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
            case 0: {
                var activity = this.activity;
                if (AppHelpersKt.isNetworkConnected(activity)) {
                    View dashboardLayout = ((HomeBinding) activity.getBinding()).dashboardLayout;
                    dashboardLayout.setVisibility(View.VISIBLE);
                    View noInternetContainer = ((HomeBinding) activity.getBinding()).noInternetContainer;
                    noInternetContainer.setVisibility(View.GONE);
                    ActionListener actionListener = activity.connectionListener;
                    // A null listener is skipped. Unlike mode 1, mode 0 does not clear the
                    // listener after onReject, so it stays set on the activity.
                    if (actionListener != null) {
                        actionListener.onReject();
                        break;
                    }
                } else {
                    View dashboardLayout = ((HomeBinding) activity.getBinding()).dashboardLayout;
                    dashboardLayout.setVisibility(View.GONE);
                    View noInternetContainer = ((HomeBinding) activity.getBinding()).noInternetContainer;
                    noInternetContainer.setVisibility(View.VISIBLE);
                }
                break;
            }
            case 1: {
                var activity = this.activity;
                // The tab is marked on the navigation view with selectCell(id, false). The top nav
                // listener is then called directly with a NavItem carrying the same tab id and the
                // wellbeing icon.
                CurvedTopNavigationView curvedTopNavigationView = (CurvedTopNavigationView) activity.findViewById(R.id.curvedTopNavigationView);
                DashboardSection tab = DashboardSection.DAILY_OPTIMIZER;
                curvedTopNavigationView.selectCell(tab.getId(), false);
                activity.getTopNavListener().onItemSelected(new CurvedTopNavigationView.NavItem(tab.getId(), R.drawable.ic_active_wellbeing));
                View dashboardLayout = ((HomeBinding) activity.getBinding()).dashboardLayout;
                dashboardLayout.setVisibility(View.VISIBLE);
                View noInternetContainer = ((HomeBinding) activity.getBinding()).noInternetContainer;
                noInternetContainer.setVisibility(View.GONE);
                ActionListener actionListener = activity.connectionListener;
                if (actionListener != null) {
                    actionListener.onAccept();
                }
                // Clearing the listener after onAccept means a later mode 0 click finds no
                // listener to reject.
                activity.connectionListener = null;
                break;
            }
            default: {
                var activity = this.activity;
                Logger2.log("In App Update Install clicked.", null, 6);
                com.google.android.play.core.appupdate.AppUpdateManager handler = activity.getAppUpdateManager();
                // completeUpdate on the activity's AppUpdateManager asks the library to install
                // the update that has already been downloaded.
                handler.completeUpdate();
                break;
            }
        }
    }
}
