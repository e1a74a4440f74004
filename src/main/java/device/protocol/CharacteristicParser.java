/*
 * Routes notification frames from a watch's Bluetooth characteristic either to the command waiting
 * on that characteristic or, when no waiting command claims a frame, to app-wide events.
 * WatchCommander.instance keeps the pending commands keyed by UUID. onNotifySet starts a listed
 * command once notifications for its UUID are on, and handleNotification hands each later frame to
 * parseResponse. parseResponse decodes device-info, feature, language and step frames itself and
 * passes the remaining known command types to their own parsers. Frames nobody waited for are
 * matched in a fixed order against find-phone, watch-face, camera, music and call patterns and
 * posted on AppEventBus.bus, while AppPackages separately supplies a table from app name and
 * number to package names.
 */
package device.protocol;

import android.bluetooth.BluetoothGattCharacteristic;
import android.content.Context;

import kotlin.collections.ArraysKt;
import app.bluetooth2.ResponseAction;
import app.bluetooth.comm.BluetoothCommManager;
import app.ble.DeviceConfig2;
import com.google.gson.Gson;
import app.util2.CommonUtils;
import dashboard.CommandCodes;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import app.logging.Logger2;
import app.core.model.AppEventBus;
import app.core.model.BatteryState;
import app.core.model.BindState;
import app.core.model.CallAction;
import app.core.model.DeviceInfoModel;
import app.core.model.DeviceRunningMode;
import app.core.model.Language;
import app.core.model.Marker;
import app.core.model.MusicControl;
import app.core.model.NotificationSource;
import model.WatchFaceState;
import model.ReminderType;
import app.core.model.SportType;
import app.response.SwitchCommandHandler;
import app.response.HeartRateDataParser;

import kotlin.text.StringsKt;
import titan.commons.CameraMode;
import titan.commons.CoreSteps;
import titan.commons.FindPhoneData;
import titan.commons.FindPhoneEvents;
import titan.commons.HandleCallReceiverData;
import titan.commons.MusicReceiverData;
import titan.commons.ResultStatus;
import titan.commons.WatchFaceItemReceiver;
import kotlin.Pair;
import app.util.Builders;
import app.watch.CharacteristicHandler;
import app.watch.KeyedCommand;
import app.watch.Result;
import app.watch.ResultCode;
import app.watch.ResultListener;
import app.watch.WatchCommander;

public final class CharacteristicParser implements CharacteristicHandler {

	/** Shared builder of the app package table. */
	public final static AppPackages appPackages = new AppPackages();

	/** The app package table, as the notification service reads it for Reflex 3. */
	public static Map<Pair<String, Integer>, String[]> appPackages() {
		// A new HashMap with new arrays is built on every call, so a caller that edits the
		// returned map or its arrays changes no other caller's copy.
		return appPackages.buildAppPackageMap();
	}

	public CharacteristicParser(Context context) {
	}

	/** Maps an app's name and code to the package names the app is published under. */
	public static final class AppPackages {
		/**
		 * Keys pair an app name with a number, and values list one or more package names for that
		 * app. Some arrays contain an empty string alongside or instead of package names, and one
		 * key has an empty name.
		 */
		public final Map<Pair<String, Integer>, String[]> buildAppPackageMap() {
			Map<Pair<String, Integer>, String[]> map = new HashMap<>();
			// Kotlin's Pair compares both parts, so a lookup needs the exact name and number
			// together; the right name with a different number finds nothing.
			map.put(new Pair<>("Redbus", 39), new String[]{"in.redbus.android"});
			map.put(new Pair<>("WhatsApp", 8), new String[]{"com.whatsapp", "com.whatsapp.w4b"});
			map.put(new Pair<>("Skype", 13), new String[]{"com.skype.raider", "", "com.microsoft.office.lync15"});
			map.put(new Pair<>("Facebook", 6), new String[]{"com.facebook.katana", "com.facebook.lite"});
			map.put(new Pair<>("Twitter", 7), new String[]{"com.twitter.android", "com.twitter.android.lite"});
			map.put(new Pair<>("Messenger", 9), new String[]{"com.facebook.orca", "com.facebook.mlite"});
			map.put(new Pair<>("Instagram", 10), new String[]{"com.instagram.android"});
			map.put(new Pair<>("LinkedIn", 11), new String[]{"com.linkedin.android", "com.linkedin.android.lite"});
			map.put(new Pair<>("Calendar", 12), new String[]{"com.google.android.calendar"});
			map.put(new Pair<>("Youtube", 36), new String[]{"com.google.android.apps.youtube.kids", "com.google.android.apps.youtube.music", "com.google.android.youtube"});
			map.put(new Pair<>("Telegram", 23), new String[]{"org.telegram.messenger"});
			map.put(new Pair<>("Gmail", 20), new String[]{"com.google.android.gm", "com.google.android.gm.lite"});
			map.put(new Pair<>("Dailyhunt", 40), new String[]{"com.eterno", "com.eterno.go"});
			map.put(new Pair<>("Outlook", 21), new String[]{"com.microsoft.office.outlook"});
			map.put(new Pair<>("Snapchat", 22), new String[]{"com.snapchat.android"});
			map.put(new Pair<>("Hotstar", 41), new String[]{"in.startv.hotstar", "in.startv.hotstaronly", "in.startv.hotstar.dplus"});
			map.put(new Pair<>("Inshorts", 42), new String[]{""});
			map.put(new Pair<>("Paytm", 43), new String[]{"net.one97.paytm", "com.paytm.business", "com.paytmmoney", "com.paytmmall"});
			map.put(new Pair<>("Amazon", 44), new String[]{"in.amazon.mShop.android.shopping"});
			map.put(new Pair<>("Flipkart", 45), new String[]{"com.flipkart.android"});
			map.put(new Pair<>("Prime", 46), new String[]{"com.amazon.avod.thirdpartyclient", "com.amazon.amazonvideo.livingroom"});
			map.put(new Pair<>("Netflix", 47), new String[]{"com.netflix.mediaclient"});
			map.put(new Pair<>("GPay", 48), new String[]{"com.google.android.apps.nbu.paisa.user"});
			map.put(new Pair<>("PhonePe", 49), new String[]{"com.phonepe.app"});
			map.put(new Pair<>("Swiggy", 50), new String[]{"in.swiggy.android"});
			map.put(new Pair<>("Zomato", 51), new String[]{"com.application.zomato"});
			map.put(new Pair<>("Make My Trip", 52), new String[]{"com.makemytrip"});
			map.put(new Pair<>("", 53), new String[]{""});
			map.put(new Pair<>("Others", 14), new String[]{""});
			return map;
		}
	}

