/*
 * Shows a bottom-sheet editor that lists the alarms on the paired band and lets the user add,
 * change or delete one, then sends the change to the band. The constructor fills the hour, minute
 * and AM/PM wheels and wires the buttons. It then loads the current alarm set from
 * ReflexPreferences or from the band through WatchCommander, chosen by the band's product code.
 * Tapping a row or the new-alarm button switches to the editor through showEditor. Saving goes
 * through saveAlarm, which rejects duplicates, builds a one-alarm or whole-list request and, once
 * the band accepts it, hands the result to AlarmSaveTask. The fields alarms, selectedAlarm, days
 * and hasChanges are state that these methods, the listeners and AlarmSaveTask all read and
 * change.
 */
package app.settings;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Context;
import android.graphics.Typeface;
import android.text.format.DateFormat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomsheet.BottomSheetDialog;
import com.titan.smartworld.R;

import app.bluetooth.comm.BluetoothCommManager;
import app.callbacks.DismissListener;
import androidx.core.content.res.ResourcesCompat;
import kotlin.collections.CollectionsKt;
import app.core.model.Alarm;
import app.core.model.AlarmSet;
import app.core.model.DeviceModel;
import app.core.model.WeekDay;
import app.dashboard.data.ReflexPreferences;
import app.databinding.WheelPickerBinding2;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.Dispatchers;
import kotlin.text.StringsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.Lazy;
import app.logging.Analytics;
import app.sync.AlarmListForwarder;
import app.sync2.AppHelpersKt;
import app.sync2.ToastAndListUtils;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;
import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

import caldabex.reflex.Reflex;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.Objects;
import java.util.Set;

public final class AlarmDialog extends BaseBottomSheetDialog<WheelPickerBinding2> {
   /**
    * Action codes for saveAlarm and AlarmSaveTask: 0 is handled throughout as adding a new alarm,
    * ACTION_UPDATE (1) replaces the selected alarm and ACTION_DELETE (2) removes it.
    */
   public final int ACTION_DELETE;
   public final int ACTION_UPDATE;
   public final Context context;
   public final ViewGroup container;
   /**
    * Local copy of the alarm set as last loaded or saved; nextFreeId, the duplicate check and
    * refreshList read it, and AlarmSaveTask replaces its contents after a save the band accepted.
    */
   public ArrayList<AlarmModel> alarms;
   /**
    * Alarm being created or edited; saveAlarm only builds a band request when this is non-null.
    */
   public AlarmModel selectedAlarm;
   public DismissListener dismissListener;
   /**
    * Days chosen in the editor; in edit mode showEditor points it at the selected alarm's own
    * alarmDays list, so changes to it change that model directly.
    */
   public ArrayList<WeekDay> days;
   public final SelectionListener alarmListener;
   public final CoroutineScope coroutineScope;
   public final Lazy adapterLazy;
   public final ArrayList<String> hours;
   public final ArrayList<String> minutes;
   public final ArrayList<String> separators;
   public final ArrayList<String> amPmLabels;
   /**
    * Stays false while a new alarm is set up and the user has not chosen days, which lets
    * commitPickedTime keep choosing a default day from the wheel time; once true, commitPickedTime
    * does nothing.
    */
   public boolean hasChanges;
   public final WheelChangeListener hourSelectedListener;
   public final WheelChangeListener minuteSelectedListener;
   public final WheelChangeListener amPmSelectedListener;
   /**
    * Epoch milliseconds at which the current viewing period began, or 0 once that period has been
    * logged; dismissDialog and AlarmDialogLifecycle.pause log only when it is positive.
    */
   public long openedAt;
   public final AlarmDialogLifecycle lifecycleListener;

