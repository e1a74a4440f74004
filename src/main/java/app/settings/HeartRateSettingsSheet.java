/*
 * Builds a cancelable bottom sheet of heart-rate settings and times how long it stays on screen.
 * The constructor inflates the layout, sets the title, and fills a vertical list with at most one
 * entry, the auto heart-rate item, whose taps go to an AutoHrMenuListener. startTime holds the
 * moment timing began, with 0 meaning not timing, and close, the pause hook and the dismiss hook
 * all read or reset it. close reports the elapsed time, hides the sheet, then notifies the
 * optional dismiss listener and any attached AutoHeartRateDialog.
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
import app.databinding.PermissionsBindingBase;
import app.logging.Analytics;
import app.sync.CommonUtils;
import app.sync2.WearableDevice;

import titan.core.bluetooth.NewSettings;
import androidx.databinding.DataBindingUtil;

public final class HeartRateSettingsSheet extends BaseBottomSheetDialog<PermissionsBindingBase> {
   public DismissListener dismissListener;
   public Pausable lifecycle;
   public final Context context;
   public final Pausable pauseResumeListener;
   /**
    * Dialog that close asks to dismiss and save; it is cleared afterwards so a second close does
    * not call it again.
    */
   public AutoHeartRateDialog closeListener;
   public final DismissListener dismissHook;
   /**
    * Start of the current timing window from Clock.now(), or 0 when no window is open.
    */
   public long startTime;

   public final void close() {
      // Logs only when a window is open, so a close after pause does not report the same time
      // twice.
      if (this.startTime > 0L) {
         Analytics.logScreenTime(this.startTime, "heart_rate_settings", CommonUtils.secondsSince(this.startTime));
      }

      this.getBottomSheetBuilder().dismiss();
      this.startTime = 0L;
      DismissListener listener = this.dismissListener;
      if (listener != null) {
         listener.onDismiss();
      }

      AutoHeartRateDialog dialog = this.closeListener;
      if (dialog != null) {
         dialog.dismissAndSave();
      }

      this.closeListener = null;
   }

   public HeartRateSettingsSheet(Context context, ViewGroup v) {
      this.context = context;
      // pause logs and ends the current window; resume opens a new one, overwriting any start
      // already set.
      Pausable listener = new Pausable() {
         public void pause() {
            if (HeartRateSettingsSheet.this.startTime > 0L) {
               Analytics.logScreenTime(HeartRateSettingsSheet.this.startTime, "heart_rate_settings", CommonUtils.secondsSince(HeartRateSettingsSheet.this.startTime));
            }

            HeartRateSettingsSheet.this.startTime = 0L;
         }

         public void resume() {
            HeartRateSettingsSheet.this.startTime = Clock.now();
         }
      };
      this.pauseResumeListener = listener;
      WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
      String productCode;
      // Falls back to an empty string when no band is stored or it has no product code, so the
      // model checks below never get null.
      if (band == null || (productCode = band.productCode) == null) {
         productCode = "";
      }

      this.startTime = Clock.now();
      this.bottomSheetBuilder = new BottomSheetDialog(context);
      this.getBottomSheetBuilder().setCanceledOnTouchOutside(true);
      this.getBottomSheetBuilder().setCancelable(true);
      LayoutInflater inflater = LayoutInflater.from(context);
      // attachToRoot is false because the root becomes the bottom sheet's content, not a child of
      // the passed parent.
      PermissionsBindingBase inflated = (PermissionsBindingBase)DataBindingUtil.inflate(inflater, R.layout.dialog_heart_rate_settings, v, false, null);
      this.binding = inflated;
      this.getBottomSheetBuilder().setContentView(this.getBinding().getRoot());
      this.getBinding().titleView.setText(context.getString(R.string.heart_rate_settings));
      RecyclerView recycler = this.getBinding().permissionList;
      recycler.setLayoutManager(new LinearLayoutManager(recycler.getContext()));
      recycler.setHasFixedSize(true);
      ArrayList<SummarySettingsDisplayModel> items = new ArrayList<>();
      BluetoothCommManager manager = BluetoothCommManager.instance;
      // Throws NullPointerException with this message if the manager has not been set yet.
      Objects.requireNonNull(manager, "Communication manager is not initialized.");
      NewSettings settings = manager.getSettings();
      DeviceModel.Companion models = DeviceModel.Companion;
      // The auto heart-rate entry appears only for the listed models and only while the settings
      // say health data is shown; otherwise the list stays empty.
      if ((models.isReflex3(productCode) || models.isReflexSlay(productCode) || CommonUtils.isSpecialCategory(productCode)) && settings.getHealthData().getShow()) {
         String title = context.getString(R.string.auto_hr);
         int id = DeviceFeature.AUTO_HR.getId();
         items.add(new SummarySettingsDisplayModel(title, id));
      }

      AutoHrMenuListener menuListener = new AutoHrMenuListener(this);
      recycler.setAdapter(new SummarySettingsAdapter(items, menuListener));
      // Reopens a timing window only when none is open, so a window already running keeps its
      // start.
      this.dismissHook = new DismissListener() {
         public void onDismiss() {
            // Restart the time measurement if it was stopped
            if (HeartRateSettingsSheet.this.startTime == 0L) {
               HeartRateSettingsSheet.this.startTime = Clock.now();
            }
         }
      };
   }
}
