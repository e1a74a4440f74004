/*
 * One observer class serves many LiveData streams. Each singleton carries an index, and onChanged
 * casts the incoming value to the type that stream emits and handles it in the matching branch.
 * Branches react to unit-system sync results, band connection and binding changes, numeric band
 * readings, music commands from the band, band readiness, a failed phone-info save, and server
 * responses holding notes or settings. Readings are stored from coroutines on the IO dispatcher.
 * Bluetooth branches go through the BluetoothCommManager singleton, which must exist before those
 * events arrive or requireNonNull throws.
 */
package caldabex.reflex.callbacks;

import kotlinx.coroutines.CoroutineScopeKt;

import android.content.Intent;

import androidx.lifecycle.Observer;

import kotlin.Pair;
import kotlin.jvm.internal.Intrinsics;

import java.util.Objects;

import app.core.model.MusicControl;
import app.dashboard.data.ReflexPreferences;
import app.datasave.DataSaveHelper;
import app.datasave.Resource;
import app.bluetooth.comm.BluetoothCommManager;
import app.logging.Logger2;
import app.media.MediaKeyController;
import app.model2.BloodPressureObserverJob;
import app.model2.HeartRateObserverJob;
import app.model2.Spo2ObserverJob;
import app.sync2.CommandQueue;
import app.sync2.WearableDevice;
import app.util2.CommonUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import caldabex.reflex.Reflex;
import caldabex.reflex.activity.DashboardActivity;
import caldabex.reflex.background.ReflexService;
import caldabex.reflex.db.AppDatabase;
import caldabex.reflex.dfu.ReflexOTAActivity;
import caldabex.reflex.fragment.BadgesLevelsFragment;
import caldabex.reflex.fragment.DailyOptimizerFragment;
import caldabex.reflex.fragment.DataSyncFragment;
import caldabex.reflex.fragment.HomeFragment;
import caldabex.reflex.servermodel.ServerSettingsModel;
import caldabex.reflex.servermodel.ServerSettingsModelKt;

import titan.commons.BandState;
import titan.commons.BloodPressureData;
import titan.commons.DeviceConnectionState;
import titan.commons.HeartRateData;

public final class ReflexEventObserver implements Observer {
	
	public static final ReflexEventObserver BOOLEAN_EVENT = new ReflexEventObserver(0);
	public static final ReflexEventObserver CONNECTION_EVENT = new ReflexEventObserver(1);
	public static final ReflexEventObserver ORDINAL_EVENT = new ReflexEventObserver(2);
	public static final ReflexEventObserver BAND_EVENT = new ReflexEventObserver(3);
	public static final ReflexEventObserver SYNC_EVENT = new ReflexEventObserver(4);
	public static final ReflexEventObserver WEIGHT_EVENT = new ReflexEventObserver(5);
	public static final ReflexEventObserver VOID_EVENT = new ReflexEventObserver(6);
	public static final ReflexEventObserver ALT_VOID_EVENT = new ReflexEventObserver(7);
	public static final ReflexEventObserver INTEGER_EVENT = new ReflexEventObserver(8);
	public static final ReflexEventObserver BLOOD_PRESSURE_EVENT = new ReflexEventObserver(9);
	public static final ReflexEventObserver HEART_RATE_EVENT = new ReflexEventObserver(10);
	public static final ReflexEventObserver MUSIC_EVENT = new ReflexEventObserver(11);
	public static final ReflexEventObserver OTA_EVENT = new ReflexEventObserver(12);
	public static final ReflexEventObserver PHONE_INFO_EVENT = new ReflexEventObserver(13);
	public static final ReflexEventObserver BADGES_EVENT = new ReflexEventObserver(14);
	public static final ReflexEventObserver OPTIMIZER_EVENT = new ReflexEventObserver(15);
	public static final ReflexEventObserver DATA_SYNC_EVENT = new ReflexEventObserver(16);
	public static final ReflexEventObserver HOME_EVENT = new ReflexEventObserver(17);
	
	/**
	 * Selects the branch in onChanged; index 17 and any index not listed take the default branch.
	 */
	public final int index;
	
	public ReflexEventObserver(int index) {
		this.index = index;
	}
	
