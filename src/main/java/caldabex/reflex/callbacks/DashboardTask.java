/*
 * Runs one dashboard action on the activity, chosen by the code given at construction. Codes 0 to
 * 5 do one of the following: stop band streaming and hide the firmware-check progress, fetch
 * location, select the games cell in the navigation view, set up Play services and Firebase
 * messaging, or show one of two toasts. Any other code rebuilds the health tutorial back stack.
 * Each run executes exactly one branch and keeps no state beyond the two fields.
 */
package caldabex.reflex.callbacks;

import android.app.Dialog;
import android.content.Context;
import android.widget.Toast;

import app.bluetooth.comm.BluetoothCommManager;
import app.dashboard.data.ReflexPreferences;
import app.dashboard.data.SecurePrefs;
import app.logging.Logger2;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.tasks.DispatchRunnable;
import base.BaseActivity;
import app.databinding.HomeBinding;
import kotlin.collections.CollectionsKt;
import com.google.android.gms.common.GoogleApiAvailability;
import kotlin.jvm.internal.Intrinsics;
import notifications.TopicListener;
import kotlin.text.StringsKt;
import tutorial.TutorialManager;

import com.google.firebase.messaging.FirebaseMessaging;
import com.titan.smartworld.R;

import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.utils.TutorialHealth;
import caldabex.reflex.utils.Tutorials;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DashboardTask implements Runnable {
    /**
     * Selects the branch in run; every value outside 0 to 5 takes the tutorial branch.
     */
    public final int action;
    public final DashboardActivity dashboard;

    public DashboardTask(DashboardActivity dashboardActivity, int action) {
        this.action = action;
        this.dashboard = dashboardActivity;
    }

    @Override
    public final void run() {
        switch (this.action) {
            case 0:
                DashboardActivity dashboardActivity = this.dashboard;
                BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                // Throws NullPointerException with this message if the manager singleton has not
                // been set, before streaming or the progress view is touched.
                Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                bluetoothCommManager.setStreaming(false);
                dashboardActivity.showFirmwareCheckProgress(false);
                return;

            case 1:
                DashboardActivity dashboardActivity2 = this.dashboard;
                dashboardActivity2.fetchLocation();
                return;

            case 2:
                // The cast assumes the activity's binding is a HomeBinding; any other binding type
                // throws ClassCastException.
                BaseActivity baseActivity = this.dashboard;
                ((HomeBinding) baseActivity.getBinding()).navigationView.selectCell(DashboardSection.REFLEX_GAMES.getId(), false);
                return;

            case 3:
                DashboardActivity dashboardActivity3 = this.dashboard;
                try {
                    GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
                    // The status is read here for the dialog and read again below for the Firebase
                    // check; the two are separate calls.
                    int isGooglePlayServicesAvailable = availability.isGooglePlayServicesAvailable(dashboardActivity3);
                    // Only user-resolvable states get the error dialog
                    boolean showDialog = isGooglePlayServicesAvailable == 1 || isGooglePlayServicesAvailable == 2 || isGooglePlayServicesAvailable == 3 || isGooglePlayServicesAvailable == 9;
                    if (showDialog) {
                        Dialog dialog = availability.getErrorDialog(dashboardActivity3, isGooglePlayServicesAvailable, 0);
                        if (dialog != null) dialog.show();
                    }

                    boolean isFirebaseAvailable = false;
                    // Messaging setup runs only when the second check returns 0, so a status that
                    // showed the dialog above skips everything below.
                    if (availability.isGooglePlayServicesAvailable(dashboardActivity3) == 0) isFirebaseAvailable = true;

                    if (isFirebaseAvailable) {
                        FirebaseMessaging messaging = FirebaseMessaging.getInstance();
                        // The handler, mode 6, gets the token's result.
                        messaging.getToken().addOnCompleteListener(new DashboardResultHandler(dashboardActivity3, 6));

                        WearableDevice wearableDevice = ReflexPreferences.INSTANCE.getReflexBand();
                        String productCode = null;
                        if (wearableDevice != null) productCode = wearableDevice.productCode;
                        // Skipped when no band is saved or the band has no product code; the topic
                        // is the product code itself.
                        if (productCode != null) {
                            FirebaseMessaging.getInstance().subscribeToTopic(productCode).addOnCompleteListener(new TopicListener(productCode, 3));
                        }

                        FirebaseMessaging.getInstance().subscribeToTopic("Example Wear Hub").addOnCompleteListener(new TopicListener("Example Wear Hub", 0));
                        String mobileNumber = SecurePrefs.INSTANCE.getMobileNumber();
                        if (mobileNumber != null) {
                            // Removes every '+' with case-sensitive matching, e.g. "+12345"
                            // becomes "12345"; the topic uses the app-code-prefixed form, while
                            // the listener gets the unprefixed number.
                            String removePrefix = StringsKt.replace(mobileNumber, "+", "", false);
                            FirebaseMessaging.getInstance().subscribeToTopic(AppHelpersKt.prefixWithAppCode(removePrefix)).addOnCompleteListener(new TopicListener(removePrefix, 4));
                        }
                    }
                } catch (Exception e) {
                    // An exception thrown by any setup call above stops the remaining
                    // subscriptions and is printed and logged as an error; failures of the
                    // returned tasks arrive at their listeners instead.
                    System.out.println(e);
                    Logger2.log(AppHelpersKt.getExceptionText(e), app.logging.LogLevel.ERROR, 4);
                }
                return;

            case 4:
                Context context = this.dashboard;
                Toast.makeText(context, context.getString(R.string.not_online), 1).show();
                return;

            case 5:
                Context context2 = this.dashboard;
                Toast.makeText(context2, context2.getString(R.string.please_make_sure_band_is_connected), 1).show();
                return;

            default:
                DashboardActivity dashboardActivity4 = this.dashboard;

                TutorialManager tutorialManager = dashboardActivity4.getTutorialState();
                tutorialManager.reset();
                ArrayList arrayList = new ArrayList();

                Tutorials tutorials = tutorialManager.tutorials;
                // A missing tutorials object, health section or order list leaves the list empty,
                // so only the reset and goBack take effect.
                if (tutorials != null) {
                    TutorialHealth health = tutorials.getHealth();
                    if (health != null) {
                        ArrayList<String> order = health.getOrder();
                        if (order != null) {
                            for (String str : order) {
                                // Only ids equal to "health" that are not yet completed, and whose
                                // health products list contains the current user id, are kept. The
                                // products lookup runs only after the first two checks pass, and
                                // an order that lists "health" twice adds it twice.
                                if (!tutorialManager.completedIds.contains(str) && Intrinsics.areEqual(str, "health") && CollectionsKt.contains(tutorialManager.tutorials.getHealth().getHealth().getProducts(), tutorialManager.getCurrentUserId())) {
                                    arrayList.add(str);
                                }
                            }
                        }
                    }
                }

                tutorialManager.backStack.addAll(arrayList);
                tutorialManager.goBack();
                return;
        }
    }
}