	/**
	 * Starts the command pending on this UUID after its notifications are enabled. Only the types
	 * tested below are started, and a command of any other type stays registered without being
	 * executed by this method.
	 */
	@Override
	public void onNotifySet(UUID uuid) {
		// A null UUID is ignored, and so is a UUID with no command in the shared WatchCommander
		// registry.
		if (uuid != null) {
			KeyedCommand command = WatchCommander.instance.find(uuid);
			if (command != null) {
				// Only these command types are executed once notifications are set up
				if (command instanceof RequestStarter || command instanceof LevelCallbackRequest ||
						command instanceof LevelRequest || command instanceof CancelableBoolHandler ||
						command instanceof StepsParser || command instanceof ActiveDataCountParser ||
						command instanceof StepsDataHandler || command instanceof SettingAckParser ||
						command instanceof StatusAckParser || command instanceof ToggleResponseHandler ||
						command instanceof ImmutableList || command instanceof SportsViewModel ||
						command instanceof SleepDataParser || command instanceof SleepPacketHandler ||
						command instanceof ModeResponseHandler || command instanceof BoundStatusParser ||
						command instanceof FeatureAckParser || command instanceof AckResponseHandler2 ||
						command instanceof ServiceConfig || command instanceof DeviceConfig2 ||
						command instanceof MapEntryFields || command instanceof CommandAckParser ||
						command instanceof AckParser || command instanceof ProtocolResponseHandler ||
						command instanceof AlarmPacketHandler || command instanceof ReplyParser ||
						command instanceof AckResponseHandler || command instanceof PayloadParser ||
						command instanceof DateTimeParser || command instanceof BooleanAckParser ||
						command instanceof SportDataHandler || command instanceof CompatibilityRequest ||
						command instanceof BooleanResponseHandler || command instanceof ConfirmationParser ||
						command instanceof SupportStateParser || command instanceof SyncStatusHandler ||
						command instanceof AckPacketHandler || command instanceof StatusPacketParser ||
						command instanceof LengthCheckParser || command instanceof ToggleResponseParser ||
						command instanceof BoolPayloadHandler || command instanceof BoolStatusHandler ||
						command instanceof ModeResponseParser) {
					// HeartRateDataParser, SingleByteValueParser, MultiSportDataCollector,
					// AckParser2 and the fully qualified types are absent from this list.
					// parseResponse still decodes their frames, but this method never calls
					// execute on them.
					command.execute();
				}
			}
		}
	}

