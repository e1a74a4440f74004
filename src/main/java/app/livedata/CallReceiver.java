/*
 * Turns Android phone call state changes into alerts on the paired wearable band. Each state
 * change passes through onCallStateChanged, which compares it with the static lastCallState: a
 * ringing phone sends a caller alert, and an off-hook after ringing, idle after ringing, or idle
 * after an answered call sends a cancel through notifyCallStatus. A missed call also sends a
 * separate missed-call notification. Both methods re-read the notification settings and paired
 * band from ReflexPreferences on every call and choose a band-specific sender from the product
 * code. The static lastCallState and incomingCallAnswered carry state from one callback to the
 * next.
 */
package app.livedata;

import kotlin.collections.CollectionsKt;

import kotlin.text.StringsKt;

import android.content.Context;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;
import app.bluetooth.comm.BluetoothCommManager;
import app.core.model.DeviceModel;
import app.core.model.NotificationModel;
import app.dashboard.data.ReflexPreferences;
import app.sync.MessageAckCallback;
import app.sync.CommonUtils;
import app.sync.DeviceSync;
import app.sync.DeviceSyncManager;
import app.sync.OtherCommandQueueHandler;
import app.sync.Reflex3SyncHelper;
import app.sync.ReflexDafitHelper;
import app.sync.ReflexEasyTechHelper;
import app.sync.ReflexHelloHelper;
import app.sync.ReflexPlayPlusHelper;
import app.sync.ReflexVibeHelper;
import app.sync.ReflexVox2Helper;
import app.sync.TitanSmartTalkSHelper;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.sync2.AppHelpersKt;
import app.sync2.WearableDevice;
import static app.util2.CommonUtils.copyOfRange;
import app.watch.WatchCommander;
import com.google.gson.Gson;
import caldabex.reflex.NotificationSetting;
import kotlin.text.Charsets;
import java.util.ArrayList;
import java.util.Date;
import java.util.Objects;

/**
 * Registered as a PhoneStateListener, so the telephony service calls onCallStateChanged with the
 * new state and, where available, the phone number.
 */
final public class CallReceiver extends PhoneStateListener {
    /**
     * Static, so every CallReceiver instance shares it. It starts idle, which means an idle
     * callback before any other state returns early as a repeat. It is written at the end of each
     * handled callback, and also on the early return for an unsupported band after a missed call.
     */
    public static int lastCallState = TelephonyManager.CALL_STATE_IDLE;
    /**
     * Set to true when off-hook follows ringing and to false when off-hook follows any other
     * state. The next idle reads it to tell an ended incoming call from an ended outgoing one. It
     * is not reset on idle.
     */
    public static boolean incomingCallAnswered = false;
    /**
     * Used only for the contact name lookup in onCallStateChanged.
     */
    public final Context context;

    public CallReceiver(Context context) {
        this.context = context;
    }

    // Reads the paired band once and returns its product code, or null when no band is paired
    private static String reflexBandProductCode() {
        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
        return reflexBand != null ? reflexBand.productCode : null;
    }

