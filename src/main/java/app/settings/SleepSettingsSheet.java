/*
 * Builds a cancelable bottom sheet listing sleep settings and times how long it stays on screen.
 * The constructor inflates the layout, writes the title into emptyView, and fills a vertical list
 * whose entries depend on the stored band's model and on flags in the manager's settings; taps go
 * to a SleepSummaryClickListener that is given the list and this sheet. startTime holds when
 * timing began, with 0 meaning not timing, and close, the pause hook and the dismiss hook all read
 * or reset it. close reports the elapsed time, hides the sheet, then notifies the optional dismiss
 * listener and any attached AutoSleepDialog.
 */
package app.settings;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import java.util.ArrayList;
import java.util.Objects;

import app.adapters.SummarySettingsAdapter;
import app.bluetooth.comm.BluetoothCommManager;
import app.camera2.Clock;
import app.callbacks.DeviceFeature;
import app.callbacks.DismissListener;
import app.callbacks.Pausable;
import app.callbacks.SummarySettingsDisplayModel;
import app.core.model.DeviceModel;
import app.dashboard.data.ReflexPreferences;
import app.databinding.RecyclerContainerBinding;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;

import titan.core.bluetooth.NewSettings;
import androidx.databinding.DataBindingUtil;
import kotlin.collections.CollectionsKt;

public final class SleepSettingsSheet extends BaseBottomSheetDialog<RecyclerContainerBinding> {
   public DismissListener dismissListener;
   public Pausable lifecycle;
   public final Context context;
   public final Pausable pauseResumeListener;
   /**
    * Dialog that close dismisses; it is set to null afterwards so a repeated close skips it.
    */
   public AutoSleepDialog closeListener;
   public final DismissListener dismissHook;
   public long startTime;

   public final void close() {
      // Logs only when a window is open, so a close after pause does not report the same time
      // twice.
      if (this.startTime > 0L) {
         Analytics.logScreenTime(this.startTime, "sleep_settings", CommonUtils.secondsSince(this.startTime));
      }

      this.getBottomSheetBuilder().dismiss();
      // Zeroing marks timing as stopped, which is the state dismissHook checks before it restarts
      // timing.
      this.startTime = 0L;
      DismissListener listener = this.dismissListener;
      if (listener != null) {
         listener.onDismiss();
      }

      AutoSleepDialog dialog = this.closeListener;
      if (dialog != null) {
         dialog.dismissDialog();
      }

      this.closeListener = null;
   }

   /** The sheet's screen-time pause and resume, as the sleep screen holds it. */
   public final Pausable getPauseHook() {
      return this.pauseResumeListener;
   }

   public SleepSettingsSheet(Context context, ViewGroup v) {
      this.context = context;
      // pause logs and closes the current window; resume opens a new one, replacing any start
      // already set.
      Pausable listener = new Pausable() {
         public void pause() {
            if (SleepSettingsSheet.this.startTime > 0L) {
               Analytics.logScreenTime(SleepSettingsSheet.this.startTime, "sleep_settings", CommonUtils.secondsSince(SleepSettingsSheet.this.startTime));
            }

            SleepSettingsSheet.this.startTime = 0L;
         }

         public void resume() {
            SleepSettingsSheet.this.startTime = Clock.now();
         }
      };
      this.pauseResumeListener = listener;
      WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
      String productCode;
      // Falls back to an empty string when no band or product code is stored, so the model checks
      // never get null.
      if (band == null || (productCode = band.productCode) == null) {
         productCode = "";
      }

      this.startTime = Clock.now();
      this.bottomSheetBuilder = new BottomSheetDialog(context);
      this.getBottomSheetBuilder().setCanceledOnTouchOutside(true);
      this.getBottomSheetBuilder().setCancelable(true);
      LayoutInflater inflater = LayoutInflater.from(context);
      // attachToRoot is false because the root becomes the sheet's content, not a child of the
      // passed parent.
      RecyclerContainerBinding inflated = (RecyclerContainerBinding)DataBindingUtil.inflate(inflater, R.layout.dialog_sleep_settings, v, false, null);
      this.binding = inflated;
      this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
      this.getBinding().emptyView.setText(context.getString(R.string.sleep_settings));
      RecyclerView recycler = this.getBinding().list;
      recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
      recycler.setHasFixedSize(true);
      ArrayList<SummarySettingsDisplayModel> items = new ArrayList<>();
      BluetoothCommManager manager = BluetoothCommManager.instance;
      // Throws NullPointerException with this message if the manager has not been set.
      Objects.requireNonNull(manager, "Communication manager is not initialized.");
      NewSettings settings = manager.getSettings();
      DeviceModel.Companion models = DeviceModel.Companion;
      // Basic models get two entries, sleep goal then auto sleep, and only when both the goal flag
      // and the health-data flag are set.
      if (models.isReflexBasic(productCode) && settings.getGoal().getShow() && settings.getHealthData().getShow()) {
         SummarySettingsDisplayModel[] options = new SummarySettingsDisplayModel[2];
         String goalTitle = context.getString(R.string.sleep_goal);
         int goalId = DeviceFeature.SLEEP_GOALS.getId();
         options[0] = new SummarySettingsDisplayModel(goalTitle, goalId);
         String autoSleepTitle = context.getString(R.string.auto_sleep);
         int autoSleepId = DeviceFeature.AUTO_SLEEP.getId();
         options[1] = new SummarySettingsDisplayModel(autoSleepTitle, autoSleepId);
         items.addAll(CollectionsKt.listOf(options));
      }

      // The listed models get only the sleep goal entry and need just the goal flag; if neither
      // rule matches, the list is empty.
      if ((models.isReflex3(productCode) || models.isReflexSlay(productCode) || CommonUtils.isSpecialCategory(productCode)) && settings.getGoal().getShow()) {
         String title = context.getString(R.string.sleep_goal);
         int id = DeviceFeature.SLEEP_GOALS.getId();
         items.add(new SummarySettingsDisplayModel(title, id));
      }

      SleepSummaryClickListener clickListener = new SleepSummaryClickListener(recycler, this);
      recycler.setAdapter(new SummarySettingsAdapter(items, clickListener));
      // Reopens a timing window only when none is open, so a window already running keeps its
      // start.
      this.dismissHook = new DismissListener() {
         public void onDismiss() {
            // Restart the time measurement if it was stopped
            if (SleepSettingsSheet.this.startTime == 0L) {
               SleepSettingsSheet.this.startTime = Clock.now();
            }
         }
      };
   }
}