	/**
	 * Handles one notified frame. A command registered for the UUID gets it first through
	 * parseResponse, and only when no command claims it is the frame tried against the unsolicited
	 * patterns below, in order, the first match posting its event.
	 */
	@Override
	public ResponseAction handleNotification(byte[] input, BluetoothGattCharacteristic characteristic, UUID uuid) {
		// Stays null when no command is registered for the UUID, which sends the frame straight on
		// to the NOTIFY test and the unsolicited checks.
		ResultCode resultCode = null;
		if (uuid != null) {
			KeyedCommand command = WatchCommander.instance.find(uuid);
			if (command != null) {
				// INCOMPLETE means the command expects more frames and COMPLETED that it has
				// finished; both go back as the matching ResponseAction, and this method does not
				// unregister the command in either case.
				resultCode = parseResponse(command, input);
				if (resultCode == ResultCode.INCOMPLETE) return ResponseAction.INCOMPLETE;
				else if (resultCode == ResultCode.COMPLETED) return ResponseAction.COMPLETED;
			}
		}
		// Any other outcome from a registered command, such as INVALID_DATA_LENGTH, removes that
		// command from the registry and ends handling. Only INCOMPATIBLE, ITEM_MISSED or no
		// command at all let the frame go on.
		if (resultCode != null && resultCode != ResultCode.INCOMPATIBLE && resultCode != ResultCode.ITEM_MISSED) {
			if (uuid != null) {
				WatchCommander.instance.unregister(uuid);
			}
			// The frame a command rejected as malformed is not passed on, so it cannot also be
			// posted as a find-phone, camera or other event.
			return ResponseAction.INCOMPATIBLE;
		} else {
			// Frames from a characteristic without the NOTIFY property bit stop here. For example,
			// properties 0x02 (read only) ANDed with PROPERTY_NOTIFY (0x10) give 0, so nothing is
			// posted.
			if ((characteristic.getProperties() & BluetoothGattCharacteristic.PROPERTY_NOTIFY) == 0) return ResponseAction.INCOMPATIBLE;
		}
		UUID.randomUUID();
		ResultCode result;
		// Find-phone frame: byte 0 is 7, byte 1 is 2 and byte 2 is in CommandCodes.codes. Each
		// header test is skipped when its byte is absent, so an empty frame passes both, then
		// fails the length test and falls through as INVALID_DATA_LENGTH.
		if ((input.length == 0 || input[0] == 7) && (input.length <= 1 || input[1] == 2)) {
			if (input.length > 2 && ArraysKt.contains(CommandCodes.codes, input[2])) {
				result = ResultCode.COMPLETED;
			} else {
				result = ResultCode.INVALID_DATA_LENGTH;
			}
		} else {
			result = ResultCode.INCOMPATIBLE;
		}
		// Each unsolicited branch returns INCOMPATIBLE after posting its event, the same action an
		// unmatched frame gets at the end of the method.
		if (result == ResultCode.COMPLETED) {
			FindPhoneEvents event;
			// Byte 2 equal to 0 starts the find-phone event, and any other listed code stops it;
			// for example, 7, 2, 0 posts START.
			if (input.length > 2 && (input[2] & 0xFF) == 0) {
				event = FindPhoneEvents.START;
			} else {
				event = FindPhoneEvents.STOP;
			}
			FindPhoneData findPhoneData;
			// Byte 3, when present, is read unsigned as the interval, so 0xFF gives 255 rather
			// than -1. A three-byte frame sends 0.
			if (input.length > 3) {
				int interval = input[3] & 0xFF;
				findPhoneData = new FindPhoneData(event, interval);
			} else {
				findPhoneData = new FindPhoneData(event, 0);
			}
			AppEventBus.bus.post(findPhoneData);
			return ResponseAction.INCOMPATIBLE;
		}
		UUID.randomUUID();
		// Watch-face frame: byte 0 is -47 (0xD1 as a signed byte), byte 1 is 2, and there are at
		// least three bytes. Unlike the find-phone check, byte 2 is not compared with any list.
		if ((input.length == 0 || input[0] == -47) && (input.length <= 1 || input[1] == 2)) {
			if (input.length >= 3) {
				result = ResultCode.COMPLETED;
			} else {
				result = ResultCode.INVALID_DATA_LENGTH;
			}
		} else {
			result = ResultCode.INCOMPATIBLE;
		}
		if (result == ResultCode.COMPLETED) {
			UUID.randomUUID();
			// Bytes 3 to 6 go with the event only when the frame has at least 11 bytes. A frame of
			// 3 to 10 bytes still posts RECEIVED_SEND_NEXT_PACKET, but with an empty array. The
			// header test is evaluated again here after the branch above has passed it.
			AppEventBus.bus.post(new WatchFaceItemReceiver(WatchFaceState.RECEIVED_SEND_NEXT_PACKET, (input.length == 0 || input[0] == -47) && ((input.length <= 1 || input[1] == 2) && input.length >= 11) ? new byte[]{input[3], input[4], input[5], input[6]} : new byte[0]));
			return ResponseAction.INCOMPATIBLE;
		}
		UUID.randomUUID();
		// Watch-face result frame: the same first byte as above, with byte 1 equal to 3 and at
		// least three bytes.
		if ((input.length == 0 || input[0] == -47) && (input.length <= 1 || input[1] == 3)) {
			if (input.length >= 3) {
				result = ResultCode.COMPLETED;
			} else {
				result = ResultCode.INVALID_DATA_LENGTH;
			}
		} else {
			result = ResultCode.INCOMPATIBLE;
		}
		if (result == ResultCode.COMPLETED) {
			UUID.randomUUID();
			// Byte 2, read unsigned, picks the state: 13 gives OPERATION_TIMED_OUT, 0 gives
			// COMPLETED, and anything else gives NONE. The length test above ensures byte 2
			// exists.
			AppEventBus.bus.post(new WatchFaceItemReceiver(
					(input[2] & 0xFF) == 13 ? WatchFaceState.OPERATION_TIMED_OUT :
							(input[2] & 0xFF) == 0 ? WatchFaceState.COMPLETED :
									WatchFaceState.NONE, new byte[0]));
			return ResponseAction.INCOMPATIBLE;
		}
		// Camera frame: byte 0 is 7, byte 2 is in HexUtils.validCodes, and bytes 1 and 2 form one
		// of the pairs (0x40, 0x07), (0x01, 0x0B) or (0x01, 0x06). This one BooleanAckParser is
		// attached to the reply sent for whichever pair matched.
		BooleanAckParser booleanAckParser = new BooleanAckParser();
		if (input.length == 0 || input[0] == 7) {
			// An empty frame enters the outer branch through the length-0 test but fails here,
			// since fewer than three bytes give INCOMPATIBLE.
			if (input.length > 2 && ArraysKt.contains(HexUtils.validCodes, input[2])) {
				if (input[1] == (byte) 0x40 && input[2] == (byte) 0x07) {
					// Each accepted pair first writes an empty-payload FlaggedBytesCommand back
					// through the communication manager, and BooleanAckParser reads its reply.
					// Without an initialised manager, the NullPointerException leaves
					// handleNotification before the camera event is posted.
					if (BluetoothCommManager.instance == null) {
						throw new NullPointerException("Communication manager is not initialized.");
					}
					BluetoothCommManager.instance.handleCharacteristicRequest(new FlaggedBytesCommand(new byte[0], booleanAckParser));
					result = ResultCode.COMPLETED;
				} else if (input[1] == (byte) 0x01 && input[2] == (byte) 0x0B) {
					if (BluetoothCommManager.instance == null) {
						throw new NullPointerException("Communication manager is not initialized.");
					}
					BluetoothCommManager.instance.handleCharacteristicRequest(new FlaggedBytesCommand(new byte[0], booleanAckParser));
					result = ResultCode.COMPLETED;
				} else if (input[1] == (byte) 0x01 && input[2] == (byte) 0x06) {
					if (BluetoothCommManager.instance == null) {
						throw new NullPointerException("Communication manager is not initialized.");
					}
					BluetoothCommManager.instance.handleCharacteristicRequest(new FlaggedBytesCommand(new byte[0], booleanAckParser));
					result = ResultCode.COMPLETED;
				} else {
					result = ResultCode.INCOMPATIBLE;
				}
			} else {
				result = ResultCode.INCOMPATIBLE;
			}
		} else {
			result = ResultCode.INCOMPATIBLE;
		}
		if (result == ResultCode.COMPLETED) {
			// The mode comes from byte 2 read unsigned, so 0x0B is looked up as
			// CameraMode.Companion.fromCodeC(11). The lookup runs twice, once for the log and once
			// for the event.
			Logger2.log(Builders.newBuilder("Camera Command: ").append(CameraMode.Companion.fromCodeC(input[2] & 0xFF).name()).toString(), null, 6);
			AppEventBus.bus.post(new ResultStatus(CameraMode.Companion.fromCodeC(input[2] & 0xFF)));
			return ResponseAction.INCOMPATIBLE;
		}

		// A new SwitchCommandHandler built for each frame recognises music frames. Only its
		// COMPLETED result counts as a music command; any other result moves on to the call check.
		SwitchCommandHandler switchCommandHandler = new SwitchCommandHandler(1);
		ResultCode switchResult = switchCommandHandler.parse(input);
		if (switchResult == ResultCode.COMPLETED) {
			// The switch result feeds only the log line. Codes 6, 7 and any value outside 1 to 9
			// log as NONE.
			int musicCode = input[2] & 0xFF;
			MusicControl musicControl;
			switch (musicCode) {
				case 1:
					musicControl = MusicControl.MUSIC_ENTER;
					break;
				case 2:
					musicControl = MusicControl.MUSIC_PAUSE_OR_RESUME;
					break;
				case 3:
					musicControl = MusicControl.MUSIC_EXIT;
					break;
				case 4:
					musicControl = MusicControl.MUSIC_PREV;
					break;
				case 5:
					musicControl = MusicControl.MUSIC_NEXT;
					break;
				case 8:
					musicControl = MusicControl.MUSIC_VOL_UP;
					break;
				case 9:
					musicControl = MusicControl.MUSIC_VOL_DOWN;
					break;
				default:
					musicControl = MusicControl.NONE;
					break;
			}
			Logger2.log(Builders.newBuilder("Music Command :").append(musicControl.name()).toString(), null,6);
			// The posted event takes its control from MusicControl.Companion.fromCode on the same
			// unsigned byte, not from the switch above.
			AppEventBus.bus.post(new MusicReceiverData(MusicControl.Companion.fromCode(input[2] & 0xFF)));
			return ResponseAction.INCOMPATIBLE;
		}

		UUID.randomUUID();
		// Call frame: byte 0 is 7, byte 1 is 1 and byte 2 is in CommandCodes.callCodes. The camera
		// check runs earlier, so a frame that fits both patterns, such as 7, 1, 0x0B with 0x0B
		// also in validCodes, is handled as a camera command and never reaches this test.
		if ((input.length == 0 || input[0] == 7) && (input.length <= 1 || input[1] == 1)) {
			if (input.length > 2 && ArraysKt.contains(CommandCodes.callCodes, input[2])) {
				result = ResultCode.COMPLETED;
			} else {
				result = ResultCode.INVALID_DATA_LENGTH;
			}
		} else {
			result = ResultCode.INCOMPATIBLE;
		}
		if (result == ResultCode.COMPLETED) {
			// For the log, 12 answers the call, 13 ends it, and any other code in callCodes logs
			// NONE. The event itself uses CallAction.Companion.fromValue of the same unsigned
			// byte.
			int callCode = input[2] & 0xFF;
			CallAction callAction = callCode == 12 ? CallAction.ANSWER_INCOMING_CALL
					: callCode == 13 ? CallAction.END_INCOMING_CALL : CallAction.NONE;
			Logger2.log(Builders.newBuilder("Call End Command :").append(callAction).toString(), null, 6);
			AppEventBus.bus.post(new HandleCallReceiverData(CallAction.Companion.fromValue(input[2] & 0xFF)));
			return ResponseAction.INCOMPATIBLE;
		}
		// A frame matching none of the patterns above ends here with nothing posted.
		return ResponseAction.INCOMPATIBLE;
	}