	@Override
	public final void onChanged(Object t) {
		switch (index) {
			case 0: {
				// Prints the boolean and ignores null; index 3 does the same for its own stream.
				Boolean bool = (Boolean) t;
				int defaultValue = DashboardActivity.DEFAULT_VALUE;
				if (bool != null) {
					System.out.println(bool.booleanValue());
				}
				return;
			}
			case 1: {
				// Marks the unit system as synced to the server only on success; other statuses
				// leave the preference unchanged.
				Resource resource = (Resource) t;
				switch (resource.status) {
					case SUCCESS:
						ReflexPreferences.INSTANCE.setUnitSystemSyncedToServer(true);
						break;
					default:
						break;
				}
				return;
			}
			case 2: {
				Resource resource = (Resource) t;
				resource.status.ordinal();
				return;
			}
			case 3: {
				Boolean bool = (Boolean) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				if (bool != null) {
					System.out.println(bool.booleanValue());
				}
				return;
			}
			case 4: {
				DeviceConnectionState deviceConnectionState = (DeviceConnectionState) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				// A null state counts as disconnected. On disconnect the pending command queue is
				// cleared, and the manager's initialized flag is set to true.
				switch (deviceConnectionState == null ? DeviceConnectionState.DISCONNECTED : deviceConnectionState) {
					case DISCONNECTED: {
						CommandQueue.instance.clear();
						BluetoothCommManager manager = BluetoothCommManager.instance;
						// requireNonNull throws a NullPointerException carrying this message while
						// the manager singleton is still null.
						Objects.requireNonNull(manager, "Communication manager is not initialized.");
						manager.setInitialized(true);
						break;
					}
					default:
						break;
				}
				return;
			}
			case 5: {
				// The pair holds a binding time and a binding state. A negative time is not
				// stored, and a state equal to UNBONDED is logged before the manager removes the
				// pairing.
				Pair pair = (Pair) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				if (pair != null) {
					if (((Number) pair.getFirst()).longValue() >= 0L)
						ReflexPreferences.INSTANCE.setDafitLastBindingTime(((Number) pair.getFirst()).longValue());
					if (Intrinsics.areEqual(pair.getSecond(), "UNBONDED")) {
						System.out.println("DAFIT_BINDING UNBONDED");
						Logger2.log("DAFIT_BINDING UNBONDED Reflex Service", null, 6);
						BluetoothCommManager manager = BluetoothCommManager.instance;
						Objects.requireNonNull(manager, "Communication manager is not initialized.");
						manager.removePairing();
					}
				}
				return;
			}
			// Indexes 6 and 7 take no action.
			case 6: {
				int versionFlag = ReflexService.VERSION_FLAG;
				return;
			}
			case 7: {
				int versionFlag = ReflexService.VERSION_FLAG;
				return;
			}
			case 8: {
				// The value is stored only when a saved band has a product code and the value is
				// from 1 to 100 inclusive, so 98 is kept while 0 or 101 is dropped. Once a band is
				// present, unboxing a null value throws.
				Integer integer = (Integer) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();
				String deviceId = device != null ? device.productCode : null;
				if (deviceId != null) {
					int value = integer;
					if (1 <= value && value < 101)
						CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new Spo2ObserverJob(AppDatabase.Companion.getInstance().stressDao(), deviceId, integer, null), 3);
				}
				return;
			}
			case 9: {
				BloodPressureData bloodPressureData = (BloodPressureData) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();
				String deviceId = device != null ? device.productCode : null;
				// Both systolic and diastolic values must be positive and a band product code must
				// be known before the reading is saved. The job then writes from an IO-dispatcher
				// coroutine scope, off the calling thread.
				if (deviceId != null && bloodPressureData.getSbp() > 0 && bloodPressureData.getDbp() > 0)
					CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new BloodPressureObserverJob(AppDatabase.Companion.getInstance().taskDao(), deviceId, bloodPressureData, null), 3);
				return;
			}
			case 10: {
				HeartRateData heartRateData = (HeartRateData) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				WearableDevice device = ReflexPreferences.INSTANCE.getReflexBand();
				String deviceId = device != null ? device.productCode : null;
				if (deviceId != null) {
					int hrValue = heartRateData.getHrValue();
					// Heart rate is kept only from 30 to 220 inclusive, so 25 or 221 is discarded.
					if (30 <= hrValue && hrValue < 221)
						CommonUtils.startCoroutine(CoroutineScopeKt.CoroutineScope(kotlinx.coroutines.Dispatchers.getIO()), null, new HeartRateObserverJob(AppDatabase.Companion.getInstance().dataDao(), deviceId, heartRateData, null), 3);
				}
				return;
			}
			case 11: {
				// Each command maps to an Android KeyEvent code: 24 volume up, 25 volume down, 85
				// play/pause, 126 play, 127 pause, 87 next and 88 previous. Switching on a null
				// command throws.
				MusicControl musicControl = (MusicControl) t;
				int versionFlag = ReflexService.VERSION_FLAG;
				MediaKeyController.Companion companion = MediaKeyController.companion;
				MediaKeyController mediaKeyController = MediaKeyController.instance;
				// Throws when MediaKeyController.instance has not been set.
				Objects.requireNonNull(mediaKeyController);
				switch (musicControl) {
					case MUSIC_VOL_UP:
						mediaKeyController.sendKeyPress(24);
						return;
					case MUSIC_VOL_DOWN:
						mediaKeyController.sendKeyPress(25);
						return;
					case MUSIC_PAUSE_OR_RESUME:
						mediaKeyController.sendKeyPress(85);
						return;
					case MUSIC_PLAY:
						mediaKeyController.sendKeyPress(126);
						return;
					case MUSIC_PAUSE:
						mediaKeyController.sendKeyPress(127);
						return;
					case MUSIC_NEXT: {
						// Next and previous also send a local broadcast before the key press, so
						// receivers registered in the app see the track change.
						LocalBroadcastManager.getInstance(Reflex.companion.getInstance()).sendBroadcast(new Intent("REFLEX.MUSIC_NEXT"));
						mediaKeyController.sendKeyPress(87);
						return;
					}
					case MUSIC_PREV: {
						LocalBroadcastManager.getInstance(Reflex.companion.getInstance()).sendBroadcast(new Intent("REFLEX.MUSIC_PREVIOUS"));
						mediaKeyController.sendKeyPress(88);
						return;
					}
					default:
						return;
				}
			}
			case 12: {
				BandState bandState = (BandState) t;
				int noFlags = ReflexOTAActivity.NO_FLAGS;
				// A null state counts as NONE; only READY turns on the manager's streaming flag.
				switch (bandState == null ? BandState.NONE : bandState) {
					case READY: {
						BluetoothCommManager manager = BluetoothCommManager.instance;
						Objects.requireNonNull(manager, "Communication manager is not initialized.");
						manager.setStreaming(true);
						break;
					}
					default:
						break;
				}
				return;
			}
			case 13: {
				Resource resource = (Resource) t;
				// Only a failed phone-info save is reported, by printing and logging an event;
				// success is ignored.
				switch (resource.status) {
					case ERROR:
						System.out.println("ReflexOTAModel: Saving phone info is failed.");
						Logger2.logEvent("ReflexOTAModel: Saving phone info is failed.");
						break;
					default:
						break;
				}
				return;
			}
			case 14: {
				Resource resource = (Resource) t;
				int initialIndex = BadgesLevelsFragment.initialIndex;
				switch (resource.status) {
					case SUCCESS: {
						// On success, a non-null JSON array in the response is saved through
						// DataSaveHelper.saveNotes.
						com.google.gson.JsonArray data = (com.google.gson.JsonArray) resource.data;
						if (data != null)
							DataSaveHelper.INSTANCE.saveNotes(data);
						break;
					}
					default:
						break;
				}
				return;
			}
			case 15: {
				Resource resource = (Resource) t;
				int defaultTab = DailyOptimizerFragment.defaultTab;
				switch (resource.status) {
					case SUCCESS: {
						com.google.gson.JsonArray data = (com.google.gson.JsonArray) resource.data;
						if (data != null)
							DataSaveHelper.INSTANCE.saveNotes(data);
						break;
					}
					default:
						break;
				}
				return;
			}
			case 16: {
				Resource resource = (Resource) t;
				int stateIdle = DataSyncFragment.STATE_IDLE;
				switch (resource.status) {
					case SUCCESS: {
						// Server settings from a successful response are written to local storage
						// through saveToLocal.
						ServerSettingsModel serverSettingsModel = (ServerSettingsModel) resource.data;
						if (serverSettingsModel != null)
							ServerSettingsModelKt.saveToLocal(serverSettingsModel);
						break;
					}
					default:
						break;
				}
				return;
			}
			// Handles a notes response the same way as indexes 14 and 15.
			default: {
				Resource resource = (Resource) t;
				int requestCode = HomeFragment.REQUEST_CODE_DEFAULT;
				switch (resource.status) {
					case SUCCESS: {
						com.google.gson.JsonArray data = (com.google.gson.JsonArray) resource.data;
						if (data != null)
							DataSaveHelper.INSTANCE.saveNotes(data);
						break;
					}
					default:
						break;
				}
				return;
			}
		}
	}
}