    /**
     * Cancels the band's ringing call alert, using the same gate as the ringing path:
     * notifications enabled, a band paired, and "Call" not in the blocked list. If no product
     * check matches, nothing is sent.
     */
    public void notifyCallStatus(CallState call) {
        // A missing stored setting is replaced by a freshly built NotificationSetting, so the gate
        // reads that object's defaults instead of failing on null.
        NotificationSetting notificationSetting = ReflexPreferences.INSTANCE.getNotificationSetting();
        if (notificationSetting == null) {
            notificationSetting = new NotificationSetting();
        }
        if (notificationSetting.getEnable() && ReflexPreferences.INSTANCE.getReflexBand() != null && !notificationSetting.getBlocked().contains("Call")) {
            // Each product check calls reflexBandProductCode again, so every branch test re-reads
            // the paired band from preferences.
            if (DeviceModel.Companion.isReflex3(reflexBandProductCode())) {
                // Reflex 3 takes a single byte cancel request
                byte[] cancelRequest;
                // ANSWERED maps to the byte 1, and MISSED_CALL or any other value maps to 2. In
                // this file only INCOMING_CALL_ANSWERED and MISSED_CALL are ever passed in.
                switch (call) {
                    case INCOMING_CALL_ANSWERED:
                        cancelRequest = new byte[]{1};
                        break;
                    case MISSED_CALL:
                        cancelRequest = new byte[]{2};
                        break;
                    default:
                        cancelRequest = new byte[]{2};
                        break;
                }
                // Objects.requireNonNull throws a NullPointerException with this message if
                // BluetoothCommManager.instance is null. If the manager is present but not both
                // connected and ready, the cancel is only logged and never queued for later.
                if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()
                        && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                    Logger2.log("Reflex3SyncHelper: Call Notification Cancel Request sent.", null, 6);
                    // This is a single packet whose third NotificationModel argument is -1. The
                    // ringing alert packets below use 0 in the same place.
                    WatchCommander.instance.sendNotificationPacket(new NotificationModel(cancelRequest, 0, -1, null, null, null, null, 122), new MessageAckCallback());
                } else {
                    Logger2.log("Reflex3SyncHelper: Device is not connected, To Cancel the call notifications.", LogLevel.ERROR, 4);
                }
            } else if (DeviceModel.Companion.isReflexCurv(reflexBandProductCode())) {
                ReflexEasyTechHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isTitanSmartTalk(reflexBandProductCode())) {
                OtherCommandQueueHandler.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isTitanTalkS(reflexBandProductCode())) {
                TitanSmartTalkSHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isReflexPlay(reflexBandProductCode())) {
                ReflexDafitHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isReflexPlayPlus(reflexBandProductCode())) {
                ReflexPlayPlusHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isReflexHello(reflexBandProductCode())) {
                ReflexHelloHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isReflexVibe(reflexBandProductCode())) {
                ReflexVibeHelper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isReflexVox2(reflexBandProductCode())) {
                ReflexVox2Helper.instance.cancelCallNotification(call);
            } else if (DeviceModel.Companion.isTitanSmartTalk(reflexBandProductCode())) {
                OtherCommandQueueHandler.instance.cancelCallNotification(call);
            }
        }
    }

    /**
     * Handles every telephony state change. It logs the state, ignores repeats, looks up the
     * caller name, acts on ringing, off-hook or idle depending on the previous state, and records
     * the new state last.
     */
    @Override
    public void onCallStateChanged(int nCallState, String phoneNumber) {
        super.onCallStateChanged(nCallState, phoneNumber);
        StringBuilder sb = new StringBuilder();
        sb.append("Call State = ");
        sb.append(nCallState);
        sb.append(", Phone Number-");
        sb.append(phoneNumber == null ? "" : phoneNumber);
        Logger2.log(sb.toString(), null, 6);
        // The value 2 is TelephonyManager.CALL_STATE_OFFHOOK. This print runs before the repeat
        // check, so it appears even for a repeated off-hook.
        if (2 == nCallState) {
            System.out.println("OFFHOOK");
        }
        // A repeated state does nothing more. lastCallState already holds this value, so skipping
        // the final assignment loses nothing.
        if (lastCallState == nCallState) {
            return;
        }
        Logger2.log("CallReceiver : Call State = " + nCallState + ", Phone Number-" + (phoneNumber == null ? "" : phoneNumber), null, 6);
        // The lookup runs on every state transition, including idle, so the ended and missed-call
        // logs can show the name.
        String contactName = AppHelpersKt.getContactName(this.context, phoneNumber);
        if (nCallState != TelephonyManager.CALL_STATE_IDLE) {
            if (nCallState == TelephonyManager.CALL_STATE_RINGING) {
                System.out.println("InComing Call-" + phoneNumber);
                System.out.println("Caller Name-" + contactName);

                Logger2.log("CallReceiver : InComing Call, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
                System.out.println(
                        "Notification: id-Notify incoming call alert product=" + reflexBandProductCode() + " phone=" + phoneNumber + ", mobileORCallerName = " + contactName);
                Logger2.log("Notification: id-Notify incoming call alert product=" + reflexBandProductCode() + " phone=" + phoneNumber + ", mobileORCallerName = " + contactName, null, 6);

                // This is the same gate as in notifyCallStatus. When it fails, the else branch
                // below only logs why, and lastCallState still moves to ringing.
                NotificationSetting notificationSetting = ReflexPreferences.INSTANCE.getNotificationSetting();
                if (notificationSetting == null) {
                    notificationSetting = new NotificationSetting();
                }
                if (notificationSetting.getEnable() && ReflexPreferences.INSTANCE.getReflexBand() != null && !notificationSetting.getBlocked().contains("Call")) {
                    if (DeviceModel.Companion.isReflex3(reflexBandProductCode())) {
                        // The alert is skipped only when the number is null or empty and the name
                        // is blank. Either value alone is enough to send.
                        if ((phoneNumber == null || phoneNumber.length() == 0) && StringsKt.isBlank(contactName)) {
                            Logger2.log("Reflex3SyncHelper: Phone Number and Caller Name is empty", null, 6);
                        } else {
                            // A null number becomes "", so the concatenation below does not insert
                            // the text "null".
                            String number = phoneNumber != null ? phoneNumber : "";
                            ArrayList<byte[]> packets = new ArrayList<>();
                            // Name and number are cut to 16 characters each and sent in 18 byte packets
                            String shortName = contactName.length() > 16 ? contactName.substring(0, 16) : contactName;
                            // The cut is made by characters, but the packets carry bytes. A
                            // 16-character name in a script that needs several UTF-8 bytes per
                            // character therefore gives more than 16 bytes, and packet[3] still
                            // records 16.
                            String shortNumber = number.length() > 16 ? number.substring(0, 16) : number;
                            byte[] bytes = (shortNumber + shortName).getBytes(Charsets.UTF_8);
                            // The count comes from the UTF-8 byte length. Example: number "9876543210"
                            // (10) and name "Alice" (5) give 15 bytes, so 14 go in packet 1 and the
                            // last one in packet 2.
                            int packetCount = bytes.length <= 14 ? 1 : 1 + (int) Math.ceil((bytes.length - 14) / 16.0);
                            for (int index = 1; index <= packetCount; index++) {
                                // The new array is zero-filled, so any unused bytes at the end of
                                // a short packet stay 0.
                                byte[] packet = new byte[18];
                                // Every packet starts with the total packet count and its own
                                // 1-based index. For the example above packet 1 starts 2, 1, then
                                // the lengths 10 and 5, then 14 data bytes, and the last data byte
                                // goes in packet 2.
                                packet[0] = (byte) packetCount;
                                packet[1] = (byte) index;
                                if (index == 1) {
                                    // The first packet carries both lengths, followed by up to 14 data bytes
                                    packet[2] = (byte) shortNumber.length();
                                    packet[3] = (byte) shortName.length();
                                    // Takes at most 14 bytes. The copy starts at offset 4 because
                                    // offsets 0 to 3 hold the count, the index and the two
                                    // lengths.
                                    int count = bytes.length < 14 ? bytes.length : 14;
                                    System.arraycopy(bytes, 0, packet, 4, count);
                                    // bytes is replaced by what copyOfRange returns, and the next
                                    // packet copies from its start.
                                    bytes = copyOfRange(bytes, count, bytes.length - count);
                                } else {
                                    // Later packets have no length header, so their data runs from
                                    // offset 2 through 17.
                                    int count = bytes.length < 16 ? bytes.length : 16;
                                    System.arraycopy(bytes, 0, packet, 2, count);
                                    bytes = copyOfRange(bytes, count, bytes.length - count);
                                }
                                packets.add(packet);
                            }
                            // Packets are built before the connection check, so when the band is
                            // not connected the work is only logged and dropped.
                            if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()
                                    && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                                Logger2.log("Reflex3SyncHelper: Sending Call Notification : Number-" + phoneNumber + ", Name-" + contactName, null, 6);
                                int size = packets.size();
                                // Packets go out in list order, one sendNotificationPacket call
                                // each, and each gets its own MessageAckCallback.
                                for (int i = 0; i < size; i++) {
                                    WatchCommander.instance.sendNotificationPacket(new NotificationModel(packets.get(i), 0, 0, null, null, null, null, 122), new MessageAckCallback());
                                }
                            } else {
                                Logger2.log("Reflex3SyncHelper: Device is not connected, When call notification received.", LogLevel.ERROR, 4);
                            }
                        }
                    } else if (DeviceModel.Companion.isReflexBasic(reflexBandProductCode())) {
                        // If the contact lookup gave back the number itself (a case-sensitive
                        // match), the name is cleared so the fallback below fills it instead.
                        if (StringsKt.equals(phoneNumber, contactName, false)) {
                            contactName = "";
                        }

                        if ((phoneNumber == null || phoneNumber.length() == 0) && StringsKt.isBlank(contactName)) {
                            Logger2.log("Reflex2SyncHelper: Phone Number and Caller Name is empty, Not sending notification", null, 6);
                        } else {
                            Logger2.log("Phone Number" + phoneNumber, null, 6);
                            Logger2.log("Caller Name" + contactName, null, 6);
                            // When there is no name, a number containing '+' is shown as the
                            // second part of the pair from parsePhoneNumber. Any other non-null
                            // number is used as it is, since removing '+' changes nothing when it
                            // has none.
                            if (contactName.length() == 0) {
                                if (phoneNumber != null && StringsKt.contains(phoneNumber, "+", false)) {
                                    contactName = AppHelpersKt.parsePhoneNumber(phoneNumber).getSecond();
                                } else if (phoneNumber != null) {
                                    contactName = StringsKt.replace(phoneNumber, "+", "", false);
                                } else {
                                    contactName = "";
                                }
                            }
                            // Element 0 is the name bytes, which may be empty, and element 1 is
                            // the number with every '+' removed.
                            ArrayList<byte[]> message = new ArrayList<>();
                            if (contactName.length() > 0) {
                                message.add(contactName.getBytes(Charsets.UTF_8));
                            } else {
                                message.add("".getBytes(Charsets.UTF_8));
                            }
                            // This branch needs a non-empty number to send anything. A name alone
                            // only reaches the log below.
                            if (phoneNumber != null && phoneNumber.length() > 0) {
                                message.add(StringsKt.replace(phoneNumber, "+", "", false).getBytes(Charsets.UTF_8));
                                Logger2.log(CollectionsKt.toList(message).toString(), null, 6);
                                if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()
                                        && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isReady()) {
                                    int size = message.size();
                                    // The third NotificationModel argument is 1-based, so the name
                                    // goes as 1 and the number as 2.
                                    for (int i = 1; i <= size; i++) {
                                        WatchCommander.instance.sendNotificationPacket(new NotificationModel(message.get(i - 1), 0, i, null, null, null, null, 122), new MessageAckCallback());
                                    }
                                } else {
                                    Logger2.log("Reflex2SyncHelper: Device is not connected, When call notification received.", LogLevel.ERROR, 4);
                                }
                            } else {
                                Logger2.log("Reflex2SyncHelper: Phone Name is empty, Not sending notification", null, 6);
                            }
                        }
                    } else {
                        // Only this branch passes the name through removeUnsupportedChars, and it
                        // hands the number over via String.valueOf.
                        if (DeviceModel.Companion.isReflexSlay(reflexBandProductCode())) {
                            DeviceSyncManager.instance.sendMessageNotification(29, "", "", String.valueOf(phoneNumber), AppHelpersKt.removeUnsupportedChars(contactName));
                        } else if (DeviceModel.Companion.isReflexCurv(reflexBandProductCode())) {
                            ReflexEasyTechHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isTitanTalkS(reflexBandProductCode())) {
                            TitanSmartTalkSHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isReflexPlay(reflexBandProductCode())) {
                            ReflexDafitHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isReflexPlayPlus(reflexBandProductCode())) {
                            ReflexPlayPlusHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isReflexHello(reflexBandProductCode())) {
                            ReflexHelloHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isReflexVibe(reflexBandProductCode())) {
                            ReflexVibeHelper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isReflexVox2(reflexBandProductCode())) {
                            ReflexVox2Helper.instance.sendCallNotification(phoneNumber, contactName);
                        } else if (DeviceModel.Companion.isTitanSmartTalk(reflexBandProductCode())) {
                            OtherCommandQueueHandler.instance.sendCallNotification(phoneNumber, contactName);
                        }
                    }
                } else {
                    // The try keeps any exception from the Gson serialization inside this
                    // diagnostic log, so the callback still goes on to record lastCallState.
                    try {
                        StringBuilder conditionLog = new StringBuilder();
                        conditionLog.append("CallReceiverCondition Fails, IsNotificationSettingsEnabled-");
                        conditionLog.append(notificationSetting.getEnable());
                        conditionLog.append(", wearableDevice State- ");
                        Gson gson = new Gson();
                        WearableDevice reflexBand = ReflexPreferences.INSTANCE.getReflexBand();
                        // A missing band is serialized as an empty string in the log.
                        conditionLog.append(gson.toJson(reflexBand != null ? reflexBand : ""));
                        conditionLog.append(", Blocked NotificationList-");
                        conditionLog.append(new Gson().toJson(notificationSetting.getBlocked()));
                        Logger2.log(conditionLog.toString(), null, 6);
                    } catch (Exception e) {
                        Logger2.log("CallReceiver " + e, null, 6);
                    }

                }
            } else if (nCallState == TelephonyManager.CALL_STATE_OFFHOOK) {
                // Off-hook with no ringing just before it counts as an outgoing call. Off-hook
                // right after ringing counts as an answered incoming call, which sets the flag and
                // cancels the ringing alert on the band.
                if (lastCallState != TelephonyManager.CALL_STATE_RINGING) {
                    incomingCallAnswered = false;
                    new Date();
                    System.out.println("OutGoing Call-" + phoneNumber);
                    Logger2.log("CallReceiver : OutGoing Call, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
                    System.out.println("Caller Name-" + contactName);
                } else {
                    incomingCallAnswered = true;
                    new Date();
                    Logger2.log("CallReceiver : InComingCall Answered, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
                    System.out.println("InComingCall Answered-" + phoneNumber);
                    System.out.println("Caller Name-" + contactName);
                    Logger2.log("CallReceiver :InComingCall Answered, Stop Notifying Call", null, 6);
                    notifyCallStatus(CallState.INCOMING_CALL_ANSWERED); // Cancel Notification>>>>>
                }

            }
        } else if (lastCallState == 1) {
            Logger2.log("CallReceiver : Missed Call, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
            System.out.println("MissedCall-" + phoneNumber);
            System.out.println("Caller Name-" + contactName);
            Logger2.log("CallReceiver :Missed Call, Stop Notifying Call", null, 6);
            notifyCallStatus(CallState.MISSED_CALL); // Cancel Notification>>>>>
            NotificationSetting missedCallSetting = ReflexPreferences.INSTANCE.getNotificationSetting();
            if (missedCallSetting == null) {
                missedCallSetting = new NotificationSetting();
            }
            String missedCallLog;
            // Unlike the ringing path, this gate does not check whether "Call" is in the blocked
            // list.
            if (missedCallSetting.getEnable() && ReflexPreferences.INSTANCE.getReflexBand() != null) {
                String title;
                // Uses the name with unsupported characters removed when a name exists, otherwise
                // the number, and "" when the number is null.
                String callerText = contactName != null && contactName.length() > 0 ?
                        AppHelpersKt.removeUnsupportedChars(contactName) : (
                        phoneNumber == null) ? "" : phoneNumber;

                // Both title branches give the same text. Any band outside these checks gets an
                // empty title.
                if (DeviceModel.Companion.isReflexBasic(reflexBandProductCode()) || DeviceModel.Companion.isReflex3(reflexBandProductCode()) || DeviceModel.Companion.isReflexSlay(reflexBandProductCode()) || CommonUtils.isSpecialCategory(reflexBandProductCode())) {
                    title = "Missed Call";
                } else if (CommonUtils.isAnyCategory(reflexBandProductCode())) {
                    title = "Missed Call";
                } else {
                    title = "";
                }

                // For example, a caller named Alice gives the message "Alice" for the first group
                // of bands, ":Alice" for bands where isAnyCategory holds, and "" for all others.
                String message = "";
                if (DeviceModel.Companion.isReflexBasic(reflexBandProductCode()) || DeviceModel.Companion.isReflex3(reflexBandProductCode()) || DeviceModel.Companion.isReflexSlay(reflexBandProductCode()) || CommonUtils.isSpecialCategory(reflexBandProductCode())) {
                    message = callerText;
                } else if (CommonUtils.isAnyCategory(reflexBandProductCode())) {
                    message = ":" + callerText;
                }
                // Each band kind gets its own sender and numeric notification code, and the values
                // here are passed on unchanged.
                if (DeviceModel.Companion.isReflexBasic(reflexBandProductCode())) {
                    DeviceSync.instance.sendNotification(title, message, 18);
                } else if (DeviceModel.Companion.isReflex3(reflexBandProductCode())) {
                    Reflex3SyncHelper.Companion.getInstance().sendNotification(title, message, 24);
                } else if (DeviceModel.Companion.isReflexSlay(reflexBandProductCode())) {
                    DeviceSyncManager.instance.sendMessageNotification(30, title, message, "", "");
                } else if (DeviceModel.Companion.isReflexCurv(reflexBandProductCode())) {
                    ReflexEasyTechHelper.instance.sendNotification(title, message, -1);
                } else if (DeviceModel.Companion.isTitanTalkS(reflexBandProductCode())) {
                    TitanSmartTalkSHelper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isReflexPlay(reflexBandProductCode())) {
                    ReflexDafitHelper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isReflexPlayPlus(reflexBandProductCode())) {
                    ReflexPlayPlusHelper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isReflexHello(reflexBandProductCode())) {
                    ReflexHelloHelper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isReflexVibe(reflexBandProductCode())) {
                    ReflexVibeHelper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isReflexVox2(reflexBandProductCode())) {
                    ReflexVox2Helper.instance.sendNotification(title, message, 45);
                } else if (DeviceModel.Companion.isTitanSmartTalk(reflexBandProductCode())) {
                    OtherCommandQueueHandler.instance.sendNotification(title, message, 45);
                } else {
                    // Unsupported band: remember the state and skip the log
                    lastCallState = nCallState;
                    return;
                }

                // Despite its "phone=" label, this log holds the title, followed by the message
                // that was sent.
                StringBuilder missedCallLogBuilder = new StringBuilder();
                missedCallLogBuilder.append("Notification: id-Missed call alert product=");
                missedCallLogBuilder.append(reflexBandProductCode());
                missedCallLogBuilder.append(" phone=");
                missedCallLogBuilder.append(title);
                missedCallLogBuilder.append(", mobileORCallerName = ");
                missedCallLogBuilder.append(message);
                missedCallLog = missedCallLogBuilder.toString();
            } else {
                // Reached when notifications are disabled or no band is paired. In that case only
                // the log is written.
                missedCallLog = "Notification alert is turned off or unpaired Missed call alert phoneNumber:" + phoneNumber + " callerName=" + contactName;
            }
            Logger2.log(missedCallLog, null, 6);
        } else {
            // This is idle after off-hook. After an answered incoming call it sends the cancel
            // again, and after an outgoing call it only logs.
            if (incomingCallAnswered) {
                Logger2.log("CallReceiver : InComingCall Ended, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
                System.out.println("InComingCall Ended -" + phoneNumber);
                System.out.println("Caller Name-" + contactName);
                Logger2.log("CallReceiver :InComingCall Ended, Stop Notifying Call", null, 6);
                notifyCallStatus(CallState.INCOMING_CALL_ANSWERED); // Cancel Notification>>>>>
            } else {
                Logger2.log("CallReceiver : OutGoingCall Ended, Phone Number= " + phoneNumber + ", Caller Name-" + contactName, null, 6);
                System.out.println("OutGoingCall Ended-" + phoneNumber);
                System.out.println("Caller Name-" + contactName);
            }
        }
        // Recorded last, so every check above compares against the previous state.
        lastCallState = nCallState;
    }

    /**
     * Passed to notifyCallStatus and to each helper's cancelCallNotification. This file only
     * passes INCOMING_CALL_ANSWERED and MISSED_CALL.
     */
    public enum CallState {
        INCOMING_CALL_RECEIVING,
        INCOMING_CALL_ANSWERED,
        MISSED_CALL,
        OUTGOING_CALL_GOING,
        OUTGOING_CALL_ENDED

    }

}
