/*
 * Runnable that switches the OTA activity to one screen state by first calling hideAllViews and
 * then showing either the begin-update layout, the checking-firmware layout with an offline alert,
 * or the low-battery layout. The dismissible flag controls whether the user can skip the step: it
 * shows or removes the later and dismiss buttons. For the offline alert it chooses between a
 * dialog with Retry and Come back later buttons and a Retry-only dialog with no close button.
 */
package app.reflex.ota;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.google.gson.Gson;
import com.titan.smartworld.R;

import app.databinding.AccountFormBinding;
import app.settings.PermissionDialog;

import caldabex.reflex.dfu.ReflexOTAActivity;

import java.io.PrintStream;

import app.logging.Logger2;
import app.dashboard.data.ReflexPreferences;
import app.util.Builders;

// action: 0 = "update later" prompt, 1 = offline alert, anything else = low battery prompt
public final class OtaViewUpdater implements Runnable {
    public final int action;
    public final ReflexOTAActivity activity;
    public final boolean dismissible;

    public OtaViewUpdater(ReflexOTAActivity activity, boolean dismissible, int action) {
        this.action = action;
        this.activity = activity;
        this.dismissible = dismissible;
    }

    @Override
    public final void run() {
        ReflexOTAActivity activity = this.activity;
        boolean dismissible = this.dismissible;
        activity.hideAllViews();
        // 8 is View.GONE and the 0 used next to it is View.VISIBLE, so a hidden button takes up no
        // space in the layout.
        int gone = 8;
        switch (this.action) {
            case 0: {
                View laterButton = ((AccountFormBinding) activity.getBinding()).letsBeginUpdateLaterButton;
                laterButton.setVisibility(dismissible ? 0 : gone);
                ((AccountFormBinding) activity.getBinding()).letsBeginLayout.setVisibility(View.VISIBLE);
                return;
            }
            case 1: {
                ((AccountFormBinding) activity.getBinding()).checkingFirmwareText
                        .setText(activity.getString(R.string.checking_firmware_info));
                ((AccountFormBinding) activity.getBinding()).checkingFirmwareLayout.setVisibility(View.VISIBLE);
                String message = activity.getString(R.string.mobile_offline);
                StringBuilder builder = Builders.newBuilder("ReflexOTAActivity: connection error alert ");
                Gson gson = new Gson();
                ReflexPreferences preferences = ReflexPreferences.INSTANCE;
                // Logs the stored OTA data as Gson JSON, both to Logger2 and to standard output,
                // reading the preferences once for each.
                Logger2.log(builder.append(gson.toJson(preferences.getReflexOtaData())).toString(), null, 6);
                String s = "ReflexOTAActivity: connection error alert " + new Gson().toJson(preferences.getReflexOtaData());
                System.out.println(s);
                // The dialog is created only while the activity still has a context and is not
                // finishing. Otherwise only the checking-firmware layout appears.
                if (activity.activityContext != null && !activity.isFinishing()) {
                    System.out.println("ReflexOTAActivity: Internet alert pop up showing");
                    Logger2.d("ReflexOTAActivity: Internet alert pop up showing");
                    // Any earlier alert is dismissed before internetAlert is replaced, so this
                    // path never leaves two offline dialogs open.
                    PermissionDialog previousAlert = activity.internetAlert;
                    if (previousAlert != null) {
                        previousAlert.dismiss();
                    }
                    ConstraintLayout layout = ((AccountFormBinding) activity.getBinding()).container;
                    (activity.internetAlert = new PermissionDialog(activity, layout, false, 4, null))
                            .setTitle(activity.getString(R.string.alert));
                    PrintStream out = System.out;
                    // When the alert is not dismissible, only Retry is offered and the close
                    // button is hidden, so retrying is the only way forward.
                    if (dismissible) {
                        out.println("ReflexOTAActivity: Internet alert is cancellable is true");
                        Logger2.d("ReflexOTAActivity: Internet alert is cancellable is true");
                        PermissionDialog alert = activity.internetAlert;
                        if (alert != null) {
                            String retry = activity.getString(R.string.retry);
                            alert.setButtons(retry, activity.getString(R.string.come_back_later));
                        }
                    } else {
                        out.println("ReflexOTAActivity: Internet alert is cancellable is false");
                        Logger2.d("ReflexOTAActivity: Internet alert is cancellable is false");
                        PermissionDialog alert = activity.internetAlert;
                        if (alert != null) {
                            String retry = activity.getString(R.string.retry);
                            alert.setButtons(retry, null);
                        }
                        PermissionDialog nonCancellableAlert = activity.internetAlert;
                        if (nonCancellableAlert != null) {
                            nonCancellableAlert.hideCloseButton();
                        }
                    }
                    PermissionDialog messageAlert = activity.internetAlert;
                    if (messageAlert != null) {
                        messageAlert.setMessage(message);
                    }
                    PermissionDialog shownAlert = activity.internetAlert;
                    if (shownAlert != null) {
                        // The activity's listener is attached before show, so presses on the
                        // dialog's buttons reach the activity.
                        shownAlert.actionListener = activity.getInternetDialogListener();
                    }
                    if (shownAlert != null) {
                        shownAlert.show();
                    }
                }
                return;
            }
            default: {
                // Any action code other than 0 and 1 lands here.
                View dismissButton = ((AccountFormBinding) activity.getBinding()).lowBatteryDismissButton;
                dismissButton.setVisibility(dismissible ? 0 : gone);
                ((AccountFormBinding) activity.getBinding()).lowBatteryLayout.setVisibility(View.VISIBLE);
                return;
            }
        }
    }
}