   public AlarmDialog(Context context, ViewGroup container) {
      this.context = context;
      this.container = container;
      this.coroutineScope = CoroutineScopeKt.CoroutineScope(Dispatchers.getMain());
      this.alarms = new ArrayList<>();
      this.days = new ArrayList<>();
      this.ACTION_UPDATE = 1;
      this.ACTION_DELETE = 2;
      this.hours = new ArrayList<>();
      this.minutes = new ArrayList<>();
      this.separators = new ArrayList<>();
      this.amPmLabels = new ArrayList<>();
      // Row callbacks from the list adapter: onSelect opens the editor for the tapped alarm, and
      // onDeselect saves that alarm straight away as an update.
      this.alarmListener = new SelectionListener() {
         @Override
         public final void onSelect(AlarmModel alarm) {
            AlarmDialog.this.selectedAlarm = alarm;
            // Drops days from any earlier edit before showEditor(false) points days at the
            // selected alarm's own list.
            AlarmDialog.this.days.clear();
            AlarmDialog.this.showEditor(false);
         }

         @Override
         public final void onDeselect(AlarmModel alarm) {
            AlarmDialog dialog = AlarmDialog.this;
            dialog.selectedAlarm = alarm;
            // Because days is emptied here, saveAlarm's duplicate check, which looks for these
            // days in other alarms, finds no match; the request itself is built from the alarm's
            // own alarmDays.
            dialog.days = new ArrayList<>();
            dialog = AlarmDialog.this;
            Context context = dialog.context;
            ViewGroup container = dialog.container;
            BluetoothCommManager manager = BluetoothCommManager.instance;
            // Throws NullPointerException with this message when the manager singleton is not set,
            // before any connection check.
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // With no connection the update is never attempted and the user only sees the prompt
            // to connect the band.
            if (manager.isConnected()) {
               dialog.saveAlarm(dialog.ACTION_UPDATE);
            } else {
               String message = context.getString(R.string.please_make_sure_band_is_connected);
               dialog.showMessage(message, context, container);
            }
         }
      };

      // Creates the list adapter on first access of adapterLazy, which happens when the
      // RecyclerView is set up below; refreshList then reuses that same adapter.
      final class AdapterProvider extends Lambda implements Function0 {
         @Override
         public final Object invoke() {
            return new AlarmListAdapter(AlarmDialog.this.context, AlarmDialog.this.alarmListener);
         }

         AdapterProvider() {
            super(0);
         }
      }

      this.adapterLazy = kotlin.LazyKt.lazy(new AdapterProvider());
      this.hourSelectedListener = new WheelChangeListener(this, 0);
      this.minuteSelectedListener = new WheelChangeListener(this, 1);
      this.amPmSelectedListener = new WheelChangeListener(this, 2);

      // One loop fills every wheel: minutes and separators get 60 entries each (00 to 59), while
      // hours gets 24 entries in 24-hour mode and 12 in 12-hour mode. In 12-hour mode the hours
      // read 12, 01, ..., 11, so a wheel position equals the Calendar.HOUR value.
      for (int i = 0; i < 60; ++i) {
         if (DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
            if (i <= 23) {
               this.hours.add(CommonUtils.formatTwoDigits(i));
            }
         } else if (i >= 0 && i < 12) {
            // 12-hour clock shows 12 in place of 0
            if (i == 0) {
               this.hours.add(CommonUtils.formatTwoDigits(12));
            } else {
               this.hours.add(CommonUtils.formatTwoDigits(i));
            }
         }

         this.separators.add(":");
         this.minutes.add(CommonUtils.formatTwoDigits(i));
      }

      this.amPmLabels.add("AM");
      this.amPmLabels.add("PM");
      // Starts the viewing period that dismissDialog or the lifecycle pause later logs.
      this.openedAt = (new Date()).getTime();
      this.bottomSheetBuilder = new BottomSheetDialog(this.context);
      // With both flags off, an outside tap or the back key cannot close the sheet, so it is
      // closed from code such as dismissDialog.
      this.getBottomSheetBuilder().setCanceledOnTouchOutside(false);
      this.getBottomSheetBuilder().setCancelable(false);
      LayoutInflater inflater = LayoutInflater.from(this.context);
      // Inflated without attaching to the container; the root is then set as the sheet's content.
      WheelPickerBinding2 inflated = DataBindingUtil.inflate(inflater, R.layout.dialog_alarm, this.container, false, null);
      this.binding = inflated;
      this.getBottomSheetBuilder().setContentView(((WheelPickerBinding2)this.getBinding()).getRoot());
      ((WheelPickerBinding2)this.getBinding()).okayButton.setOnClickListener(new WeekdayClickListener(this, 0));
      ((WheelPickerBinding2)this.getBinding()).backButton.setOnClickListener(new WeekdayClickListener(this, 4));
      ((WheelPickerBinding2)this.getBinding()).updateButton.setOnClickListener(new WeekdayClickListener(this, 5));
      ((WheelPickerBinding2)this.getBinding()).deleteButton.setOnClickListener(new WeekdayClickListener(this, 6));
      ((WheelPickerBinding2)this.getBinding()).newAlarmBtn.setOnClickListener(new WeekdayClickListener(this, 7));
      ((WheelPickerBinding2)this.getBinding()).sundayText.setOnClickListener(new WeekdayClickListener(this, 8));
      ((WheelPickerBinding2)this.getBinding()).mondayText.setOnClickListener(new WeekdayClickListener(this, 9));
      ((WheelPickerBinding2)this.getBinding()).tuesdayText.setOnClickListener(new WeekdayClickListener(this, 10));
      ((WheelPickerBinding2)this.getBinding()).wednesdayText.setOnClickListener(new WeekdayClickListener(this, 11));
      ((WheelPickerBinding2)this.getBinding()).thursdayText.setOnClickListener(new WeekdayClickListener(this, 12));
      ((WheelPickerBinding2)this.getBinding()).fridayText.setOnClickListener(new WeekdayClickListener(this, 1));
      ((WheelPickerBinding2)this.getBinding()).saturdayText.setOnClickListener(new WeekdayClickListener(this, 2));
      ((WheelPickerBinding2)this.getBinding()).everydayText.setOnClickListener(new WeekdayClickListener(this, 3));
      // Fixed-size vertical list of alarm rows.
      RecyclerView recyclerView = ((WheelPickerBinding2)this.getBinding()).recycleView;
      recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext()));
      recyclerView.setHasFixedSize(true);
      // First access of adapterLazy, which creates the adapter.
      recyclerView.setAdapter((AlarmListAdapter)this.adapterLazy.getValue());
      ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.setData(this.hours);
      ((WheelPickerBinding2)this.getBinding()).separatorWheelPicker.setData(this.separators);
      ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.setData(this.minutes);
      ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker.setData(this.amPmLabels);
      // Visibility 8 is View.GONE; the AM/PM wheel still received its two labels above, so
      // showEditor and commitPickedTime can position and read it in either mode.
      if (DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
         View amPmPicker = ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker;
         amPmPicker.setVisibility(8);
      }

      ((WheelPickerBinding2)this.getBinding()).separatorWheelPicker.setEnabled(false);
      ((WheelPickerBinding2)this.getBinding()).separatorWheelPicker.setFocusable(false);
      ((WheelPickerBinding2)this.getBinding()).separatorWheelPicker.setSelectedItemPosition(1, false);
      ((WheelPickerBinding2)this.getBinding()).extraRow.setEnabled(true);
      ((WheelPickerBinding2)this.getBinding()).extraRow.setFocusable(true);

      // ResourcesCompat.getFont throws Resources.NotFoundException when the font cannot be loaded;
      // catching it leaves the wheels on their default typeface instead of failing construction.
      try {
         Typeface typeface = ResourcesCompat.getFont(this.context, R.font.poppins_regular);
         ((WheelPickerBinding2)this.getBinding()).separatorWheelPicker.setTypeface(typeface);
         ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.setTypeface(typeface);
         ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.setTypeface(typeface);
         ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker.setTypeface(typeface);
      } catch (Exception ignored) {
      }

      // The sheet opens in loading state with the action buttons off; the inline branch below
      // clears both itself, while the other branches pass the dialog to a result callback.
      this.setLoading(true);
      this.disableButtons();
      DeviceModel.Companion companion = DeviceModel.Companion;
      ReflexPreferences preferences = ReflexPreferences.INSTANCE;
      WearableDevice band = preferences.getReflexBand();
      // The load source depends on the band's product code: alarm-list devices read the stored set
      // when the model says alarms are kept locally and otherwise ask the band, zero-indexed
      // devices always read the stored set, any-category devices ask the band, and all others read
      // the stored list inline.
      if (companion.isAlarmListDevice(band != null ? band.productCode : null)) {
         DeviceListCallback callback = new DeviceListCallback(this);
         WearableDevice currentBand = preferences.getReflexBand();
         if (companion.hasStoredAlarms(currentBand != null ? currentBand.productCode : null)) {
            AlarmSet alarmSet = preferences.getAlarmList();
            if (alarmSet != null) {
               // A missing stored set is reported to the callback as a Status2 result with status
               // false rather than as an empty Success.
               callback.onResult(new Result.Success<>(alarmSet));
            } else {
               callback.onResult(new Result.Status2<>(false, null));
            }
         } else {
            // The band is asked for its alarms, and AlarmListForwarder passes the answer to the
            // same DeviceListCallback.
            WatchCommander.INSTANCE.requestAlarms(new AlarmListForwarder(callback));
         }
      } else {
         WearableDevice currentBand = preferences.getReflexBand();
         if (companion.isZeroIndexedDevice(currentBand != null ? currentBand.productCode : null)) {
            DeviceListRefreshCallback callback = new DeviceListRefreshCallback(this);
            AlarmSet alarmSet = preferences.getAlarmList();
            if (alarmSet != null) {
               callback.onResult(new Result.Success<>(alarmSet));
            } else {
               callback.onResult(new Result.Status2<>(false, null));
            }
         } else {
            WearableDevice otherBand = preferences.getReflexBand();
            if (app.sync.CommonUtils.isAnyCategory(otherBand != null ? otherBand.productCode : null)) {
               // Any-category devices always fetch from the band, never from ReflexPreferences.
               WatchCommander.INSTANCE.requestAlarms(new AlarmCallback(this));
            } else {
               AlarmSet alarmSet = preferences.getAlarmList();
               // Only a non-null stored list replaces alarms; otherwise alarms stays empty and
               // refreshList opens the new-alarm editor.
               if ((alarmSet != null ? alarmSet.list : null) != null) {
                  this.alarms.clear();
                  this.alarms.addAll(this.toLocalAlarms(alarmSet.list));
               }

               this.enableButtons();
               this.refreshList();
               this.setLoading(false);
            }
         }
      }

      // Created last, after the loading branches; openedAt was already set above.
      this.lifecycleListener = new AlarmDialogLifecycle(this);
   }

   /**
    * Maps band Alarm records to list-row models in order, numbering them from 1; resolveAlarmId
    * decides whether that position or the record's own alarmId becomes the row id.
    */
   public final ArrayList<AlarmModel> toLocalAlarms(ArrayList<Alarm> list) {
      ArrayList<AlarmModel> newList = new ArrayList<>();
      int index = 1;

      for (Alarm alarm : list) {
         // Example for an alarm-list device: three records get ids 1, 2 and 3 whatever alarmId
         // they carry.
         newList.add(new AlarmModel(this.resolveAlarmId(index, alarm.alarmId), alarm.description, alarm.enableAlarm, alarm.repeatAlarmWeekly, alarm.hour, alarm.minute, alarm.alarmRepetitionDays));
         index++;
      }

      return newList;
   }

   /**
    * Builds a request holding one alarm, for devices that take alarms one at a time. For action 0
    * the id comes from nextFreeId, so a new alarm takes the lowest unused slot, or -1 when none is
    * free; other actions keep the alarm's id.
    */
   public final AlarmSet toAlarmRequest(AlarmModel alarm, int action) {
      Alarm[] requestAlarms = new Alarm[1];
      int alarmId = action == 0 ? this.nextFreeId() : alarm.alarmId;
      // The isDelete flag goes with the alarm, so a delete is this same one-alarm set with
      // isDelete already set by saveAlarm.
      requestAlarms[0] = new Alarm(alarmId, alarm.hour, alarm.min, alarm.description, alarm.enableAlarm, alarm.repeatAlarm, alarm.alarmDays, alarm.isDelete, 0, null, 3840);
      ArrayList list = CollectionsKt.arrayListOf(requestAlarms);
      return new AlarmSet(list);
   }

   /**
    * Builds a request carrying the whole list, as alarm-list devices receive it; ids come from
    * resolveAlarmId by 1-based position and every entry has isDelete false, so on this path a
    * deleted alarm is sent by leaving it out of the list.
    */
   public final AlarmSet toAlarmRequestAll(ArrayList<AlarmModel> alarmList) {
      ArrayList<Alarm> alarmRequestList = new ArrayList<>();
      int index = 1;

      for (AlarmModel alarm : alarmList) {
         alarmRequestList.add(new Alarm(this.resolveAlarmId(index, alarm.alarmId), alarm.hour, alarm.min, alarm.description, alarm.enableAlarm, alarm.repeatAlarm, alarm.alarmDays, false, 0, null, 3968));
         index++;
      }

      return new AlarmSet(alarmRequestList);
   }

   /**
    * Switches the sheet from the list to the editor and sets the wheels. With addNew they show the
    * current time plus five minutes; when editing they show the selected alarm's time with seconds
    * zeroed; with neither, the current time.
    */
   public final void showEditor(boolean addNew) {
      View view = ((WheelPickerBinding2)this.getBinding()).recycleView;
      int gone = 8;
      view.setVisibility(8);
      view = ((WheelPickerBinding2)this.getBinding()).editAlarmContainer;
      view.setVisibility(0);
      view = ((WheelPickerBinding2)this.getBinding()).newAlarmBtn;
      view.setVisibility(8);
      Calendar time = null;
      if (addNew) {
         time = CommonUtils.newEnglishCalendar();
         // Field 12 is Calendar.MINUTE, so 14:58 becomes 15:03, carrying into the hour when
         // needed.
         time.add(12, 5);
      } else if (this.selectedAlarm != null) {
         Calendar alarmTime = CommonUtils.newEnglishCalendar();
         // Fields 11, 12 and 13 are Calendar.HOUR_OF_DAY, MINUTE and SECOND.
         alarmTime.set(11, this.selectedAlarm.hour);
         alarmTime.set(12, this.selectedAlarm.min);
         alarmTime.set(13, 0);
         time = alarmTime;
      } else {
         time = CommonUtils.newEnglishCalendar();
      }

      // Wheel positions equal calendar values: HOUR_OF_DAY (0 to 23) in 24-hour mode, otherwise
      // HOUR (0 to 11) plus AM_PM (0 for AM, 1 for PM). Example: 13:07 in 12-hour mode selects
      // hour position 1 ("01"), PM and minute 7.
      if (DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
         ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.setSelectedItemPosition(time.get(11), false);
      } else {
         ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.setSelectedItemPosition(time.get(10), false);
         ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker.setSelectedItemPosition(time.get(9), false);
      }

      ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.setSelectedItemPosition(time.get(12), false);
      // New alarm: only the OK button shows and the wheel listeners are attached. The day buttons
      // are drawn with an empty list and mask 6, which clears autoSelected. commitPickedTime then
      // chooses a default day from the wheel time.
      if (addNew) {
         this.hasChanges = false;
         view = ((WheelPickerBinding2)this.getBinding()).okayButton;
         view.setVisibility(0);
         view = ((WheelPickerBinding2)this.getBinding()).deleteButton;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).updateButton;
         view.setVisibility(8);
         ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.setOnItemSelectedListener(this.hourSelectedListener);
         ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.setOnItemSelectedListener(this.minuteSelectedListener);
         ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker.setOnItemSelectedListener(this.amPmSelectedListener);
         updateDayButtons(this, new ArrayList(), false, 6);
         this.commitPickedTime();
      } else {
         // Editing: hasChanges starts true, so commitPickedTime never overwrites the alarm's days.
         this.hasChanges = true;
         view = ((WheelPickerBinding2)this.getBinding()).okayButton;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).deleteButton;
         // Delete is offered only for bands in neither the any-category nor the special-category
         // group.
         boolean showDelete = false;
         ReflexPreferences preferences = ReflexPreferences.INSTANCE;
         WearableDevice band = preferences.getReflexBand();
         if (app.sync.CommonUtils.isAnyCategory(band != null ? band.productCode : null)) {
            showDelete = false;
         } else {
            band = preferences.getReflexBand();
            if (!app.sync.CommonUtils.isSpecialCategory(band != null ? band.productCode : null)) {
               showDelete = true;
            }
         }

         // 0 is View.VISIBLE; gone holds View.GONE (8).
         int visibility;
         if (showDelete) {
            visibility = 0;
         } else {
            visibility = gone;
         }

         view.setVisibility(visibility);
         view = ((WheelPickerBinding2)this.getBinding()).updateButton;
         view.setVisibility(0);
         if (this.selectedAlarm != null) {
            // Mask 2 clears autoSelected, so a non-empty day list keeps hasChanges true while the
            // buttons are drawn.
            this.days = this.selectedAlarm.alarmDays;
            updateDayButtons(this, this.days, false, 2);
         }
      }

   }

   /**
    * Chooses the id for the alarm at 1-based position index. Alarm-list devices get the position
    * itself; single-alarm, zero-indexed, special- and any-category devices keep alarmId; any other
    * band gets -1. Example: position 2 with stored id 7 gives 2 on an alarm-list device and 7 on a
    * single-alarm device.
    */
   public final int resolveAlarmId(int index, int alarmId) {
      DeviceModel.Companion companion = DeviceModel.Companion;
      ReflexPreferences preferences = ReflexPreferences.INSTANCE;
      WearableDevice band = preferences.getReflexBand();
      if (!companion.isAlarmListDevice(band != null ? band.productCode : null)) {
         band = preferences.getReflexBand();
         if (!companion.isSingleAlarmDevice(band != null ? band.productCode : null)) {
            band = preferences.getReflexBand();
            if (!companion.isZeroIndexedDevice(band != null ? band.productCode : null)) {
               band = preferences.getReflexBand();
               if (!app.sync.CommonUtils.isSpecialCategory(band != null ? band.productCode : null)) {
                  band = preferences.getReflexBand();
                  if (!app.sync.CommonUtils.isAnyCategory(band != null ? band.productCode : null)) {
                     index = -1;
                     return index;
                  }
               }
            }
         }

         index = alarmId;
      }

      return index;
   }

   /**
    * Returns the lowest id not used by an alarm in alarms, starting at 0 for zero-indexed devices
    * and at 1 otherwise, or -1 when the search reaches getAlarmMaxCount still finding used ids.
    * Example: maximum 5 and used ids 1, 2, 4 give 3; used ids 1 to 5 give -1, as 5 is used and
    * equals the maximum.
    */
   public final int nextFreeId() {
      ArrayList usedIds = new ArrayList<>();

      for (AlarmModel alarm : this.alarms) {
         usedIds.add(Integer.valueOf(alarm.alarmId));
      }

      DeviceModel.Companion companion = DeviceModel.Companion;
      ReflexPreferences preferences = ReflexPreferences.INSTANCE;
      WearableDevice band = preferences.getReflexBand();
      int freeId = !companion.isZeroIndexedDevice(band != null ? band.productCode : null) ? 1 : 0;
      int maxCount = preferences.getAlarmMaxCount();
      // A maximum below the first candidate, such as 0 on a device counting from 1, leaves no id
      // to give.
      if (freeId <= maxCount) {
         for (; usedIds.contains(freeId); freeId++) {
            if (freeId == maxCount) {
               return -1;
            }
         }

         return freeId;
      }

      return -1;
   }

   /**
    * Sends an add (action 0), ACTION_UPDATE or ACTION_DELETE for selectedAlarm. It copies alarms
    * into updatedAlarms with the change applied, turns that into the request the device type
    * takes, and leaves alarms itself unchanged until AlarmSaveTask runs after the band accepts.
    */
   public final void saveAlarm(int action) {
      int position = 0;
      AlarmModel selected;
      boolean alreadyExists;
      // The duplicate check runs only for add and update, and compares only with other alarms that
      // share the hour, minute and enabled flag.
      if ((action == 0 || action == this.ACTION_UPDATE) && (selected = this.selectedAlarm) != null) {
         alreadyExists = false;

         for (AlarmModel alarm : this.alarms) {
            if (alarm.alarmId != selected.alarmId && alarm.hour == selected.hour && alarm.min == selected.min && alarm.enableAlarm == selected.enableAlarm) {
               // Days chosen in the editor that the other alarm does not already have.
               Set selectedDays = CollectionsKt.toSet(this.days);
               Collection existingDays = CollectionsKt.convertToListIfNotCollection(CollectionsKt.toSet(alarm.alarmDays));
               Set remainingDays;
               if (existingDays.isEmpty()) {
                  remainingDays = CollectionsKt.toSet(selectedDays);
               } else {
                  LinkedHashSet difference;
                  if (existingDays instanceof Set) {
                     difference = new LinkedHashSet<>();
                     for (Object day : selectedDays) {
                        if (!existingDays.contains(day)) {
                           difference.add(day);
                        }
                     }
                  } else {
                     difference = new LinkedHashSet<>(selectedDays);
                     difference.removeAll(existingDays);
                  }

                  remainingDays = difference;
               }

               // A day of the other alarm whose string form appears in the comma-joined chosen
               // days makes this a duplicate. That rule does not apply when all seven days are
               // chosen; then it counts only when the other alarm also has seven days. Example:
               // Monday at 07:00 clashes with an enabled 07:00 alarm on Monday and Friday. With
               // days empty the joined string is empty and nothing matches.
               if (remainingDays.size() <= this.days.size()) {
                  String joinedDays = CollectionsKt.joinToString(this.days, ",", "", "", -1, "...", null);
                  Iterator<WeekDay> iterator = alarm.alarmDays.iterator();

                  while (iterator.hasNext()) {
                     if (StringsKt.contains(joinedDays, iterator.next().toString(), false) && (this.days.size() != 7
                             || this.days.size() == 7 && alarm.alarmDays.size() == 7 && alarm.hour == selected.hour && alarm.min == selected.min)) {
                        alreadyExists = true;
                     }
                  }
               }
            }
         }
      } else {
         alreadyExists = false;
      }

      // A duplicate shows a toast and returns before the loading state or the buttons are touched.
      if (alreadyExists) {
         Context toastContext = this.context;
         ToastAndListUtils.showToast(toastContext, R.string.alarm_already_exists, toastContext, 1);
         return;
      }

      this.setLoading(true);
      this.disableButtons();
      // Works on a copy so alarms still matches the band until AlarmSaveTask replaces it.
      ArrayList updatedAlarms = new ArrayList<>();
      updatedAlarms.clear();
      updatedAlarms.addAll(this.alarms);
      AlarmModel current = this.selectedAlarm;
      if (current != null) {
         AlarmSet request = null;
         if (action == 0) {
            updatedAlarms.add(current);
         } else if (action == this.ACTION_UPDATE) {
            int foundIndex = -1;

            // Finds the entry with the same alarmId; with several matches the last one wins, and
            // with none the list is left as copied.
            for (Object item : updatedAlarms) {
               int next = position + 1;
               // Throws if the running index wraps negative after Integer.MAX_VALUE items.
               if (position < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               if (((AlarmModel) item).alarmId == current.alarmId) {
                  foundIndex = position;
               }

               position = next;
            }

            if (foundIndex != -1) {
               updatedAlarms.set(foundIndex, current);
            }
         } else if (action == this.ACTION_DELETE) {
            // Marks the model itself as deleted, which a one-alarm request carries; a whole-list
            // request instead just leaves the alarm out after the removal below.
            current.isDelete = true;
            int foundIndex = -1;

            for (Object item : updatedAlarms) {
               int next = position + 1;
               if (position < 0) {
                  CollectionsKt.throwIndexOverflow();
                  throw null;
               }

               if (((AlarmModel) item).alarmId == current.alarmId) {
                  foundIndex = position;
               }

               position = next;
            }

            if (foundIndex != -1) {
               updatedAlarms.remove(foundIndex);
            }
         }

         // Alarm-list devices get the full updated list; single-alarm, zero-indexed, special- and
         // any-category devices get only the changed alarm; for any other band request stays null
         // and nothing is sent.
         DeviceModel.Companion companion = DeviceModel.Companion;
         ReflexPreferences preferences = ReflexPreferences.INSTANCE;
         WearableDevice band = preferences.getReflexBand();
         if (companion.isAlarmListDevice(band != null ? band.productCode : null)) {
            request = this.toAlarmRequestAll(updatedAlarms);
         } else {
            band = preferences.getReflexBand();
            if (companion.isSingleAlarmDevice(band != null ? band.productCode : null)) {
               request = this.toAlarmRequest(current, action);
            } else {
               band = preferences.getReflexBand();
               if (companion.isZeroIndexedDevice(band != null ? band.productCode : null)) {
                  request = this.toAlarmRequest(current, action);
               } else {
                  band = preferences.getReflexBand();
                  if (app.sync.CommonUtils.isSpecialCategory(band != null ? band.productCode : null)) {
                     request = this.toAlarmRequest(current, action);
                  } else {
                     band = preferences.getReflexBand();
                     if (app.sync.CommonUtils.isAnyCategory(band != null ? band.productCode : null)) {
                        request = this.toAlarmRequest(current, action);
                     }
                  }
               }
            }
         }

         // The band's answer decides what follows: a true Status2 saves locally through
         // AlarmSaveTask on the main dispatcher, a false one shows an error, closes the sheet and
         // calls actionListener.onConfirm, and Success only restores the buttons and clears
         // loading.
         if (request != null) {
            WatchCommander.INSTANCE.sendAlarms(request, new ResultListener<AlarmSet>() {
               @Override
               public final void onResult(Result<AlarmSet> result) {
                  if (result instanceof Result.Status2) {
                     if (((Result.Status2) result).status) {
                        // Passes the copied list and the action so AlarmSaveTask stores and shows
                        // exactly what the band accepted.
                        CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(Dispatchers.getMain()), null,
                                new AlarmSaveTask(AlarmDialog.this, updatedAlarms, action, null), 3);
                     } else {
                        Context toastContext = AlarmDialog.this.context;
                        ToastAndListUtils.showToast(toastContext, R.string.something_went_wrong_error, toastContext, 1);
                        AlarmDialog.this.setLoading(false);
                        AlarmDialog.this.dismissDialog();
                        SettingsCallback listener = AlarmDialog.this.actionListener;
                        if (listener != null) {
                           listener.onConfirm();
                        }
                     }
                  } else if (result instanceof Result.Success) {
                     AlarmDialog.this.enableButtons();
                     AlarmDialog.this.setLoading(false);
                  }

               }
            }, action);
         } else {
            // No request exists for this band type, so the buttons and loading state are restored
            // without contacting the band.
            this.enableButtons();
            this.setLoading(false);
         }
      }

   }

   /**
    * With alarms present, shows the list and copies alarms into the adapter before redrawing it;
    * an empty list goes straight to the new-alarm editor.
    */
   public final void refreshList() {
      boolean empty = this.alarms.isEmpty();
      boolean enabled = true;
      if (!empty) {
         View view = ((WheelPickerBinding2)this.getBinding()).recycleView;
         view.setVisibility(0);
         view = ((WheelPickerBinding2)this.getBinding()).okayButton;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).editAlarmContainer;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).deleteButton;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).updateButton;
         view.setVisibility(8);
         view = ((WheelPickerBinding2)this.getBinding()).newAlarmBtn;
         view.setVisibility(0);
         AlarmListAdapter adapter = (AlarmListAdapter)this.adapterLazy.getValue();
         ArrayList<AlarmModel> list = this.alarms;
         adapter.alarmList.clear();
         adapter.alarmList.addAll(list);
         adapter.notifyDataSetChanged();
         View newAlarmButton;
         // Once the count reaches getAlarmMaxCount the new-alarm button is dimmed, shows the limit
         // message and is disabled. Example: with a maximum of 5 and five alarms it is disabled,
         // and deleting one enables it again at the next refresh.
         if (this.alarms.size() >= ReflexPreferences.INSTANCE.getAlarmMaxCount()) {
            ((WheelPickerBinding2)this.getBinding()).newAlarmBtn.setAlpha(0.5F);
            ((WheelPickerBinding2)this.getBinding()).newAlarmBtn.setText(this.context.getString(R.string.error_max_alarm));
            newAlarmButton = ((WheelPickerBinding2)this.getBinding()).newAlarmBtn;
            enabled = false;
         } else {
            ((WheelPickerBinding2)this.getBinding()).newAlarmBtn.setAlpha(1.0F);
            ((WheelPickerBinding2)this.getBinding()).newAlarmBtn.setText(this.context.getString(R.string.new_alarm));
            newAlarmButton = ((WheelPickerBinding2)this.getBinding()).newAlarmBtn;
         }

         newAlarmButton.setEnabled(enabled);
      } else {
         this.showEditor(true);
      }

   }

   // Bit 2 of the mask resets autoSelected to false
   public static void updateDayButtons(AlarmDialog dialog, ArrayList selectedDays, boolean autoSelected, int mask) {
      // Masks 2 and 6 include the value 2 and so clear auto; mask 4 keeps the caller's
      // autoSelected, which commitPickedTime passes as true.
      boolean auto = (mask & 2) != 0 ? false : autoSelected;
      Typeface boldFont = ResourcesCompat.getFont(dialog.context, R.font.poppins_extra_bold);
      Typeface regularFont = ResourcesCompat.getFont(dialog.context, R.font.poppins_regular);
      int selectedColor = AppHelpersKt.resolveThemeAttribute(dialog.context, R.attr.colorAccent);
      int normalColor = AppHelpersKt.resolveThemeAttribute(dialog.context, R.attr.colorOnSecondary);
      // Days the user set, or days loaded for an edit, mark the alarm as changed; the automatic
      // day pick does not, so commitPickedTime can keep replacing it.
      if (selectedDays.size() > 0 && !auto) {
         dialog.hasChanges = true;
      }

      // Each weekday label is bold and in the accent colour when its WeekDay is in selectedDays,
      // and regular in the normal colour otherwise.
      TextView dayView = ((WheelPickerBinding2)dialog.getBinding()).mondayText;
      WeekDay day = WeekDay.MONDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).mondayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      dayView = ((WheelPickerBinding2)dialog.getBinding()).tuesdayText;
      day = WeekDay.TUESDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).tuesdayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      dayView = ((WheelPickerBinding2)dialog.getBinding()).wednesdayText;
      day = WeekDay.WEDNESDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).wednesdayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      dayView = ((WheelPickerBinding2)dialog.getBinding()).thursdayText;
      day = WeekDay.THURSDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).thursdayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      dayView = ((WheelPickerBinding2)dialog.getBinding()).fridayText;
      day = WeekDay.FRIDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).fridayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      dayView = ((WheelPickerBinding2)dialog.getBinding()).saturdayText;
      day = WeekDay.SATURDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).saturdayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      // After the single days, the everyday label is highlighted when the list holds seven or more
      // entries, judged by count alone.
      dayView = ((WheelPickerBinding2)dialog.getBinding()).sundayText;
      day = WeekDay.SUNDAY;
      dayView.setTypeface(selectedDays.contains(day) ? boldFont : regularFont);
      ((WheelPickerBinding2)dialog.getBinding()).sundayText.setTextColor(selectedDays.contains(day) ? selectedColor : normalColor);
      ((WheelPickerBinding2)dialog.getBinding()).everydayText.setTypeface(selectedDays.size() < 7 ? regularFont : boldFont);
      ((WheelPickerBinding2)dialog.getBinding()).everydayText.setTextColor(selectedDays.size() < 7 ? normalColor : selectedColor);
   }

   /**
    * Turns off the three editor action buttons while a load or save runs; refreshList handles the
    * new-alarm button separately.
    */
   public final void disableButtons() {
      ((WheelPickerBinding2)this.getBinding()).okayButton.setEnabled(false);
      ((WheelPickerBinding2)this.getBinding()).deleteButton.setEnabled(false);
      this.getBinding().updateButton.setEnabled(false);
   }

   /**
    * Logs how long the sheet was open, then closes it and notifies dismissListener. Setting
    * openedAt to 0 stops a later pause from logging the same period again.
    */
   public final void dismissDialog() {
      if (this.openedAt > 0L) {
         Analytics.logDuration(this.openedAt, "alarm", app.sync.CommonUtils.secondsSince(this.openedAt));
      }

      this.openedAt = 0L;
      this.getBottomSheetBuilder().dismiss();
      if (this.dismissListener != null) {
         this.dismissListener.onDismiss();
      }

   }

   /**
    * Counterpart of disableButtons, called once a load or save has finished.
    */
   public final void enableButtons() {
      ((WheelPickerBinding2)this.getBinding()).okayButton.setEnabled(true);
      ((WheelPickerBinding2)this.getBinding()).deleteButton.setEnabled(true);
      this.getBinding().updateButton.setEnabled(true);
   }

   /**
    * Shows and animates the loading overlay, or stops the animation before hiding both the icon
    * and its container.
    */
   public final void setLoading(boolean loading) {
      if (loading) {
         View loadingContainer = ((WheelPickerBinding2)this.getBinding()).loadingContainer;
         loadingContainer.setVisibility(0);
         View loadingIcon = ((WheelPickerBinding2)this.getBinding()).loadingIcon;
         loadingIcon.setVisibility(0);
         ((WheelPickerBinding2)this.getBinding()).loadingIcon.start();
      } else {
         ((WheelPickerBinding2)this.getBinding()).loadingIcon.stop();
         View loadingIcon = ((WheelPickerBinding2)this.getBinding()).loadingIcon;
         loadingIcon.setVisibility(8);
         View loadingContainer = ((WheelPickerBinding2)this.getBinding()).loadingContainer;
         loadingContainer.setVisibility(8);
      }

   }

   /**
    * Until the user picks days, sets a single default day: the next day on which the wheel time
    * occurs. Example: at 22:00 on a Wednesday, picking 21:30 gives a time already past, so the
    * calendar moves to Thursday and days becomes [THURSDAY].
    */
   public final void commitPickedTime() {
      if (!this.hasChanges) {
         Calendar calendar = CommonUtils.newEnglishCalendar();
         if (DateFormat.is24HourFormat(Reflex.Companion.getAppContext())) {
            // The console line shows raw wheel positions, not the labels.
            String picked = ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.getCurrentItemPosition() + ":" + ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.getCurrentItemPosition();
            System.out.println((Object) picked);
            calendar.set(11, ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.getCurrentItemPosition());
            calendar.set(12, ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.getCurrentItemPosition());
         } else {
            String picked = ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.getCurrentItemPosition() + ":" + ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.getCurrentItemPosition();
            System.out.println((Object) picked);
            // Calendar.HOUR takes 0 to 11, matching the 12-hour wheel where position 0 shows 12,
            // and field 9, AM_PM, takes the AM/PM wheel position.
            calendar.set(10, ((WheelPickerBinding2)this.getBinding()).hourWheelPicker.getCurrentItemPosition());
            calendar.set(12, ((WheelPickerBinding2)this.getBinding()).minuteWheelPicker.getCurrentItemPosition());
            calendar.set(9, ((WheelPickerBinding2)this.getBinding()).amPmWheelPicker.getCurrentItemPosition());
         }

         calendar.set(13, 0);
         String pickedTime = calendar.getTime().toString();
         System.out.println((Object) pickedTime);
         // Both calendars have seconds zeroed before the picked time is compared with now.
         long saveTime = calendar.getTime().getTime();
         Calendar nowEng = CommonUtils.newEnglishCalendar();
         nowEng.set(13, 0);
         // A time already past today rolls over to tomorrow
         if (saveTime < nowEng.getTime().getTime()) {
            calendar.add(6, 1);
         }

         // Field 7 is Calendar.DAY_OF_WEEK, running from 1 for Sunday to 7 for Saturday; days
         // becomes the one matching WeekDay.
         switch (calendar.get(7)) {
            case 1:
               this.days.clear();
               this.days.add(WeekDay.SUNDAY);
               break;
            case 2:
               this.days.clear();
               this.days.add(WeekDay.MONDAY);
               break;
            case 3:
               this.days.clear();
               this.days.add(WeekDay.TUESDAY);
               break;
            case 4:
               this.days.clear();
               this.days.add(WeekDay.WEDNESDAY);
               break;
            case 5:
               this.days.clear();
               this.days.add(WeekDay.THURSDAY);
               break;
            case 6:
               this.days.clear();
               this.days.add(WeekDay.FRIDAY);
               break;
            case 7:
               this.days.clear();
               this.days.add(WeekDay.SATURDAY);
               break;
            default:
               return;
         }

         // Mask 4 keeps autoSelected true, so drawing this automatic pick leaves hasChanges false.
         updateDayButtons(this, this.days, true, 4);
      }

   }
}
