/*
 * Wraps one deferred action as a Runnable that holds two untyped arguments and an integer
 * selector. run() casts the arguments to whatever types the selector's branch expects and then
 * performs that one branch only. The branches are unrelated to each other. They cover renderer
 * event delivery, surface swapping, one-time provider fulfilment, set collection, event handler
 * dispatch, experiment activation, seek bar stepping, list and subtitle refresh, OTA file storage,
 * camera provider publication, and BLE scan, read, service discovery and command handling. The
 * creator must pair each selector with arguments of exactly the cast types, or run() fails with a
 * ClassCastException. The task keeps no state of its own between runs; each branch works only on
 * fields of the objects it was given.
 */
package player.core;

import kotlin.collections.CollectionsKt;

import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.Log;
import android.view.Surface;
import android.widget.TextView;

import androidx.lifecycle.MutableLiveData;

import abt.AbtService;
import abt.Experiment;
import abt.ExperimentException;
import api.request.MultiSport;
import app.adapters.MultiSportAdapter;
import app.adapters.SeekBarController;
import app.bluetooth.comm.BluetoothCommManager;
import app.bluetooth2.BandResult;
import app.bluetooth2.BleDevice;
import app.bluetooth2.BtCommand;
import app.bluetooth2.PeripheralCallbacks;
import app.bluetooth2.UuidFilter;
import app.callback2.Provider;
import app.callback2.Source;
import app.core.model.SportType;
import app.dashboard.data.ReflexPreferences;
import app.databinding.DashboardBinding;
import app.databinding.SettingsBinding2;
import app.dispatch.DafitBtCallingCommand;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DataCallback;
import app.dispatch.Result;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.model.TimeScale;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import app.util.Builders;
import app.util2.CommonUtils;
import app.util2.EventQueue;
import app.util2.ExperimentController;
import app.watch.BandManager;
import ble.command.BleCommandManager;
import camera.CameraXViewModel;
import camera.SafeRunner;
import components.ProviderHolder;
import components.SetHolder;
import com.google.firebase.events.Event;
import com.google.firebase.events.EventHandler;
import experiments.ExperimentPayload;
import caldabex.reflex.ReflexOTAData;
import caldabex.reflex.fragment.MultiSportListFragment;
import caldabex.reflex.fragment.ReflexGamesFragment;
import surface.SurfaceOwner;
import app.callbacks.CountryCodeClickBinder;
import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Runnable that performs one of several deferred callbacks, selected by {@code type},
 * on the two objects it was created with.
 */
public final class CallbackTask implements Runnable {
    /**
     * First argument, whose runtime type depends on type: for example a ListenerHolder for types 0
     * and 1, a SurfaceOwner for type 2 and a BleDevice for type 19.
     */
    public final Object first;
    /**
     * Second argument, usually the payload delivered to or used with the first: for example the
     * VideoSize for type 0, the Exception for type 1 or the new SurfaceTexture for type 2.
     */
    public final Object second;
    /**
     * Selector read by run(). Values 0 to 20 each have their own branch, and every other value,
     * negative ones or 21 and up included, falls through to the GATT service discovery branch.
     */
    public final int type;