	/**
	 * Picks a decoder by the command's runtime type in a fixed order, where the first matching
	 * instanceof wins, and returns its ResultCode. Inline branches check a two-byte header, then a
	 * minimum length, then report through the command's listener field, named callback or listener
	 * depending on the type.
	 */
	public ResultCode parseResponse(KeyedCommand command, byte[] response) {
		// A command of no listed type, or an inline branch whose header doesn't match, returns
		// this unchanged with no callback. handleNotification then tries the frame as an
		// unsolicited one.
		ResultCode result2 = ResultCode.INCOMPATIBLE;

		if (command instanceof RequestStarter) {
			RequestStarter deviceInfoRequest = (RequestStarter) command;
			// Header 2, 1. An empty frame passes the header test and then fails the length test,
			// so it reports failure through the callback rather than being left for the
			// unsolicited checks.
			if ((response.length == 0 || response[0] == 2) && (response.length <= 1 || response[1] == 1)) {
				if (response.length >= 11) {
					result2 = ResultCode.COMPLETED;
					// Bytes 2 and 3 become the device id through CommonUtils.bytesToShort, and
					// bytes 4 to 10 are one field each, which is why at least 11 bytes are
					// required.
					int deviceId = CommonUtils.bytesToShort(new byte[] { response[2], response[3] }, true);
					// The version is byte 4 read unsigned and written in decimal; for example,
					// 0x1F gives "31".
					String realBandVersion = String.valueOf((int) (response[4] & 0xFF));

					DeviceRunningMode deviceRunningMode;
					// Only 0 means sports mode. Every other value, not just 1, is taken as sleep
					// mode.
					if ((response[5] & 0xFF) == 0) {
						deviceRunningMode = DeviceRunningMode.SPORTS_MODE;
					} else {
						deviceRunningMode = DeviceRunningMode.SLEEP_MODE;
					}

					BatteryState fuelState;
					// Unsigned values 0 to 3 map to a battery state, and 4 to 255 give NONE.
					switch ((response[6] & 0xFF)) {
						case 0:
							fuelState = BatteryState.NORMAL;
							break;
						case 1:
							fuelState = BatteryState.CHARGING;
							break;
						case 2:
							fuelState = BatteryState.FULLY_CHARGED;
							break;
						case 3:
							fuelState = BatteryState.LOW_BATTERY;
							break;
						default:
							fuelState = BatteryState.NONE;
							break;
					}

					// The level is the raw unsigned byte, 0 to 255, with no range check.
					int fuelLevel = (response[7] & 0xFF);
					// The bind, reset and confirmed flags are each true only for exactly 1, so 2
					// or 0xFF read as false.
					BindState bindState = (response[8] & 0xFF) == 1 ? BindState.BOUNDED : BindState.UN_BOUNDED;
					boolean isReset = (response[9] & 0xFF) == 1;
					boolean confirmed = (response[10] & 0xFF) == 1;

					DeviceInfo deviceInfo;
					DeviceInfo deviceInfoResult = new DeviceInfo(deviceId, realBandVersion, deviceRunningMode, fuelState, fuelLevel, bindState, isReset, confirmed);
					// The same JSON is produced twice, once for the logger and once for standard
					// output.
					Logger2.log(Builders.newBuilder("Device Info:").append(new Gson().toJson(deviceInfoResult)).toString(), null, 6);
					String logmessage ="Device Info:" + new Gson().toJson(deviceInfoResult);
					System.out.println(logmessage+"");
					deviceInfo = deviceInfoResult;
					// A null callback drops the decoded info, but the result is still COMPLETED.
					ResultListener callback = deviceInfoRequest.callback;
					if (callback != null) {
						callback.onResult(new Result.Success<>(deviceInfo));
					}
				} else {
					// Header matched but fewer than 11 bytes: the callback gets a false status,
					// and INVALID_DATA_LENGTH makes handleNotification unregister the command.
					result2 = ResultCode.INVALID_DATA_LENGTH;
					if (deviceInfoRequest.callback != null) {
						deviceInfoRequest.callback.onResult(new Result.Status2<DeviceInfoModel>(false));
					}
				}
			}
		} else if (command instanceof LevelCallbackRequest) {
			LevelCallbackRequest bindStatusRequest = (LevelCallbackRequest) command;
			// Header 2, 2 with at least 20 bytes, since the highest index read below is 19.
			if ((response.length == 0 || response[0] == 2) && (response.length <= 1 || response[1] == 2)) {
				if (response.length >= 20) {
					result2 = ResultCode.COMPLETED;
					byte firstBitsValue = response[2];
					byte secondBitsValue = response[6];

					// Bytes 2 and 6: main functions
					String firstBinaryString = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(firstBitsValue), 8, '0')).toString();
					String secondBinaryString = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(secondBitsValue), 8, '0')).toString();
					// Each flag byte is padded to eight characters and reversed, so charAt(i) is
					// bit i when toPaddedBinary writes the highest bit first. For example, byte 2
					// = 0x05 is 00000101, which reverses to 10100000 and sets smartBand and
					// heartRateOxygenStatistic.
					boolean smartBand = firstBinaryString.charAt(0) == '1';
					boolean multipleSport = firstBinaryString.charAt(1) == '1';
					boolean heartRateOxygenStatistic = firstBinaryString.charAt(2) == '1';
					boolean heartRate = firstBinaryString.charAt(3) == '1';
					boolean sports = firstBinaryString.charAt(4) == '1';
					boolean sleep = firstBinaryString.charAt(5) == '1';
					boolean seconds = firstBinaryString.charAt(6) == '1';
					boolean step = firstBinaryString.charAt(7) == '1';
					boolean message = secondBinaryString.charAt(0) == '1';
					boolean phoneBook = secondBinaryString.charAt(1) == '1';
					boolean reminder = secondBinaryString.charAt(2) == '1';
					boolean alarm = secondBinaryString.charAt(3) == '1';
					boolean camera = secondBinaryString.charAt(4) == '1';
					boolean music = secondBinaryString.charAt(5) == '1';
					boolean remoteShooting = secondBinaryString.charAt(6) == '1';
					boolean motionRecognition = secondBinaryString.charAt(7) == '1';
					// Byte 2 supplies the first eight flags and byte 6 the last eight, in
					// constructor order.
					MainFunction supportedFeatures = new MainFunction(smartBand,multipleSport,heartRateOxygenStatistic,heartRate,sports,sleep,seconds,step,message,phoneBook,reminder,alarm,camera,music,remoteShooting,motionRecognition);
					// Byte 3 is not a bit field; its unsigned value, 0 to 255, is kept as it
					// stands.
					int entireScreen = (response[3] & 0xFF);