    @Override
    public final void run() {
        // The checks are nested negations, so the lowest selectors are handled by the outermost
        // else blocks at the bottom: type 0 is the last block in the text, type 1 the one above
        // it, and type 2 the one above that.
        int i = this.type;
        if (i != 0) {
            if (i != 1) {
                if (i != 2) {
                    boolean equals = true;
                    if (i == 3) {
                        // Type 3 fulfils a ProviderHolder exactly once: its state must still be
                        // the UNSET marker, otherwise the call is rejected with an
                        // IllegalStateException before anything is changed.
                        ProviderHolder providerHolder = (ProviderHolder) this.first;
                        Provider provider = (Provider) this.second;
                        if (providerHolder.state != ProviderHolder.UNSET) {
                            throw new IllegalStateException("provide() can be called only once.");
                        }
                        Source.Listener listener = null;
                        // The listener is taken and cleared and the new state stored under the
                        // holder's own lock, so the three changes appear together to any code that
                        // also locks the holder; the listener is then invoked after the block, so
                        // its code does not run while the lock is held.
                        synchronized (providerHolder) {
                            listener = providerHolder.listener;
                            providerHolder.listener = null;
                            providerHolder.state = provider;
                        }
                        listener.onResult(provider);
                    } else if (i == 4) {
                        // Type 4 feeds a SetHolder. Once its values set exists, the provider is
                        // resolved at once and its result added there. Until then, the unresolved
                        // provider itself is queued in providers. Both paths run under the
                        // holder's lock.
                        SetHolder setHolder = (SetHolder) this.first;
                        Provider provider2 = (Provider) this.second;
                        Object obj = provider2;
                        synchronized (setHolder) {
                            if (setHolder.values != null) {
                                obj = provider2.get();
                                setHolder.values.add(obj);
                            } else {
                                setHolder.providers.add(obj);
                            }
                        }
                    } else if (i == 5) {
                        // Type 5 hands a Firebase events Event to the EventHandler stored as the
                        // key of a map entry; the entry's value is not read.
                        Map.Entry entry = (Map.Entry) this.first;
                        Event event = (Event) this.second;
                        ((EventHandler) entry.getKey()).handle(event);
                    } else if (i == 6) {
                        // Type 6 converts an ExperimentPayload into an Experiment, copying name,
                        // value, trigger event, start time as a Date, time to live and expiry. It
                        // then registers that experiment with the controller's AbtService as the
                        // only one passed in.
                        ExperimentController experimentController = (ExperimentController) this.first;
                        ExperimentPayload experimentPayload = (ExperimentPayload) this.second;
                        Objects.requireNonNull(experimentController);
                        try {
                            CommonUtils.logDebug("Updating active experiment: " + experimentPayload.toString());
                            AbtService abtService = experimentController.abtService;
                            String[] strArr = Experiment.KEYS;
                            String name = experimentPayload.getName();
                            String value = experimentPayload.getValue();
                            String triggerEvent = experimentPayload.getTriggerEvent();
                            long startTimeMillis = experimentPayload.getStartTimeMillis();
                            Date date = new Date(startTimeMillis);
                            long timeToLiveMillis = experimentPayload.getTimeToLiveMillis();
                            long expireMillis = experimentPayload.getExpireMillis();
                            Experiment experiment = new Experiment(name, value, triggerEvent, date, timeToLiveMillis, expireMillis);
                            // The service is initialized before validation, and validate throws
                            // ExperimentException when the parameter map is rejected; the catch
                            // below turns that into a logged error instead of propagating it.
                            abtService.ensureInitialized();
                            String[] strArr2 = Experiment.KEYS;
                            Experiment.validate(experiment.getParams());
                            ArrayList arrayList = new ArrayList();
                            Map<String, String> params = experiment.getParams();
                            ((HashMap) params).remove("triggerEvent");
                            arrayList.add(Experiment.fromMap(params));
                            // A one-element list is passed, so this call carries just the single
                            // experiment built above.
                            abtService.setExperiments(arrayList);
                        } catch (ExperimentException e) {
                            CommonUtils.logError(Builders.newBuilder("Unable to set experiment as active with ABT, missing analytics?\n").append(e.getMessage()).toString());
                        }
                    } else if (i == 7) {
                        EventQueue.Event event2 = (EventQueue.Event) this.first;
                        LinkedBlockingQueue linkedBlockingQueue = EventQueue.queue;
                        Objects.requireNonNull(event2);
                        throw null;
                    } else if (i == 8) {
                        EventQueue.Task task = (EventQueue.Task) this.first;
                        LinkedBlockingQueue linkedBlockingQueue2 = EventQueue.queue;
                        Objects.requireNonNull(task);
                        throw null;
                    } else if (i == 9) {
                        // Type 9 sets the progress bar to the last index of the entries list and
                        // redraws the chart: 10 entries give progress 9, and an empty list gives
                        // -1.
                        MultiSportAdapter.MultiSportViewHolder multiSportViewHolder = (MultiSportAdapter.MultiSportViewHolder) this.first;
                        ArrayList arrayList2 = (ArrayList) this.second;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiSportViewHolder, "$holder");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(arrayList2, "$entries");
                        multiSportViewHolder.binding.progressBar.setProgress(arrayList2.size() - 1);
                        multiSportViewHolder.binding.chartView.invalidate();
                    } else if (i == 10) {
                        // Type 10 moves the seek bar by one step. It steps down when the
                        // controller's pendingUpdate flag is set and up otherwise, then
                        // reschedules the controller's update in the same direction.
                        MultiSportAdapter.MultiSportViewHolder multiSportViewHolder2 = (MultiSportAdapter.MultiSportViewHolder) this.first;
                        SeekBarController seekBarController = (SeekBarController) this.second;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiSportViewHolder2, "$holder");
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(seekBarController, "this$0");
                        int progress = multiSportViewHolder2.binding.seekBar.getProgress();
                        // Stepping down stops at 0: any progress below 1 returns unchanged, so 1
                        // becomes 0 but 0 stays 0.
                        if (seekBarController.pendingUpdate) {
                            if (progress < 1) {
                                return;
                            }
                            progress--;
                        } else if (progress > 25) {
                            return;
                        } else {
                            progress++;
                        }
                        // The bar is read again, so nothing is rescheduled when the stepped value
                        // matches what the bar now shows.
                        if (progress == multiSportViewHolder2.binding.seekBar.getProgress()) {
                            return;
                        }
                        // The queued updateRunnable is removed before the new progress is set, and
                        // then scheduleUpdate is called again with the same direction flag.
                        seekBarController.handler.removeCallbacks(seekBarController.updateRunnable);
                        multiSportViewHolder2.binding.seekBar.setProgress(progress);
                        seekBarController.scheduleUpdate(seekBarController.pendingUpdate);
                    } else if (i != 11) {
                        int i2 = 0;
                        if (i != 12) {
                            if (i == 13) {
                                // Type 13 starts a firmware update from the given file path
                                // through the command manager's update manager.
                                BleCommandManager bleCommandManager = (BleCommandManager) this.first;
                                String str = (String) this.second;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bleCommandManager, "this$0");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(str, "$firmwarePath");
                                bleCommandManager.getUpdateManager().startUpdate(str);
                            } else if (i == 14) {
                                // Type 14 applies a loaded activity list to the multi-sport
                                // screen. A non-empty list refreshes the adapter, the selected
                                // position and the subtitle. A null or empty list empties the
                                // adapter and blanks the title, subtitle and footer texts.
                                List list = (List) this.first;
                                MultiSportListFragment multiSportListFragment = (MultiSportListFragment) this.second;
                                kotlin.Lazy lazy = MultiSportListFragment.heartRateZonesLazy;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(multiSportListFragment, "this$0");
                                // equals starts as true and turns false only for a non-null,
                                // non-empty list, so below it means "nothing to show".
                                if (list != null && !list.isEmpty()) {
                                    equals = false;
                                }
                                if (!equals) {
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list, "list");
                                    Iterator it = list.iterator();
                                    while (it.hasNext()) {
                                        MultiSport multiSport = (MultiSport) it.next();
                                        // While the fragment's sport types include MULTI_SPORT,
                                        // every item's complete flag is cleared; the membership
                                        // test gives the same answer for each item in the loop.
                                        if (multiSportListFragment.sportTypes.contains(SportType.MULTI_SPORT)) {
                                            multiSport.complete = false;
                                        }
                                    }
                                    // The adapter's static selected position becomes the index of
                                    // the fragment's current multiSport, or 0 when it is not in
                                    // the list: indexOf returns -1 and i2 keeps its initial 0.
                                    int indexOf = list.indexOf(multiSportListFragment.multiSport);
                                    if (indexOf != -1) {
                                        i2 = indexOf;
                                    }
                                    MultiSportAdapter.Companion companion = MultiSportAdapter.Companion;
                                    MultiSportAdapter.selectedPosition = i2;
                                    MultiSportAdapter multiSportAdapter = multiSportListFragment.adapter;
                                    if (multiSportAdapter != null) {
                                        // Submitting null before the list makes the differ start
                                        // from empty, so the new list replaces the old one whole
                                        // rather than being diffed against it.
                                        multiSportAdapter.differ.submitList(null);
                                        multiSportAdapter.differ.submitList(list);
                                    }
                                    TextView textView = multiSportListFragment.getBinding().subtitleView;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(textView, "binding.tvLastActivityInfo");
                                    int size = list.size();
                                    TimeScale timeScale = multiSportListFragment.timeScale;
                                    // The subtitle reads as the period text, a '-', the count and
                                    // " Activities", or " Activity" for a count of exactly 1. The
                                    // period depends on the time scale ordinal: 0 gives one date
                                    // with an ordinal suffix, 1 a week range and 2 a month. For
                                    // example, a month scale with 3 items gives the formatted
                                    // month followed by "-3 Activities".
                                    int ordinal = timeScale.ordinal();
                                    String str2 = " Activities";
                                    if (ordinal == 0) {
                                        StringBuilder sb = new StringBuilder();
                                        sb.append(AppHelpersKt.formatDateWithOrdinal(multiSportListFragment.selectedDate));
                                        sb.append('-');
                                        sb.append(size);
                                        if (size == 1) {
                                            str2 = " Activity";
                                        }
                                        sb.append(str2);
                                        textView.setText(sb.toString());
                                    } else if (ordinal != 1) {
                                        if (ordinal == 2) {
                                            if (size == 1) {
                                                StringBuilder sb2 = new StringBuilder();
                                                sb2.append((Object) CommonUtils.monthFormat().format(multiSportListFragment.selectedDate));
                                                sb2.append('-');
                                                sb2.append(size);
                                                sb2.append(" Activity");
                                                textView.setText(sb2.toString());
                                            } else {
                                                StringBuilder sb3 = new StringBuilder();
                                                sb3.append((Object) CommonUtils.monthFormat().format(multiSportListFragment.selectedDate));
                                                sb3.append('-');
                                                sb3.append(size);
                                                sb3.append(str2);
                                                textView.setText(sb3.toString());
                                            }
                                        } else {
                                            // Any ordinal above 2 is rejected with an exception,
                                            // so a new TimeScale constant needs its own branch
                                            // here.
                                            throw new kotlin.NoWhenBranchMatchedException();
                                        }
                                    } else if (multiSportListFragment.getViewModel().useAlternateWeek) {
                                        if (size == 1) {
                                            StringBuilder sb4 = new StringBuilder();
                                            sb4.append((Object) AppHelpersKt.formatSevenDayRange(multiSportListFragment.selectedDate));
                                            sb4.append('-');
                                            sb4.append(size);
                                            sb4.append(" Activity");
                                            textView.setText(sb4.toString());
                                        } else {
                                            StringBuilder sb5 = new StringBuilder();
                                            sb5.append((Object) AppHelpersKt.formatSevenDayRange(multiSportListFragment.selectedDate));
                                            sb5.append('-');
                                            sb5.append(size);
                                            sb5.append(str2);
                                            textView.setText(sb5.toString());
                                        }
                                    } else if (size == 1) {
                                        StringBuilder sb6 = new StringBuilder();
                                        sb6.append((Object) AppHelpersKt.formatWeekRange(multiSportListFragment.selectedDate));
                                        sb6.append('-');
                                        sb6.append(size);
                                        sb6.append(" Activity");
                                        textView.setText(sb6.toString());
                                    } else {
                                        StringBuilder sb7 = new StringBuilder();
                                        sb7.append((Object) AppHelpersKt.formatWeekRange(multiSportListFragment.selectedDate));
                                        sb7.append('-');
                                        sb7.append(size);
                                        sb7.append(str2);
                                        textView.setText(sb7.toString());
                                    }
                                    StringBuilder sb8 = new StringBuilder();
                                    MultiSportAdapter.Companion companion2 = MultiSportAdapter.Companion;
                                    // After the refresh, the selected adapter position is written
                                    // to standard output.
                                    String str3 = CountryCodeClickBinder.appendAndBuild(sb8, MultiSportAdapter.selectedPosition, "MultiSportAdapter.selectedItem");
                                    System.out.println((Object) str3);
                                } else {
                                    MultiSportAdapter multiSportAdapter2 = multiSportListFragment.adapter;
                                    if (multiSportAdapter2 != null) {
                                        // The empty path follows the same null-then-list order, so
                                        // stale rows are dropped rather than diffed.
                                        kotlin.collections.EmptyList emptyList = kotlin.collections.EmptyList.INSTANCE;
                                        multiSportAdapter2.differ.submitList(null);
                                        multiSportAdapter2.differ.submitList(emptyList);
                                    }
                                    multiSportListFragment.getBinding().titleView.setText("");
                                    multiSportListFragment.getBinding().subtitleView.setText("");
                                    multiSportListFragment.getBinding().footerView.setText("");
                                }
                            } else if (i == 15) {
                                // Type 15 scrolls the reflex games list to the captured position
                                // only if it is not -1 and is below the size of dayItems: position
                                // 5 with 3 day items is ignored.
                                kotlin.jvm.internal.Ref.IntRef selectedPosition = (kotlin.jvm.internal.Ref.IntRef) this.first;
                                ReflexGamesFragment reflexGamesFragment = (ReflexGamesFragment) this.second;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(selectedPosition, "$selectedPosition");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reflexGamesFragment, "this$0");
                                int i5 = selectedPosition.element;
                                if (i5 != -1 && i5 < reflexGamesFragment.dayItems.size()) {
                                    reflexGamesFragment.getBinding().itemList.scrollToPosition(selectedPosition.element);
                                }
                            } else if (i == 16) {
                                // Type 16 publishes the camera provider to LiveData.
                                // LiveData.setValue must be called on the main thread, so this
                                // task has to run there. future.get() blocks until the provider is
                                // ready, and a failed or interrupted future is only logged, with
                                // the LiveData left unset by this call.
                                CameraXViewModel cameraXViewModel = (CameraXViewModel) this.first;
                                Future future = (Future) this.second;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(cameraXViewModel, "this$0");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(future, "$cameraProviderFuture");
                                try {
                                    MutableLiveData cameraProviderData = cameraXViewModel.cameraProvider;
                                    kotlin.jvm.internal.Intrinsics.checkNotNull(cameraProviderData);
                                    cameraProviderData.setValue(future.get());
                                } catch (ExecutionException | InterruptedException e2) {
                                    Log.e("CameraXViewModel", "Unhandled exception", e2);
                                }
                            } else if (i != 17) {
                                if (i == 18) {
                                    // Type 18 wraps the scanned platform device in a new BleDevice
                                    // that shares the scanner's context, callback and handler. It
                                    // then reports that device together with the raw ScanResult,
                                    // so each delivery builds a fresh BleDevice.
                                    BandResult bandResult = (BandResult) this.first;
                                    ScanResult scanResult = (ScanResult) this.second;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bandResult, "this$0");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(scanResult, "$result");
                                    Context context = bandResult.context;
                                    BluetoothDevice device = scanResult.getDevice();
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(device, "result.device");
                                    bandResult.centralCallbacks.onScanResult(new BleDevice(context, device, bandResult.callback, bandResult.handler), scanResult);
                                } else if (i == 19) {
                                    // Type 19 reads one characteristic, but only while the device
                                    // is connected.
                                    BleDevice bleDevice = (BleDevice) this.first;
                                    BluetoothGattCharacteristic bluetoothGattCharacteristic = (BluetoothGattCharacteristic) this.second;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bleDevice, "this$0");
                                    if (bleDevice.isConnected()) {
                                        BluetoothGatt bluetoothGatt = bleDevice.gatt;
                                        // A missing gatt counts as a failed read, as does an explicit read failure.
                                        boolean readFailed = bluetoothGatt == null || !bluetoothGatt.readCharacteristic(bluetoothGattCharacteristic);
                                        // When the read request is accepted, retryCount is
                                        // incremented and the method returns without calling
                                        // finishCommand, so the current command stays open here.
                                        if (!readFailed) {
                                            Log.d("BT_Peripheral", Builders.newBuilder("reading characteristic ").append(bluetoothGattCharacteristic.getUuid()).toString());
                                            bleDevice.retryCount++;
                                            return;
                                        }
                                        Log.e("BT_Peripheral", Builders.newBuilder("readCharacteristic failed for characteristic: ").append(bluetoothGattCharacteristic.getUuid()).toString());
                                        Logger2.log("readCharacteristic failed for characteristic: " + bluetoothGattCharacteristic.getUuid() + ", value-" + bluetoothGattCharacteristic.getValue(), LogLevel.ERROR, 4);
                                    }
                                    // finishCommand runs right away when the device is
                                    // disconnected or the read could not be started.
                                    bleDevice.finishCommand();
                                } else if (i != 20) {
                                    // This branch handles type 21 and up, negative values and any
                                    // other selector not matched above. It treats the first
                                    // argument as discovered GATT services and the second as the
                                    // device that owns them.
                                    List<BluetoothGattService> list3 = (List) this.first;
                                    BleDevice bleDevice2 = (BleDevice) this.second;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bleDevice2, "this$0");
                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(list3, "services");
                                    for (BluetoothGattService bluetoothGattService : list3) {
                                        Iterable<BluetoothGattCharacteristic> characteristics = bluetoothGattService.getCharacteristics();
                                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(characteristics, "service.characteristics");
                                        for (BluetoothGattCharacteristic bluetoothGattCharacteristic2 : characteristics) {
                                            ArrayList arrayList3 = UuidFilter.ignoredUuids;
                                            String uuidString;
                                            UUID uuid;
                                            if (bluetoothGattCharacteristic2 != null && (uuid = bluetoothGattCharacteristic2.getUuid()) != null) {
                                                uuidString = uuid.toString();
                                            } else {
                                                uuidString = null;
                                            }
                                            // A characteristic is skipped when its UUID string is
                                            // in UuidFilter.ignoredUuids; a null characteristic or
                                            // UUID is looked up as null and is skipped only if
                                            // null is in that list.
                                            if (!CollectionsKt.contains(arrayList3, uuidString)) {
                                                PeripheralCallbacks peripheralCallbacks = bleDevice2.peripheralCallbacks;
                                                boolean canNotify;
                                                // Without peripheral callbacks no characteristic is
                                                // judged notifiable, so notifyCharacteristics gains
                                                // nothing on this pass.
                                                if (peripheralCallbacks != null) {
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bluetoothGattCharacteristic2, "characteristic");
                                                    canNotify = peripheralCallbacks.canNotify(bluetoothGattCharacteristic2);
                                                } else {
                                                    canNotify = false;
                                                }
                                                if (canNotify) {
                                                    HashSet<BluetoothGattCharacteristic> hashSet = bleDevice2.notifyCharacteristics;
                                                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(bluetoothGattCharacteristic2, "characteristic");
                                                    // notifyCharacteristics is a set, so a
                                                    // characteristic seen again is not added twice.
                                                    hashSet.add(bluetoothGattCharacteristic2);
                                                }
                                            }
                                        }
                                    }
                                    // The callbacks are told about the services only after the
                                    // notify set is filled, and notifyServicesDiscovered runs
                                    // last, whether or not callbacks are present.
                                    PeripheralCallbacks peripheralCallbacks2 = bleDevice2.peripheralCallbacks;
                                    if (peripheralCallbacks2 != null) {
                                        peripheralCallbacks2.onServicesFound(list3);
                                    }
                                    bleDevice2.notifyServicesDiscovered();
                                } else {
                                    // Type 20 runs a queued BLE command's runnable. If it throws,
                                    // the failure is logged with the device address and
                                    // finishCommand is called. On a normal return finishCommand is
                                    // not called here.
                                    BtCommand btCommand = (BtCommand) this.first;
                                    BleDevice bleDevice3 = (BleDevice) this.second;
                                    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(bleDevice3, "this$0");
                                    try {
                                        btCommand.runnable.run();
                                    } catch (Exception e3) {
                                        Log.e("BT_Peripheral", Builders.newBuilder("command exception for device '").append(bleDevice3.getAddress()).append("' - ").append(e3).toString());
                                        Logger2.log("command exception for device '" + bleDevice3.getAddress() + "' - " + e3, LogLevel.WARNING, 4);
                                        bleDevice3.finishCommand();
                                    }
                                }
                            } else {
                                // Type 17 runs the wrapped command only while the SafeRunner's
                                // cancelled flag is false. The flag is checked once, before the
                                // command starts.
                                SafeRunner safeRunner2 = (SafeRunner) this.first;
                                Runnable runnable = (Runnable) this.second;
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(safeRunner2, "this$0");
                                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(runnable, "$command");
                                if (!safeRunner2.cancelled.get()) {
                                    runnable.run();
                                }
                            }
                        } else {
                            // Type 12 stores an OTA firmware file for the band's MAC address
                            // through the classic wearable's communication manager. When that
                            // manager is the Dafit one, its binding info is refreshed first. The
                            // shared BluetoothCommManager must already exist, or requireNonNull
                            // throws with the given message.
                            ReflexOTAData reflexOTAData = (ReflexOTAData) this.first;
                            File file = (File) this.second;
                            BluetoothCommManager bluetoothCommManager = BluetoothCommManager.instance;
                            Objects.requireNonNull(bluetoothCommManager, "Communication manager is not initialized.");
                            String otaDeviceMacAddress = reflexOTAData.getOtaDeviceMacAddress();
                            String absolutePath = file.getAbsolutePath();
                            String str4 = "";
                            // A null absolute path is stored as an empty string rather than passed
                            // on as null.
                            if (absolutePath == null) {
                                absolutePath = str4;
                            }
                            ReflexPreferences reflexPreferences = ReflexPreferences.INSTANCE;
                            // The last binding time falls back to the current time when the
                            // preference has never been written.
                            long j = ReflexPreferences.prefs.getLong("pref_dafit_last_binding_time", new Date().getTime());
                            BluetoothCommManager bluetoothCommManager2 = BluetoothCommManager.instance;
                            Objects.requireNonNull(bluetoothCommManager2, "Communication manager is not initialized.");
                            String processor = bluetoothCommManager2.getOtaConfig().getProcessor();
                            WearableDevice reflexBand = reflexPreferences.getReflexBand();
                            String str5;
                            // The product code and the band's current version each fall back to an
                            // empty string when the band, its OTA data or the field itself is
                            // missing.
                            if (reflexBand == null || (str5 = reflexBand.productCode) == null) {
                                str5 = str4;
                            }
                            ReflexOTAData reflexOtaData = reflexPreferences.getReflexOtaData();
                            if (reflexOtaData != null) {
                                String bandCurrentVersion = reflexOtaData.getBandCurrentVersion();
                                if (bandCurrentVersion != null) {
                                    str4 = bandCurrentVersion;
                                }
                            }
                            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otaDeviceMacAddress, "macAddress");
                            BandManager bandManager = bluetoothCommManager.classicWearable;
                            // With no classic wearable manager, neither the binding info nor the
                            // file is stored.
                            if (bandManager != null) {
                                if (bandManager.getCommunicationManager() instanceof DafitCommunicationManager) {
                                    ((DafitCommunicationManager) bandManager.getCommunicationManager()).updateBindingInfo(j, str5, str4);
                                }
                                bandManager.getCommunicationManager().store(otaDeviceMacAddress, absolutePath, processor);
                            }
                        }
                    } else {
                        // Type 11 passes the string to the command's current callback as a
                        // Result.Success. It then sends the command's UUID through the shared
                        // Dafit manager, which must already exist or requireNonNull throws.
                        DafitBtCallingCommand dafitBtCallingCommand = (DafitBtCallingCommand) this.first;
                        String str6 = (String) this.second;
                        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dafitBtCallingCommand, "this$0");
                        DataCallback dataCallback = dafitBtCallingCommand.currentCallback;
                        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(str6, "it");
                        dataCallback.onResult(new Result.Success<>(str6));
                        DafitCommunicationManager dafitCommunicationManager = DafitCommunicationManager.instance;
                        Objects.requireNonNull(dafitCommunicationManager, "Dafit communication manager is not initialized.");
                        dafitCommunicationManager.sendCommand(dafitBtCallingCommand.getUuid());
                    }
                } else {
                    // Type 2 swaps a SurfaceOwner onto a new SurfaceTexture. A Surface is built
                    // over the texture and both are stored before any listener is told. The
                    // previous texture and surface are released only after every listener has
                    // received the new surface.
                    SurfaceOwner surfaceOwner = (SurfaceOwner) this.first;
                    SurfaceTexture surfaceTexture = (SurfaceTexture) this.second;
                    SurfaceTexture surfaceTexture2 = surfaceOwner.surfaceTexture;
                    Surface surface = surfaceOwner.surface;
                    Surface surface2 = new Surface(surfaceTexture);
                    surfaceOwner.surfaceTexture = surfaceTexture;
                    surfaceOwner.surface = surface2;
                    for (SurfaceOwner.SurfaceListener surfaceListener : surfaceOwner.listeners) {
                        surfaceListener.onSurfaceChanged(surface2);
                    }
                    if (surfaceTexture2 != null) {
                        surfaceTexture2.release();
                    }
                    if (surface != null) {
                        surface.release();
                    }
                }
            } else {
                // Type 1 forwards a renderer error to the holder's listener on whatever thread is
                // running this task.
                RendererEventListener.ListenerHolder listenerHolder = (RendererEventListener.ListenerHolder) this.first;
                Exception exc = (Exception) this.second;
                RendererEventListener rendererEventListener = listenerHolder.listener;
                rendererEventListener.onError(exc);
            }
        } else {
            // Type 0 forwards a video size change to the holder's listener.
            RendererEventListener.ListenerHolder listenerHolder2 = (RendererEventListener.ListenerHolder) this.first;
            VideoSize videoSize = (VideoSize) this.second;
            RendererEventListener rendererEventListener2 = listenerHolder2.listener;
            rendererEventListener2.onVideoSizeChanged(videoSize);
        }
    }

    /**
     * The arguments are stored without checks, so a wrong type for the selector only shows up as a
     * ClassCastException when run() casts it.
     */
    public CallbackTask(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }
}