					// Next byte for reminder types
					String reminderBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[4]), 8, '0')).toString();
					// Lists are filled in position order, so byte 4 = 0x81 yields GET_UP then
					// OTHER.
					ArrayList<ReminderType> enabledReminders = new ArrayList<>();
					if (reminderBits.charAt(0) == '1') enabledReminders.add(ReminderType.GET_UP);
					if (reminderBits.charAt(1) == '1') enabledReminders.add(ReminderType.SLEEP);
					if (reminderBits.charAt(2) == '1') enabledReminders.add(ReminderType.TRAINING);
					if (reminderBits.charAt(3) == '1') enabledReminders.add(ReminderType.TAKE_MEDICINE);
					if (reminderBits.charAt(4) == '1') enabledReminders.add(ReminderType.DATE);
					if (reminderBits.charAt(5) == '1') enabledReminders.add(ReminderType.PARTY);
					if (reminderBits.charAt(6) == '1') enabledReminders.add(ReminderType.MEETING);
					if (reminderBits.charAt(7) == '1') enabledReminders.add(ReminderType.OTHER);

					// Next byte for secondary features
					String secondaryFeaturesBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[5]), 8, '0')).toString();
					// Only positions 0 to 6 of byte 5 are read; position 7 is ignored.
					boolean weather = secondaryFeaturesBits.charAt(0) == '1';
					boolean chart = secondaryFeaturesBits.charAt(1) == '1';
					boolean socialSport = secondaryFeaturesBits.charAt(2) == '1';
					boolean sportForum = secondaryFeaturesBits.charAt(3) == '1';
					boolean findingPhone = secondaryFeaturesBits.charAt(4) == '1';
					boolean watchFrame = secondaryFeaturesBits.charAt(5) == '1';
					boolean battery = secondaryFeaturesBits.charAt(6) == '1';
					SecondaryFeatures secondaryFeatures = new SecondaryFeatures(weather,chart,socialSport,sportForum,findingPhone,watchFrame,battery);
					// Byte 16 for tertiary features
					String tertiaryFeaturesBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[16]), 8, '0')).toString();
					// Byte 16 contributes only positions 0 to 2, and the rest of it is not read.
					boolean energyFunction = tertiaryFeaturesBits.charAt(0) == '1';
					boolean drinkingReminder = tertiaryFeaturesBits.charAt(1) == '1';
					boolean temperatureSwitchOn24Hours = tertiaryFeaturesBits.charAt(2) == '1';
					TertiaryFeatures tertiaryFeatures = new TertiaryFeatures(energyFunction, drinkingReminder, temperatureSwitchOn24Hours);

					// Bytes 7, 9, 10 and 17 for message notification settings
					String messageNotificationBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[7]), 8, '0')).toString();
					String messageNotificationBits1 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[9]), 8, '0')).toString();
					String messageNotificationBits2 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[10]), 8, '0')).toString();
					String messageNotificationBits3 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[17]), 8, '0')).toString();
					// Sources are added in the order of bytes 7, 9, 10 and 17, and within each
					// byte by position. Byte 7 contributes only positions 0 to 2, so it adds at
					// most three sources.
					ArrayList<NotificationSource> notificationSources = new ArrayList<>();
					if (messageNotificationBits.charAt(0) == '1')
						notificationSources.add(NotificationSource.MSG_CONTACT_REMIND);
					if (messageNotificationBits.charAt(1) == '1')
						notificationSources.add(NotificationSource.MSG_NUMBER_REMIND);
					if (messageNotificationBits.charAt(2) == '1')
						notificationSources.add(NotificationSource.MSG_REMIND);
					if (messageNotificationBits1.charAt(0) == '1')
						notificationSources.add(NotificationSource.SMS);
					if (messageNotificationBits1.charAt(1) == '1')
						notificationSources.add(NotificationSource.EMAIL);
					if (messageNotificationBits1.charAt(2) == '1')
						notificationSources.add(NotificationSource.QQ);
					if (messageNotificationBits1.charAt(3) == '1')
						notificationSources.add(NotificationSource.WE_CHAT);
					if (messageNotificationBits1.charAt(4) == '1')
						notificationSources.add(NotificationSource.WEIBO);
					if (messageNotificationBits1.charAt(5) == '1')
						notificationSources.add(NotificationSource.FACE_BOOK);
					if (messageNotificationBits1.charAt(6) == '1')
						notificationSources.add(NotificationSource.TWITTER);
					if (messageNotificationBits1.charAt(7) == '1')
						notificationSources.add(NotificationSource.OTHERS);
					if (messageNotificationBits2.charAt(0) == '1')
						notificationSources.add(NotificationSource.WHATS_APP);
					if (messageNotificationBits2.charAt(1) == '1')
						notificationSources.add(NotificationSource.MESSENGER);
					if (messageNotificationBits2.charAt(2) == '1')
						notificationSources.add(NotificationSource.INSTAGRAM);
					if (messageNotificationBits2.charAt(3) == '1')
						notificationSources.add(NotificationSource.LINKED_IN);
					if (messageNotificationBits2.charAt(4) == '1')
						notificationSources.add(NotificationSource.CALENDAR_EVENT);
					if (messageNotificationBits2.charAt(5) == '1')
						notificationSources.add(NotificationSource.SKYPE);
					if (messageNotificationBits2.charAt(6) == '1')
						notificationSources.add(NotificationSource.ALARM_EVENT);
					if (messageNotificationBits2.charAt(7) == '1')
						notificationSources.add(NotificationSource.POKE_MAN);
					if (messageNotificationBits3.charAt(0) == '1')
						notificationSources.add(NotificationSource.VKONTAKTE);
					if (messageNotificationBits3.charAt(1) == '1')
						notificationSources.add(NotificationSource.LINE);
					if (messageNotificationBits3.charAt(2) == '1')
						notificationSources.add(NotificationSource.VIBER);
					if (messageNotificationBits3.charAt(3) == '1')
						notificationSources.add(NotificationSource.KAKAO_TALK);
					if (messageNotificationBits3.charAt(4) == '1')
						notificationSources.add(NotificationSource.GMAIL);
					if (messageNotificationBits3.charAt(5) == '1')
						notificationSources.add(NotificationSource.OUT_LOOK);
					if (messageNotificationBits3.charAt(6) == '1')
						notificationSources.add(NotificationSource.SNAP_CHAT);
					if (messageNotificationBits3.charAt(7) == '1')
						notificationSources.add(NotificationSource.TELEGRAM);

					// Bytes 8 and 11 for other functions
					String ambientLightSensorBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[8]), 8, '0')).toString();
					String smartLanguageBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[11]), 8, '0')).toString();
					// Byte 8 fills the first eight OtherFunction flags and byte 11 the last eight,
					// in constructor order.
					boolean handUpDownBrightScreen = ambientLightSensorBits.charAt(0) == '1';
					boolean payClick = ambientLightSensorBits.charAt(1) == '1';
					boolean findPhone2 = ambientLightSensorBits.charAt(2) == '1';
					boolean findWatch = ambientLightSensorBits.charAt(3) == '1';
					boolean musicFind = ambientLightSensorBits.charAt(4) == '1';
					boolean smartHandUp = ambientLightSensorBits.charAt(5) == '1';
					boolean anti_brokenBleDisconnect = ambientLightSensorBits.charAt(6) == '1';
					boolean breathLight = ambientLightSensorBits.charAt(7) == '1';
					boolean intlLunarCalendar = smartLanguageBits.charAt(0) == '1';
					boolean voiceAssistant = smartLanguageBits.charAt(1) == '1';
					boolean voiceAssistantDeveloped = smartLanguageBits.charAt(2) == '1';
					boolean voiceAssistantDeveloped2 = smartLanguageBits.charAt(3) == '1';
					boolean voiceAssistantDeveloped3 = smartLanguageBits.charAt(4) == '1';
					boolean voiceAssistantDeveloped4 = smartLanguageBits.charAt(5) == '1';
					boolean isVoiceAssistantDeveloped = smartLanguageBits.charAt(6) == '1';
					boolean voiceAssistantDeveloped5 = smartLanguageBits.charAt(7) == '1';
					OtherFunction otherFunction = new OtherFunction(handUpDownBrightScreen,payClick,findPhone2,findWatch,musicFind,smartHandUp,anti_brokenBleDisconnect,breathLight,intlLunarCalendar,voiceAssistant,voiceAssistantDeveloped,voiceAssistantDeveloped2,voiceAssistantDeveloped3,voiceAssistantDeveloped4,isVoiceAssistantDeveloped,voiceAssistantDeveloped5);

					// Bytes 12 to 15 for sport modes
					String sportModesBits1 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[12]), 8, '0')).toString();
					String sportModesBits2 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[13]), 8, '0')).toString();
					String sportModesBits3 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[14]), 8, '0')).toString();
					String sportModesBits4 = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[15]), 8, '0')).toString();
					// This list collects every enabled sport. Bytes 12 to 14 give eight positions
					// each and byte 15 gives six, positions 0 to 5, so at most 30 sports.
					ArrayList<SportType> footBall = new ArrayList<>();
					if (sportModesBits1.charAt(0) == '1') footBall.add(SportType.WALKING);
					if (sportModesBits1.charAt(1) == '1') footBall.add(SportType.RUNNING);
					if (sportModesBits1.charAt(2) == '1') footBall.add(SportType.RIDING);
					if (sportModesBits1.charAt(3) == '1') footBall.add(SportType.HIKING);
					if (sportModesBits1.charAt(4) == '1') footBall.add(SportType.SWIMMING);
					if (sportModesBits1.charAt(5) == '1') footBall.add(SportType.MOUNTAIN_CLIMBING);
					if (sportModesBits1.charAt(6) == '1') footBall.add(SportType.BADMINTON);
					if (sportModesBits1.charAt(7) == '1') footBall.add(SportType.OTHER_TRAINING);
					if (sportModesBits2.charAt(0) == '1') footBall.add(SportType.FITNESS);
					if (sportModesBits2.charAt(1) == '1') footBall.add(SportType.SPINNING);
					if (sportModesBits2.charAt(2) == '1') footBall.add(SportType.OVER_BALL);
					if (sportModesBits2.charAt(3) == '1') footBall.add(SportType.RUNNING_MACHINE);
					if (sportModesBits2.charAt(4) == '1') footBall.add(SportType.SIT_UPS);
					if (sportModesBits2.charAt(5) == '1') footBall.add(SportType.PUSH_UPS);
					if (sportModesBits2.charAt(6) == '1') footBall.add(SportType.DUMBBELL);
					if (sportModesBits2.charAt(7) == '1') footBall.add(SportType.WEIGHT_LIFTING);
					if (sportModesBits3.charAt(0) == '1') footBall.add(SportType.AEROBICS);
					if (sportModesBits3.charAt(1) == '1') footBall.add(SportType.YOGA);
					if (sportModesBits3.charAt(2) == '1') footBall.add(SportType.SKIPPING);
					if (sportModesBits3.charAt(3) == '1') footBall.add(SportType.TABLE_TENNIS);
					if (sportModesBits3.charAt(4) == '1') footBall.add(SportType.BASKETBALL);
					if (sportModesBits3.charAt(5) == '1') footBall.add(SportType.FOOTBALL);
					if (sportModesBits3.charAt(6) == '1') footBall.add(SportType.VOLLEYBALL);
					if (sportModesBits3.charAt(7) == '1') footBall.add(SportType.TENNIS);
					if (sportModesBits4.charAt(0) == '1') footBall.add(SportType.GOLF);
					if (sportModesBits4.charAt(1) == '1') footBall.add(SportType.BASEBALL);
					if (sportModesBits4.charAt(2) == '1') footBall.add(SportType.SKIING);
					if (sportModesBits4.charAt(3) == '1') footBall.add(SportType.ROLLER_SKATING);
					if (sportModesBits4.charAt(4) == '1') footBall.add(SportType.DANCE);
					if (sportModesBits4.charAt(5) == '1') footBall.add(SportType.GYM);

					// Next byte for language
					byte multipleLanguage = response[18];
					// Next byte for additional language settings
					String languageBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[19]), 8, '0')).toString();
					// Byte 18 above is passed on untouched, while byte 19 gives up to eight
					// languages in position order.
					ArrayList<Language> supportedLanguages = new ArrayList<>();
					if (languageBits.charAt(0) == '1') supportedLanguages.add(Language.CHINESE);
					if (languageBits.charAt(1) == '1') supportedLanguages.add(Language.ENGLISH);
					if (languageBits.charAt(2) == '1') supportedLanguages.add(Language.FRENCH);
					if (languageBits.charAt(3) == '1') supportedLanguages.add(Language.GERMAN);
					if (languageBits.charAt(4) == '1') supportedLanguages.add(Language.ITALIAN);
					if (languageBits.charAt(5) == '1') supportedLanguages.add(Language.SPANISH);
					if (languageBits.charAt(6) == '1') supportedLanguages.add(Language.JAPANESE);
					if (languageBits.charAt(7) == '1') supportedLanguages.add(Language.CZECH);

					// The sections go into CategorySection in its constructor's order, which is
					// not byte order.
					CategorySection categorySection = new CategorySection(
							supportedFeatures, entireScreen, enabledReminders, secondaryFeatures, tertiaryFeatures,
							otherFunction, notificationSources, footBall, multipleLanguage, supportedLanguages
					);

					String supportedFeaturesResultJson = new Gson().toJson(categorySection).toString();
					System.out.println(supportedFeaturesResultJson+"");

					// A null listener drops the result, but the code stays COMPLETED.
					ResultListener callback = bindStatusRequest.listener;
					if (callback != null) {
						callback.onResult(new Result.Success<>(categorySection));
					}
				} else {
					// Short frames report a false status and INVALID_DATA_LENGTH, as in the
					// device-info branch.
					result2 = ResultCode.INVALID_DATA_LENGTH;
					if (bindStatusRequest.listener != null) {
						bindStatusRequest.listener.onResult(new Result.Status2<Marker>(false));
					}
				}
			}
		} else if (command instanceof LevelRequest) {
			LevelRequest supportedFeaturesRequest = (LevelRequest) command;
			// Header 2, 7 with at least four bytes: byte 3 holds three flags and byte 2 eight more
			// languages.
			if ((response.length == 0 || response[0] == 2) && (response.length <= 1 || response[1] == 7)) {
				if (response.length >= 4) {
					result2 = ResultCode.COMPLETED;
					// Byte 3 is decoded before byte 2, but the two are independent; only positions
					// 0 to 2 of byte 3 are read.
					String languageBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[3]), 8, '0')).toString();
					boolean fiveLanguagesWatchFace = languageBits.charAt(0) == '1';
					boolean wechatVoiceToText = languageBits.charAt(1) == '1';
					boolean innerVoice = languageBits.charAt(2) == '1';

					String moreLanguagesBits = StringsKt.reversed(StringsKt.padStart(CommonUtils.toPaddedBinary(response[2]), 8, '0')).toString();
					ArrayList<Language> supportedLanguages = new ArrayList<>();
					if (moreLanguagesBits.charAt(0) == '1') supportedLanguages.add(Language.ROMANIAN);
					if (moreLanguagesBits.charAt(1) == '1') supportedLanguages.add(Language.LITHUANIAN);
					if (moreLanguagesBits.charAt(2) == '1') supportedLanguages.add(Language.DUTCH);
					if (moreLanguagesBits.charAt(3) == '1') supportedLanguages.add(Language.SLOVENIAN);
					if (moreLanguagesBits.charAt(4) == '1') supportedLanguages.add(Language.HUNGARIAN);
					if (moreLanguagesBits.charAt(5) == '1') supportedLanguages.add(Language.POLISH);
					if (moreLanguagesBits.charAt(6) == '1') supportedLanguages.add(Language.RUSSIAN);
					if (moreLanguagesBits.charAt(7) == '1') supportedLanguages.add(Language.UKRAINIAN);

					// This list holds only the languages from byte 2 of this frame; nothing from
					// the 2, 2 feature frame is merged in here.
					ExtendedSupportedFeatures extendedSupportedFeatures = new ExtendedSupportedFeatures(fiveLanguagesWatchFace, wechatVoiceToText, innerVoice, supportedLanguages);
					ResultListener callback = supportedFeaturesRequest.listener;
					if (callback != null) {
						callback.onResult(new Result.Success<>(extendedSupportedFeatures));
					}
				} else {
					result2 = ResultCode.INVALID_DATA_LENGTH;
					if (supportedFeaturesRequest.listener != null) {
						supportedFeaturesRequest.listener.onResult(new Result.Status2<Marker>(false));
					}
				}
			}
		} else if (command instanceof CancelableBoolHandler) {
			CancelableBoolHandler windowRequest = (CancelableBoolHandler) command;
			// Header 3, 1 with no length check, so a frame of just those two bytes, or an empty
			// one, completes and reports true.
			if ((response.length == 0 || response[0] == 3) && (response.length <= 1 || response[1] == 1)) {
				result2 = ResultCode.COMPLETED;
				if (windowRequest.callback != null) {
					windowRequest.callback.onResult(new Result.Status2<Boolean>(true));
				}
			}
		} else if (command instanceof StepsParser) {
			StepsParser packetRequest = (StepsParser) command;
			// Unlike the other inline branches, this one rejects an empty frame, and also any
			// frame whose first byte isn't 8.
			if ((response.length == 0) || (response[0] != 8)) {
				result2 = ResultCode.INCOMPATIBLE;
				return result2; // Exit if pattern does not match
			}

			if (response.length > 1) {
				// Byte 1 equal to -18 (0xEE) ends the transfer whatever the frame's length. With
				// no packets stored, the callback gets a true status and the result is COMPLETED;
				// otherwise buildSteps works from the stored packets and its code is returned.
				if (response[1] == -18) {
					// End marker
					if (packetRequest.packets.size() == 0) {
						// No packets received yet
						if (packetRequest.callback != null) {
							packetRequest.callback.onResult(new Result.Status2<CoreSteps>(true));
						}
						return ResultCode.COMPLETED;
					}
					return packetRequest.buildSteps();
				}
			} if (response.length > 1 && response[1] != 3) {
				// Only data frames, with byte 1 equal to 3, go on. The one-byte frame [8] skips
				// both byte 1 tests and lands in the short-frame branch below.
				result2 = ResultCode.INCOMPATIBLE;
				return result2; // Exit if pattern does not match
			}

			// Handle case when 4 bytes or more are in the response
			if (response.length >= 4) {
				// Kept under its number (byte 2), so a packet asked for again takes its own place
				packetRequest.packets.put(response[2] & 0xFF, response);

				// Without a list of missing items, keep collecting until the end marker
				if (packetRequest.missedIndices.isEmpty()) {
					return ResultCode.INCOMPLETE;
				}

				// Check if the index is present in the list
				int index1 = packetRequest.missedIndices.indexOf(response[2]);

				// If the index is present
				if (index1 != -1) {
					// Remove the element at the found index
					packetRequest.missedIndices.remove(index1);
				}

				// Check if missingItems is not empty (partial)
				if (!packetRequest.missedIndices.isEmpty()) {
					// Example: missedIndices is [4, 7]. Packet 4 arrives and is removed, leaving
					// [7], so the result is INCOMPLETE; packet 7 then empties the list and
					// buildSteps runs. A packet not on the list is still stored but leaves the
					// list unchanged.
					return ResultCode.INCOMPLETE;
				} else {
					return packetRequest.buildSteps();
				}
			} else {
				// Fewer than 4 bytes received
				if (packetRequest.callback != null) {
					// Header 8, 3 but fewer than 4 bytes: the callback gets a false status, and
					// INVALID_DATA_LENGTH makes handleNotification unregister the command.
					packetRequest.callback.onResult(new Result.Status2<CoreSteps>(false));
				}

				result2 = ResultCode.INVALID_DATA_LENGTH;
				return result2; // Exit with invalid data length
			}
		} else if (command instanceof ActiveDataCountParser) {
			// Every branch from here on hands the whole frame to the command's own decoder and
			// returns that code unchanged. The decoder method's name depends on the type.
			result2 = ((ActiveDataCountParser) command).parse(response);
		} else if (command instanceof StepsDataHandler) {
			result2 = ((StepsDataHandler) command).parse(response);
		} else if (command instanceof SettingAckParser) {
			result2 = ((SettingAckParser) command).parse(response);
		} else if (command instanceof StatusAckParser) {
			result2 = ((StatusAckParser) command).parse(response);
		} else if (command instanceof ToggleResponseHandler) {
			result2 = ((ToggleResponseHandler) command).parse(response);
		} else if (command instanceof ImmutableList) {
			result2 = ((ImmutableList) command).parse(response);
		} else if (command instanceof SportsViewModel) {
			result2 = ((SportsViewModel) command).parse(response);
		} else if (command instanceof SleepDataParser) {
			result2 = ((SleepDataParser) command).parse(response);
		} else if (command instanceof HeartRateDataParser) {
			result2 = ((HeartRateDataParser) command).parsePacket(response);
		} else if (command instanceof SleepPacketHandler) {
			result2 = ((SleepPacketHandler) command).handlePacket(response);
		} else if (command instanceof SingleByteValueParser) {
			result2 = ((SingleByteValueParser) command).parse(response);
		} else if (command instanceof MultiSportDataCollector) {
			result2 = ((MultiSportDataCollector) command).parse(response);
		} else if (command instanceof AckParser2) {
			result2 = ((AckParser2) command).parsePacket(response);
		} else if (command instanceof ModeResponseHandler) {
			result2 = ((ModeResponseHandler) command).parse(response);
		} else if (command instanceof BoundStatusParser) {
			result2 = ((BoundStatusParser) command).parsePacket(response);
		} else if (command instanceof FeatureAckParser) {
			result2 = ((FeatureAckParser) command).parse(response);
		} else if (command instanceof AckResponseHandler2) {
			result2 = ((AckResponseHandler2) command).parse(response);
		} else if (command instanceof ServiceConfig) {
			result2 = ((ServiceConfig) command).parse(response);
		} else if (command instanceof DeviceConfig2) {
			result2 = ((DeviceConfig2) command).parse(response);
		} else if (command instanceof MapEntryFields) {
			result2 = ((MapEntryFields) command).parse(response);
		} else if (command instanceof CommandAckParser) {
			result2 = ((CommandAckParser) command).parse(response);
		} else if (command instanceof AckParser) {
			result2 = ((AckParser) command).parse(response);
		} else if (command instanceof ProtocolResponseHandler) {
			result2 = ((ProtocolResponseHandler) command).parse(response);
		} else if (command instanceof AlarmPacketHandler) {
			result2 = ((AlarmPacketHandler) command).handlePacket(response);
		} else if (command instanceof ReplyParser) {
			result2 = ((ReplyParser) command).parse(response);
		} else if (command instanceof AckResponseHandler) {
			result2 = ((AckResponseHandler) command).parse(response);
		} else if (command instanceof PayloadParser) {
			result2 = ((PayloadParser) command).parse(response);
		} else if (command instanceof DateTimeParser) {
			result2 = ((DateTimeParser) command).parse(response);
		} else if (command instanceof BooleanAckParser) {
			result2 = ((BooleanAckParser) command).parse(response);
		} else if (command instanceof SportDataHandler) {
			result2 = ((SportDataHandler) command).handlePacket(response);
		} else if (command instanceof CompatibilityRequest) {
			result2 = ((CompatibilityRequest) command).checkCompatibility(response);
		} else if (command instanceof BooleanResponseHandler) {
			result2 = ((BooleanResponseHandler) command).handlePacket(response);
		} else if (command instanceof ConfirmationParser) {
			result2 = ((ConfirmationParser) command).parse(response);
		} else if (command instanceof SupportStateParser) {
			result2 = ((SupportStateParser) command).parse(response);
		} else if (command instanceof SyncStatusHandler) {
			result2 = ((SyncStatusHandler) command).parse(response);
		} else if (command instanceof AckPacketHandler) {
			result2 = ((AckPacketHandler) command).handlePacket(response);
		} else if (command instanceof StatusPacketParser) {
			result2 = ((StatusPacketParser) command).parse(response);
		} else if (command instanceof LengthCheckParser) {
			result2 = ((LengthCheckParser) command).parse(response);
		} else if (command instanceof ToggleResponseParser) {
			result2 = ((ToggleResponseParser) command).parsePacket(response);
		} else if (command instanceof BoolPayloadHandler) {
			result2 = ((BoolPayloadHandler) command).parse(response);
		} else if (command instanceof BoolStatusHandler) {
			result2 = ((BoolStatusHandler) command).parse(response);
		} else if (command instanceof ModeResponseParser) {
			// Types after this point are written with their full package.
			// app.ble.ModeResponseHandler is a different class from the unqualified
			// ModeResponseHandler tested above, so its objects fall through to the later branch.
			result2 = ((ModeResponseParser) command).parsePacket(response);
		} else if (command instanceof app.ble.AlarmSetHandler) {
			// The Slay's answer to an alarm it was sent.
			result2 = ((app.ble.AlarmSetHandler) command).parseResponse(response);
		} else if (command instanceof BooleanAckParserQ) {
			// The answer to a raw payload (WatchCommander.sendRawPayload: time settings, anti-lost, layout).
			result2 = ((BooleanAckParserQ) command).parse(response);
		} else if (command instanceof app.response.ContextCallback) {
			// The basic band's time settings, read by WatchCommander.requestDisplaySettings.
			result2 = ((app.response.ContextCallback) command).parse(response);
		} else if (command instanceof app.response.DeviceInfoParser) {
			// The basic band's settings record (0xDE 6 9), which the do-not-disturb sync reads.
			result2 = ((app.response.DeviceInfoParser) command).parse(response);
		} else if (command instanceof app.response.PairedDataParser) {
			// The first and last days the basic band holds records for (0xDE 2 5).
			result2 = ((app.response.PairedDataParser) command).parse(response);
		} else if (command instanceof app.response.DualRangeParser) {
			// The first and last days the basic band holds heart rates for (0xDE 2 0x12).
			result2 = ((app.response.DualRangeParser) command).parse(response);
		} else if (command instanceof app.protocol.secondary.SecondaryResetCommand) {
			// The reset commands decode their own replies with their own parseResponse, which is
			// separate from this method of the same name.
			result2 = ((app.protocol.secondary.SecondaryResetCommand) command).parseResponse(response);
		} else if (command instanceof app.protocol.primary.PrimaryResetCommand) {
			result2 = ((app.protocol.primary.PrimaryResetCommand) command).parseResponse(response);
		} else if (command instanceof app.ble.AlarmListHandler) {
			// The Slay's alarm list (WatchCommander.requestAlarms): its alarms (18, 53, ...), then 2, 0xFF, 53, 0.
			result2 = ((app.ble.AlarmListHandler) command).parse(response);
		} else if (command instanceof app.ble.ProfileHandler) {
			// The answer to the sedentary reminder (WatchCommander.sendSedentaryReminder).
			result2 = ((app.ble.ProfileHandler) command).parse(response);
		} else if (command instanceof app.ble.ModeResponseHandler) {
			// The Slay's binding state (WatchCommander.requestDeviceInfo).
			result2 = ((app.ble.ModeResponseHandler) command).parse(response);
		} else if (command instanceof app.ble.ParseRequest) {
			// The Slay's status, which the firmware screen reads (ReflexOtaCommApi.getDeviceInfo).
			result2 = ((app.ble.ParseRequest) command).parse(response);
		} else if (command instanceof app.ble.SingleByteResponseHandler) {
			// The Slay's battery, which the firmware screen reads next (ReflexOtaCommApi.getBatteryInfo).
			result2 = ((app.ble.SingleByteResponseHandler) command).parse(response);
		} else if (command instanceof DeviceModeHandler) {
			// The Reflex 3's answer to the update-mode request (ReflexOtaCommApi.enableOta).
			result2 = ((DeviceModeHandler) command).parse(response);
		} else if (command instanceof app.ble.SettingsRequest) {
			// The Slay's answer to its system settings (WatchCommander.sendSystemSettings).
			result2 = ((app.ble.SettingsRequest) command).parse(response);
		} else if (command instanceof app.ble.StepsRequestHandler) {
			// The Slay's day of steps, sleep and heart rate (WatchCommander.requestStepsOf).
			result2 = ((app.ble.StepsRequestHandler) command).parse(response);
		} else if (command instanceof app.ble.HistoryResponseHandler) {
			// The Slay's distance and calories of a day (WatchCommander.sendSleepMode).
			result2 = ((app.ble.HistoryResponseHandler) command).parseChunk(response);
		} else if (command instanceof app.ble.HistoryFrameDecoder) {
			// The Slay's SpO2 readings of a day (WatchCommander.requestSpo2Measure).
			result2 = ((app.ble.HistoryFrameDecoder) command).receiveFrame(response);
		} else if (command instanceof app.ble.MultiSportParser) {
			// The Slay's sport records (DeviceSyncManager's MULTI_SPORT_DATA step).
			result2 = ((app.ble.MultiSportParser) command).parsePacket(response);
		} else if (command instanceof app.ble.EndSyncTask || command instanceof app.ble.ClearMultiSportTask || command instanceof app.ble.SlayCommand) {
			// The Slay's answer to the sync's end, the sports' clearing and its other commands (the steps goal).
			result2 = ((app.ble.SlayTask<?>) command).parse(response);
		}

		// Holds the inline branch's code, the delegated decoder's code, or INCOMPATIBLE when no
		// branch applied.
		return result2;
	}
}
