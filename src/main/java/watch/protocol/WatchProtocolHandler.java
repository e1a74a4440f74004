/*
 * Decodes frames a watch sends over Bluetooth and routes each result to whichever listener field,
 * pending command, event-bus post or singleton handler waits for it. appendFrame gathers chunks
 * into frameBuffer through the shared frameComplete, expectedLength and receivedLength fields.
 * dispatchFrame then reads that buffer, switches on byte 4 and handles the body inline or in one
 * of the on... methods. Multi-page histories keep their pages in the buffer fields across calls
 * and ask BleSessionManager for the next page until a closing page arrives. Pending commands
 * finish by publishing a result and sending their UUID to the communication manager, which throws
 * when that manager is not initialized.
 */
package watch.protocol;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import parser.StepsSlotBuffer;

import annotation.AnnotationBuilder;

import app.auth.TokenAuthenticator;
import app.callback.CallbackAdapter;
import app.core.model.ActivityIntensity;
import app.core.model.AppEventBus;
import app.core.model.CallAction;
import app.core.model.MusicControl;
import app.core.model.StepsDaily;
import app.core.model.WallpaperWatchface;
import app.dispatch.CallbackDispatcher;
import app.dispatch.DafitCommunicationManager;
import app.dispatch.DafitWatchFaceCommand;
import app.dispatch.DataCallback;
import app.dispatch.DafitBtCallingCommand;
import app.dispatch.FavouriteContactsCommand;
import app.dispatch.Result;
import app.dispatch.StepsDataCommand;
import app.dispatch.SyncStatusCommand;
import app.logging.LogLevel;
import app.logging.Logger2;
import app.response.ParcelUtils;
import app.sync.SyncCodecUtils;
import app.util.Builders;
import app.util.AppUtils;
import app.util2.CallbackHolder;
import app.util2.CommonUtils;
import app.vision.ImageUtils;

import callback.ActivityCallback;
import callback.AlertCallback;
import callback.DataViewModel;
import callback.DateArgBinder;
import callback.DateArgBinderWithName;
import callback.HealthCallback;
import callback.HistoryCallback;
import callback.ProgressCallback;
import callback.RemoteControlCallback;

import connection.Connection;

import constant.DayOffset;
import constant.ValueKey;

import data.ViewBadgeListBinding;

import date.TimeHelper;

import deviceid.DeviceIdHandler;

import org.greenrobot.eventbus.EventBus;

import extended.ExtendedResponseHandler;

import feature.FeatureCallback;

import firmware.FirmwareFileRequest;
import firmware.FirmwareInfoReceiver;
import firmware.FirmwareVersionRequest;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Objects;
import java.util.TreeMap;

import listener.AlarmListCallback;
import listener.ByteValueListener;
import listener.FirmwareFileCallback;
import listener.VersionCallback;

import model.ActivityEntry;
import model.ActivityRecord;
import model.AlarmEntry;
import model.DataStoreProperties;
import model.DayHistory;
import model.DayKind;
import model.FavouriteContactsData;
import model.HeartRateData;
import model.ParsedPacket;
import model.SportEntry;
import model.StepsCategoryInfo;
import model.TestDataMatrix;
import model.TimedRecord;
import model.WatchfaceInfo;

import ota.FirmwareHandler;
import ota.FirmwareRequest;

import parser.ActivityDataParser;
import parser.HealthDataParser;
import parser.PacketLogger;
import parser.PacketParser;
import parser.SyncTasks;

import primary.PrimaryResponseHandler;

import secondary.SecondaryResponseHandler;

import segment.SegmentRecord;

import player.core.CallbackTask;

import text.MessageUtils;

import time.TimeConverter;

import titan.commons.CameraMode;
import titan.commons.CoreSteps;
import titan.commons.FavouriteContactsConfig;
import titan.commons.HandleCallReceiverData;
import titan.commons.HandleCallerName;
import titan.commons.MusicReceiverData;
import titan.commons.ResultStatus;
import titan.commons.StepsSlotData;

import trace.TraceConfig;

import tracelog.TraceWriter;

import transfer.ResponseDispatcher;
import transfer.WatchfaceTask;
import transfer.WatchfaceWorker;

import app.bluetooth.MessageSender;

import watchface.WatchfaceRunner;

/**
 * Nothing here is synchronized except the watchface task's timeout counter. frameBuffer and its
 * three counters carry state from one appendFrame call to the next and into dispatchFrame.
 */
public final class WatchProtocolHandler {

    /**
     * Starts true, so the first payload that carries the header opens a frame. appendFrame only
     * looks for a header while this is true.
     */
    public boolean frameComplete = true;
    /**
     * Full frame length taken from the header, header bytes included: appendFrame copies each
     * payload from its first byte, and dispatchFrame reads the command at index 4.
     */
    public int expectedLength = 0;
    /**
     * Bytes copied into frameBuffer so far; the next chunk lands at this offset.
     */
    public int receivedLength = 0;
    /**
     * Null until the first header arrives; dispatchFrame ignores a null buffer or one shorter than
     * 5 bytes.
     */
    public byte[] frameBuffer = null;

    // listeners
    public HealthCallback healthCallback;
    /**
     * Gets sport entries from 0xAB type 1, toggle 1 of 0x8E, the 3-byte 0x69 value and both
     * completion calls of the activity history.
     */
    public ActivityCallback activityCallback;
    /**
     * Also gates storage: while it is null, onTodayYesterdayData and onDailyHistory neither store
     * pages nor request the next one.
     */
    public HistoryCallback historyCallback;
    /**
     * Switched by 0x62: onEnabled for a non-zero first byte, otherwise onDisabled.
     */
    public RemoteControlCallback remoteControlCallback;
    /**
     * Answered by 0xF2 sub-type 0xFE when the body has at least 3 bytes.
     */
    public AlertCallback alertCallback;
    /**
     * Gets decoded info for inner commands 0 to 2 of a 0x33 packet that the user-info listener did
     * not take.
     */
    public DateArgBinderWithName rawPacketListener;
    /**
     * onRawPacket is called for 0x32 bodies. onPacket gets the remaining 0x33 packets, together
     * with their inner command byte.
     */
    public DataViewModel dataListener;
    /**
     * Given the second body byte of 0x87 sub-command 4.
     */
    public ByteValueListener heartRateHistoryCallback;
    /**
     * Gets the 0x21 alarm list, or null when the body is empty.
     */
    public AlarmListCallback alarmCallback;
    /**
     * first holds the watch face written back to the band, and second holds the command whose
     * wallpaper is scaled and sent; see onWatchfaceCommand.
     */
    public CallbackHolder watchfaceCallback;
    /**
     * Its target is the StepsDataCommand that collects 0x59 days and is finished when its pending
     * count reaches zero.
     */
    public CallbackDispatcher stepsChannel;
    /**
     * Its target is the calling command that receives the 0xF1 address string.
     */
    public CallbackAdapter deviceAddressCallback;
    /**
     * Its target is the FavouriteContactsCommand finished by sub-type 0x00 of 0xF2.
     */
    public CallbackAdapter contactsCallback;
    /**
     * Its target is cast to SyncStatusCommand for both 0x81 and 0x82, but it is finished only for
     * 0x81.
     */
    public CallbackDispatcher sleepStatusCallback;
    /**
     * Never called here; a non-null value only allows 0x67 controls to be posted on the
     * application event bus.
     */
    public FeatureCallback musicControlCallback;
    /**
     * Never called here; a non-null value only lets 0x66 post a camera event on the application
     * event bus.
     */
    public FeatureCallback cameraCallback;
    /**
     * Never called here; a non-null value only lets a non-empty 0x65 caller name be posted on the
     * application event bus.
     */
    public FeatureCallback callerNameCallback;
    /**
     * Gets the 0xB2 record times (sub-command 1) and finished records (sub-command 5); with it
     * null, the whole 0xB2 case is skipped.
     */
    public DateArgBinder sleepDataCallback;
    /** Told the day totals the steps read asks for (StepsDataCommand sets it). */
    public app.listeners.UserInfoCallback userInfoListener;
    /** Told the band's answer to each favourite-contact write (DafitSaveContactsCommand sets it). */
    public app.listener.ContactSaveListener contactListener;

    // buffers for assembling history responses
    public HealthDataParser healthDataParser = new HealthDataParser();
    /**
     * Collects the 0x59 steps pages: pages 0 and 1 go into its list A, pages 2 and 3 into list B.
     */
    public StepsSlotBuffer sleepBuffer = new StepsSlotBuffer(8);
    /**
     * Created in the constructor with 4. Holds the today and yesterday lists for 0x3C and
     * fullDayValues for 0x3E.
     */
    public ViewBadgeListBinding dailyDataBuffer;
    /**
     * Holds the 0x3D activity records across pages. The 0xAB type 1 case and 0x69 also require it
     * to be non-null.
     */
    public ActivityDataParser activityBuffer;

    // debug
    public boolean logRawData;
    /**
     * Read by onRawPacket before it logs a parsed packet; logRawData does the same in onRawData.
     * The constructor sets both to false.
     */
    public boolean logParsedData;

    /**
     * Handles 0x33 bodies, whose first byte is an inner command and whose rest is that command's
     * body.
     */
    public final void onRawPacket(byte[] raw) {
        // Tracing is marked active, and started when enabled, before the empty check, so an empty
        // packet still starts it.
        TraceConfig traceConfig = TraceConfig.Holder.INSTANCE;
        traceConfig.active = true;
        if (traceConfig.enabled) {
            TraceWriter.Holder.INSTANCE.start();
        }

        if (TokenAuthenticator.isNullOrEmpty(raw))
            return;
        byte command = raw[0];
        // With raw of length 1, the body is empty and still goes through the branches below.
        byte[] body = new byte[raw.length - 1];
        System.arraycopy(raw, 1, body, 0, body.length);
        // The day totals a steps read waits for (info packets 0, today, and 1, yesterday: steps,
        // distance, calories) go to its user-info listener.
        app.frames.FrameInfo totals = command <= 1 && userInfoListener != null ? ImageUtils.decodeInfo(body) : null;
        // decodeInfo may yield null, for example on a body it cannot read; the packet then falls
        // through to the listeners below instead of returning.
        if (totals != null) {
            DataStoreProperties day = new DataStoreProperties(totals.first, totals.second, totals.third, totals.extra);
            // Inner command 0 is today's totals and goes to onFirstUserInfo; inner command 1 goes
            // to onSecondUserInfo. The steps command later reads these as its first and second
            // user info.
            if (command == 0) userInfoListener.onFirstUserInfo(day); else userInfoListener.onSecondUserInfo(day);
            return;
        }
        // Inner commands 0 to 2 stop here once rawPacketListener is set, even when the decoded
        // info is null.
        if (command <= 2 && rawPacketListener != null) {
            rawPacketListener.onInfo(ImageUtils.decodeInfo(body));
            return;
        }
        if (dataListener != null) {
            // Parsed with true here, while onRawData parses whole 0x32 bodies with false.
            ParsedPacket head = PacketParser.parse(body, true);
            if (logParsedData)
                PacketLogger.log(head);
            dataListener.onPacket(command, head);
        }
    }

    /**
     * Handles 0x37. The body is split into segments, and healthCallback is told once the split
     * ends.
     */
    public final void onThreeSegmentData(byte[] data) {
        // Only a body of exactly 72 bytes is split, into 72 / 3 = 24-byte segments copied in turn
        // from offsets 0, 24 and 48 into one reused buffer.
        if (!TokenAuthenticator.isNullOrEmpty(data) && data.length == 72) {
            int segmentSize = data.length / 3;
            byte[] buffer = new byte[segmentSize];
            List<SegmentRecord> parts = new ArrayList<>();
            for (int i = 0; i < 3; i++) {
                System.arraycopy(data, i * segmentSize, buffer, 0, segmentSize);
                TokenAuthenticator.toHexString(buffer);
                byte[] intBuf = new byte[4];
                System.arraycopy(buffer, 0, intBuf, 0, 4);
                TimeConverter.convert(TokenAuthenticator.readIntLE(intBuf) * 1000L);
                System.arraycopy(buffer, 4, intBuf, 0, 4);
                TimeConverter.convert(TokenAuthenticator.readIntLE(intBuf) * 1000L);
                byte valueAt9 = buffer[9];
                byte valueAt8 = buffer[8];
                byte valueAt11 = buffer[11];
                System.arraycopy(buffer, 12, intBuf, 0, 4);
                TokenAuthenticator.readIntLE(intBuf);
                System.arraycopy(buffer, 16, intBuf, 0, 4);
                TokenAuthenticator.readIntLE(intBuf);
                byte valueAt21 = buffer[21];
                byte valueAt20 = buffer[20];
                parts.add(new SegmentRecord());
            }
        }
        // Reached for any body, including an empty one or one that is not 72 bytes long.
        if (healthCallback != null) {
            healthCallback.onSegmentsReceived();
        }
    }

    /**
     * Handles 0xAB lists. Byte 0 picks the record type, byte 1 is skipped, and records start at
     * index 2. Each timestamp is 4 little-endian seconds, multiplied by 1000 to get milliseconds
     * and then passed through TimeConverter.convert.
     */
    public final void onActivityList(byte[] data) {
        if (TokenAuthenticator.isNullOrEmpty(data))
            return;
        byte type = data[0];
        List result = null;
        switch (type) {
            case 0:
                // Throws NullPointerException when healthDataParser is null, before the length
                // check.
                Objects.requireNonNull(healthDataParser);
                // 7 bytes = 2 header bytes + one 5-byte record; anything shorter yields no list.
                if (data.length < 7)
                    break;

                List<AnnotationBuilder> records = new ArrayList<>();

                // 5-byte records of an unsigned value followed by a timestamp. A 12-byte body
                // yields records at i = 2 and i = 7 and stops at i = 12; trailing bytes too few
                // for a record are ignored.
                for (int i = 2; i + 4 < data.length; i += 5) {
                    int value = data[i] & 0xFF;
                    byte[] timeBuf = new byte[4];

                    System.arraycopy(data, i + 1, timeBuf, 0, 4);
                    long timestamp = TimeConverter.convert(TokenAuthenticator.readIntLE(timeBuf) * 1000L);
                    records.add(new AnnotationBuilder(new Date(timestamp), value));
                }
                result = records;
                // The listener is only told that values arrived; the list itself is not passed on.
                if (result != null && healthCallback != null)
                    healthCallback.onTimedValues();
                break;
            // Type 1 uses 6-byte records: an unsigned steps byte, an unsigned calories byte, then
            // the timestamp. A 14-byte body gives records at 2 and 8.
            case 1:
                Objects.requireNonNull(activityBuffer);
                // 8 bytes = 2 header bytes + one 6-byte record.
                if (data.length < 8)
                    return;
                List<SportEntry> sportEntries = new ArrayList<>();
                for (int i = 2; i + 5 < data.length; i += 6) {
                    int steps = 0xFF & data[i];
                    int calories = data[i + 1] & 0xFF;

                    byte[] timeBuf = new byte[4];
                    System.arraycopy(data, i + 2, timeBuf, 0, 4);
                    long timestamp = TimeConverter.convert(TokenAuthenticator.readIntLE(timeBuf) * 1000L);

                    SportEntry entry = new SportEntry(new Date(timestamp), steps, calories);
                    sportEntries.add(entry);
                }
                result = sportEntries;
                if (result != null && activityCallback != null) {
                    activityCallback.onSportEntries(result);
                }
                break;
            // Type 2 uses 5-byte records like type 0, but keeps the value as a signed byte, so
            // 0xFF becomes -1.
            case 2:
                Objects.requireNonNull(dailyDataBuffer);
                if (data.length < 7)
                    break;
                List<ActivityEntry> activityEntries = new ArrayList<>();

                for (int i = 2; i + 4 < data.length; i += 5) {
                    byte value = data[i];
                    byte[] timeBuf = new byte[4];
                    System.arraycopy(data, i + 1, timeBuf, 0, 4);
                    long timestamp = TimeConverter.convert(TokenAuthenticator.readIntLE(timeBuf) * 1000L);
                    activityEntries.add(new ActivityEntry(new Date(timestamp), value));
                }
                result = activityEntries;

                if (result != null && historyCallback != null) {
                    historyCallback.onActivityEntries(result);
                }
                break;
        }
    }

    /**
     * Handles 0xF2 replies, keyed by their first byte. Unknown sub-types, and 0xEE, are dropped.
     */
    public final void onCommandResponse(byte[] data) {
        if (TokenAuthenticator.isNullOrEmpty(data))
            return;
        byte payloadType = data[0];

        switch (payloadType) {
            case (byte) 0xFE:
                // data[1] is handed to onEnabled only when data[2] is non-zero; a zero in data[2]
                // means disabled, whatever data[1] holds.
                if (alertCallback != null && data.length >= 3) {
                    byte status = data[1];
                    if (data[2] == 0) {
                        alertCallback.onDisabled();
                    } else {
                        AlertCallback cb = alertCallback;
                        cb.onEnabled(status);
                    }
                }
                break;
            case 0x00:
                CallbackAdapter temp = contactsCallback;
                // Needs at least 4 bytes: sub-type, flag/days byte, hour, minute.
                if (temp != null && 3 < data.length) {
                    FavouriteContactsData contactsData;
                    if (3 < data.length) {
                        contactsData = new FavouriteContactsData();
                        byte enabledFlag = data[1];
                        // The same byte gives both the enabled flag (non-zero) and the raw days
                        // value.
                        contactsData.enabled = (enabledFlag != 0);
                        contactsData.days = enabledFlag;
                        contactsData.hour = data[2];
                        contactsData.minute = data[3];
                    } else {
                        contactsData = null;
                    }

                    FavouriteContactsCommand deps = (FavouriteContactsCommand) temp.target;
                    DataCallback listener = deps.callback;
                    FavouriteContactsConfig finishedOperation = new FavouriteContactsConfig(contactsData.enabled,
                            contactsData.days, contactsData.hour, contactsData.minute);
                    // Finishes the command: the result is published, the command is reset, then
                    // its UUID is sent to the communication manager.
                    listener.publish(new Result.Success<>(finishedOperation));
                    deps.reset();
                    DafitCommunicationManager commMgr = DafitCommunicationManager.instance;
                    if (commMgr == null) {
                        // Thrown after the listener has already been given the result.
                        throw new NullPointerException(
                                "Dafit communication manager is not initialized.");
                    }
                    commMgr.send(deps.getUuid());
                }
                break;
            case (byte) 0xEE:
                break;
            case 0x02:
                // The band's answer to a favourite contact's record (DafitSaveContactsCommand's
                // sub-command 2): its status, 0 once the record is kept.
                if (contactListener != null) {
                    // A reply without a status byte counts as success; a non-zero status byte goes
                    // to onError.
                    if (data.length > 1 && data[1] != 0) {
                        contactListener.onError(data[1]);
                    } else {
                        contactListener.onSuccess();
                    }
                }
                break;
        }
    }

    /**
     * Decodes a 4-byte window of two 16-bit minute-of-day values, start then end. For statusType 1
     * (command 0x81) it finishes the pending sync-status command with whether the window covers
     * the whole day.
     */
    public final void onSleepStatus(byte[] data, int statusType) {
        DataStoreProperties sleepInfo = null;

        // Any other length leaves sleepInfo null, which later publishes FALSE.
        if (!TokenAuthenticator.isNullOrEmpty(data) && data.length == 4) {
            byte[] tempBuf = new byte[2];
            System.arraycopy(data, 0, tempBuf, 0, 2);
            // The two bytes go to bytesToShort in reverse order compared with most other reads in
            // this class.
            long onTime = TokenAuthenticator.bytesToShort(tempBuf[1], tempBuf[0]);

            System.arraycopy(data, 2, tempBuf, 0, 2);
            long offTime = TokenAuthenticator.bytesToShort(tempBuf[1], tempBuf[0]);

            // Minutes since midnight are split into hour and minute: 1439 gives 1439 / 60 = 23 and
            // 1439 % 60 = 59, which is 23:59; 0 gives 00:00.
            int startHour = (int) (onTime / 60);
            int startMinute = (int) (onTime % 60);
            int endHour = (int) (offTime / 60);
            int endMinute = (int) (offTime % 60);

            // The whole-day test below reads these back as valueA start hour, valueB start minute,
            // valueC end hour, valueD end minute.
            sleepInfo = new DataStoreProperties(startHour, startMinute, endHour, endMinute);
        }
        if (sleepStatusCallback != null) {
            // Cast for both status types; only type 1 goes on to finish the command.
            SyncStatusCommand temp = (SyncStatusCommand) sleepStatusCallback.getTarget();
            if (statusType == 1) {
                // Here reset happens before the publish, unlike the contacts reply in
                // onCommandResponse.
                temp.reset();
                DataCallback cb;
                Result.Success<Boolean> result;
                // a window of 00:00 - 23:59 means the feature covers the whole day
                if (sleepInfo != null && sleepInfo.valueA == 0 &&
                        sleepInfo.valueC == 23 &&
                        sleepInfo.valueB == 0 &&
                        sleepInfo.valueD == 59) {
                    cb = temp.callback;
                    result = new Result.Success<>(Boolean.TRUE);
                } else {
                    cb = temp.callback;
                    result = new Result.Success<>(Boolean.FALSE);
                }
                cb.publish(result);
                DafitCommunicationManager commMgr = DafitCommunicationManager.instance;
                if (commMgr == null) {
                    throw new NullPointerException(
                            "Dafit communication manager is not initialized.");
                }
                // Throws when the communication manager is not initialized, after the result has
                // been published.
                commMgr.send(temp.getUuid());
            }
        }
    }

    /**
     * Handles 0x32. The whole body is parsed even when no listener is set, and tracing is started
     * the same way as in onRawPacket.
     */
    public final void onRawData(byte[] raw) {
        TraceConfig traceConfig = TraceConfig.Holder.INSTANCE;
        traceConfig.active = true;
        if (traceConfig.enabled) {
            TraceWriter.Holder.INSTANCE.start();
        }

        ParsedPacket parsed = PacketParser.parse(raw, false);
        if (dataListener != null) {
            if (logRawData)
                PacketLogger.log(parsed);
            dataListener.onRawPacket(parsed);
        }
    }

    /**
     * Frame layout: bytes 0 to 3 are the header checked by appendFrame, byte 4 is the command, and
     * the rest is the body. Case labels at or above 0x80 are cast to byte because the command is a
     * signed byte.
     */
    public final void dispatchFrame() {
        byte[] frame = frameBuffer;
        // A null buffer or one shorter than 5 bytes has no command byte and is ignored.
        if (frame == null || frame.length < 5) return;
        byte command = frame[4];
        byte[] body = new byte[frame.length - 5];
        System.arraycopy(frame, 5, body, 0, body.length);

        switch (command) {
            case (byte) 0x87: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte subCommand87 = body[0];
                if (subCommand87 == 1) {
                    if (body.length >= 6) {
                        byte first87 = body[1];
                        byte second87 = body[2];
                        byte third87 = body[3];
                        byte fourth87 = body[4];
                        byte fifth87 = body[5];
                    }
                } else if (subCommand87 == 3) {
                    if (body.length >= 6) {
                        byte first87 = body[1];
                        byte second87 = body[2];
                        byte third87 = body[3];
                        byte fourth87 = body[4];
                        byte fifth87 = body[5];
                    }
                } else if (subCommand87 == 4) {
                    // Sub-command 4 needs 2 bytes; its second byte is the value passed on.
                    if (heartRateHistoryCallback != null && body.length >= 2) {
                        heartRateHistoryCallback.onValue(body[1]);
                    }
                }
                break;
            }
            // Steps in half-hour slots, sent as pages numbered by body[0]. Page 1 completes today
            // and page 3 completes yesterday; any other page asks for the next one.
            case 0x59: {
                StepsSlotBuffer stepsBuffer = sleepBuffer;
                Objects.requireNonNull(stepsBuffer);
                StepsCategoryInfo categoryInfo;
                if (!TokenAuthenticator.isNullOrEmpty(body)) {
                    byte status59 = body[0];
                    stepsBuffer.d(status59);
                    // The values c returns for this page are added to list A for pages up to 1 and
                    // to list B for pages 2 and 3; higher pages are not stored.
                    List values59 = stepsBuffer.c(body);
                    if (status59 <= 1) {
                        ((List) stepsBuffer.A).addAll(values59);
                    } else if (status59 <= 3) {
                        ((List) stepsBuffer.B).addAll(values59);
                    }
                    if (1 == status59) {
                        List list2 = (List) stepsBuffer.A;
                        // Today's list is copied with slots at or after the current half hour set
                        // to 0. At 14:45 the slot is (14 * 60 + 45) / 30 = 885 / 30 = 29, so slots
                        // 0 to 28 are kept and 29 onward become 0.
                        Calendar now59 = Calendar.getInstance();
                        // slots after the current half hour are not reached yet
                        int currentSlot59 = (now59.get(Calendar.HOUR_OF_DAY) * 60 + now59.get(Calendar.MINUTE)) / 30;
                        List list = new ArrayList<>();
                        for (int j = 0; j < list2.size(); j++) {
                            list.add((j < currentSlot59) ? (Integer) list2.get(j) : Integer.valueOf(0));
                        }
                        // Date type 0 stands for today, with 30-minute slots; list A itself is
                        // left unmasked.
                        categoryInfo = new StepsCategoryInfo(0, 30, list);
                    } else if (3 == status59) {
                        List list2 = (List) stepsBuffer.B;
                        // Date type 2 stands for yesterday and takes list B unmasked, because the
                        // whole day has passed.
                        categoryInfo = new StepsCategoryInfo(2, 30, list2);
                    } else {
                        // 89 is 0x59, so the next page is asked for with this same command and
                        // page number + 1, for example page 0 leads to a request for page 1.
                        byte[] request59 = ParcelUtils.buildPacket(89,
                                new byte[]{(byte) (status59 + 1)});
                        BleSessionManager.instance().send(request59, 0);
                        categoryInfo = null;
                    }
                } else {
                    categoryInfo = null;
                }
                // Only a completed day with a steps listener set goes past here.
                if (categoryInfo == null || stepsChannel == null)
                    break;
                // The target is fetched again for each completed day, so both days collect into
                // the same command's stepsList.
                StepsDataCommand pushedData = (StepsDataCommand) stepsChannel.getTarget();
                int dateType = categoryInfo.dateType;
                Date slotBaseTime;
                if (dateType == 0) {
                    slotBaseTime = CommonUtils.today().getTime();
                } else if (dateType == 2) {
                    // Yesterday is one calendar day back from now, later cut to its start of day.
                    Calendar cal = CommonUtils.newEnglishCalendar();
                    cal.add(Calendar.DAY_OF_YEAR, -1);
                    slotBaseTime = cal.getTime();
                } else {
                    slotBaseTime = new Date();
                }
                Date dayStart = CommonUtils.startOfDay(slotBaseTime);
                ArrayList<CoreSteps> steps = pushedData.stepsList;
                DataStoreProperties userInfo;
                if (dateType == 0) {
                    userInfo = pushedData.firstUserInfo;
                } else if (dateType == 2) {
                    userInfo = pushedData.secondUserInfo;
                } else {
                    userInfo = null;
                }
                // Missing user info leaves each of the four totals at 0; the order A, C, B, D
                // matches the StepsDaily constructor call below.
                Integer infoA = userInfo == null ? null : userInfo.valueA;
                long valueA = infoA != null ? infoA.intValue() : 0;
                Integer infoC = userInfo == null ? null : userInfo.valueC;
                long valueC = infoC != null ? infoC.intValue() : 0;
                Integer infoB = userInfo == null ? null : userInfo.valueB;
                long valueB = infoB != null ? infoB.intValue() : 0;
                Integer infoD = userInfo == null ? null : userInfo.valueD;
                long valueD = infoD != null ? infoD.intValue() : 0;
                Iterable parsedSlots = categoryInfo.stepsList;
                // Keys are epoch milliseconds, so the TreeMap iterates slots in time order.
                TreeMap slotMap = new TreeMap<>();
                Calendar slotCal = CommonUtils.newEnglishCalendar();
                slotCal.setTime(CommonUtils.startOfDay(dayStart));
                // Each count gets the next 30-minute key from midnight: the first slot is at
                // midnight, the third at midnight + 60 minutes.
                for (Object count : parsedSlots) {
                    int slotSteps = ((Number) count).intValue();
                    Long slotTime = slotCal.getTimeInMillis();
                    // Only the step count is filled; intensity is NONE and the other values are 0.
                    slotMap.put(slotTime, new StepsSlotData(ActivityIntensity.NONE, slotSteps, 0L, 0L, 0L, false));
                    slotCal.add(Calendar.MINUTE, 30);
                }
                steps.add(new StepsDaily(dayStart, 30, valueA, valueC, valueB, valueD, slotMap));

                // Each completed day lowers the pending count. With two days pending, the first
                // completion leaves 1 and the second reaches 0, which resets the command,
                // publishes the whole list and sends its UUID.
                if (pushedData.pendingCount.decrementAndGet() == 0) {
                    pushedData.reset();
                    pushedData.callback.publish(new Result.Success<>(pushedData.stepsList));
                    DafitCommunicationManager commMgr59 = DafitCommunicationManager.instance;
                    if (commMgr59 == null) {
                        throw new NullPointerException(
                                "Dafit communication manager is not initialized.");
                    }
                    commMgr59.send(pushedData.getUuid());
                }
                break;
            }
            // Firmware replies: body[0] is the sub-command, and the rest is text or status bytes.
            // The text uses the platform default charset.
            case 0x5A: {
                // An empty body is skipped; a body of just the sub-command byte yields empty text.
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte subCommand5A = body[0];
                int infoLength = body.length - 1;
                byte[] info5A = new byte[infoLength];
                System.arraycopy(body, 1, info5A, 0, infoLength);
                String text5A = new String(info5A);
                if (subCommand5A == 0) {
                    // Sub-command 0 forwards the text to the firmware-info receiver.
                    FirmwareInfoReceiver.Holder.INSTANCE.onReceived(text5A);
                } else if (subCommand5A == 1) {
                    FirmwareVersionRequest versionRequest = FirmwareVersionRequest.Holder.INSTANCE;
                    VersionCallback versionCallback = versionRequest.callback;
                    // The handled flag lets only the first version reply reach the callback; later
                    // ones are dropped until something clears the flag.
                    if (versionCallback != null && !versionRequest.handled) {
                        versionRequest.handled = true;
                        versionCallback.onVersion(text5A);
                    }
                } else if (subCommand5A == 2) {
                    if (1 == infoLength) {
                        byte status5A = info5A[0];
                    }
                    FirmwareFileRequest fileRequest = FirmwareFileRequest.Holder.INSTANCE;
                    // Only a two-byte reply carries the variant; info5A[1] equal to 1 selects the
                    // "gr-B" file, any other value "gr-A".
                    if (2 == infoLength) {
                        byte variant = info5A[1];
                        FirmwareFileCallback fileCallback = fileRequest.callback;
                        // Handled only once per request, the same way as the version reply.
                        if (fileCallback != null && !fileRequest.handled) {
                            fileRequest.handled = true;
                            FirmwareRequest firmwareRequest = (FirmwareRequest) fileCallback;
                            FirmwareHandler handler = firmwareRequest.handler;
                            File archive = firmwareRequest.archive;
                            Objects.requireNonNull(handler);
                            String prefix = variant == 1 ? "gr-B" : "gr-A";
                            File folder;
                            // An extraction failure is printed and leaves folder null, which ends
                            // in the error below.
                            try {
                                folder = ParcelUtils.extractZip(archive);
                            } catch (Exception e) {
                                e.printStackTrace();
                                folder = null;
                            }
                            // The extracted folder must hold more than one entry; a single file or
                            // an empty folder goes to the error.
                            if (folder != null && folder.listFiles() != null
                                    && 1 < folder.listFiles().length) {
                                File[] files = folder.listFiles();
                                for (File file : files) {
                                    // The first file whose name contains the prefix is chosen;
                                    // listing order decides between several matches.
                                    if (file.getName().contains(prefix)) {
                                        handler.onFirmwareFile(file);
                                        // Returns from dispatchFrame at once, so the error below
                                        // is skipped.
                                        return;
                                    }
                                }
                            }
                            handler.listener.onError("Firmware is null!");
                        }
                    }
                }
                break;
            }
            // Both sleep-status commands share one decoder; the status type tells onSleepStatus
            // whether to finish the pending command.
            case (byte) 0x81:
                onSleepStatus(body, 1);
                break;
            case (byte) 0x82:
                onSleepStatus(body, 2);
                break;
            case (byte) 0x83: {
                if (TokenAuthenticator.isNullOrEmpty(body) || body.length < 4) break;
                byte prependFlag83 = body[0];
                byte rangeLow83 = body[1];
                byte rangeHigh83 = body[2];
                byte reserved83 = body[3];
                break;
            }
            case (byte) 0x84: {
                if (2 > body.length)
                    break;
                byte status84 = body[0];
                byte deviceId84 = body[1];

                List errorCodes = new ArrayList();
                for (int x = 2; x < body.length; x++) {
                    errorCodes.add(Integer.valueOf(body[x]));
                }
                break;
            }
            case (byte) 0x85: {
                if (body.length < 14)
                    break;
                byte entryCount = body[0];
                byte tempByte85 = body[2];
                byte humidityByte85 = body[3];
                Calendar cal85 = Calendar.getInstance();
                cal85.set(Calendar.MONTH, body[4]);
                cal85.set(Calendar.DATE, body[5]);
                cal85.getTime();
                byte hour85 = body[6];
                byte minute85 = body[7];
                break;
            }
            // Status replies: a 1-byte body goes to historyCallback.onStatus. A 2-byte body
            // selects a listener by its first byte: 1 for activity, 2 for history. Other lengths
            // do nothing.
            case (byte) 0x8E: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                if (body.length == 1) {
                    if (historyCallback != null) {
                        byte status8E = body[0];
                        historyCallback.onStatus();
                    }
                    break;
                }
                if (body.length == 2) {
                    byte value8E = body[1];
                    byte toggle8E = body[0];
                    if (toggle8E == 1) {
                        if (activityCallback != null) {
                            activityCallback.onStatusChanged();
                        }
                    } else if (toggle8E == 2) {
                        if (historyCallback != null) {
                            historyCallback.onStatusChanged();
                        }
                    }
                }
                break;
            }
            // Workout records, in three steps: sub-command 1 lists record times, sub-command 3
            // opens a record, and sub-command 5 carries its samples page by page.
            case (byte) 0xB2: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                DateArgBinder recordCallback = sleepDataCallback;
                if (recordCallback == null) break;
                byte subCommandB2 = body[0];
                if (subCommandB2 == 1) {
                    TestDataMatrix sync = SyncTasks.current7c;
                    ArrayList<TimedRecord> records;
                    // The body must be 1 + 5n bytes, or the callback gets null. An 11-byte body
                    // yields records at x = 1 and x = 6.
                    if (body.length % 5 != 1) {
                        records = null;
                    } else {
                        records = new ArrayList<>();
                        for (int x = 1; x < body.length; x += 5) {
                            byte[] timeBuf = new byte[4];
                            System.arraycopy(body, x, timeBuf, 0, 4);
                            // Only the first 4 bytes of each 5-byte entry form the timestamp.
                            long timestamp = TimeConverter.convert(TokenAuthenticator.readIntLE(timeBuf) * 1000L);
                            byte flagB2 = body[4];
                            records.add(new TimedRecord(timestamp));
                        }
                    }
                    recordCallback.onRecordTimes(records);
                } else if (subCommandB2 == 3) {
                    TestDataMatrix sync = SyncTasks.current7c;
                    // Layout: 2 to 5 start time, 6 to 9 end time, 10 and 11 duration, 13 type, 14
                    // to 17 distance, 18 to 21 steps, 22 and 23 calories; 26 bytes are required.
                    if (body.length >= 26) {
                        byte[] intBuf = new byte[4];
                        System.arraycopy(body, 2, intBuf, 0, 4);
                        long startTime = TimeConverter.convert(TokenAuthenticator.readIntLE(intBuf) * 1000L);
                        System.arraycopy(body, 6, intBuf, 0, 4);
                        long endTime = TimeConverter.convert(TokenAuthenticator.readIntLE(intBuf) * 1000L);
                        int duration = TokenAuthenticator.bytesToShort(body[11], body[10]);
                        byte type = body[13];
                        System.arraycopy(body, 14, intBuf, 0, 4);
                        int distance = (int) TokenAuthenticator.readIntLE(intBuf);
                        System.arraycopy(body, 18, intBuf, 0, 4);
                        int stepCount = (int) TokenAuthenticator.readIntLE(intBuf);
                        int calories = TokenAuthenticator.bytesToShort(body[23], body[22]);
                        TestDataMatrix matrix = new TestDataMatrix();
                        // The new record replaces SyncTasks.current7c, and pending samples are
                        // cleared, so samples from an earlier record cannot mix in.
                        SyncTasks.current7c = matrix;
                        matrix.type = type;
                        matrix.startTime = startTime;
                        matrix.endTime = endTime;
                        matrix.duration = duration;
                        matrix.distance = distance;
                        matrix.steps = stepCount;
                        matrix.calories = calories;
                        SyncTasks.pending7c.clear();
                        // Called with the record id byte and 0 once the header is stored.
                        SyncTasks.finish(body[1], 0);
                    }
                } else if (subCommandB2 == 5) {
                    TestDataMatrix sync = SyncTasks.current7c;
                    TestDataMatrix matrix;
                    // Bytes 2 and 3 hold the page marker, and every byte from 4 on is an unsigned
                    // sample appended to SyncTasks.pending7c.
                    if (body.length >= 4) {
                        byte[] slotsCount = new byte[2];
                        System.arraycopy(body, 2, slotsCount, 0, 2);
                        int slots = TokenAuthenticator.bytesToShort(slotsCount[0], slotsCount[1]);

                        for (int x = 4; x < body.length; x++) {
                            SyncTasks.pending7c.add(Integer.valueOf(body[x] & 0xFF));
                        }

                        // 0xFFFF marks the last page of samples
                        if (slots == 65535) {
                            // The last page fills in the record that the latest sub-command 3
                            // installed and hands it to the listener.
                            matrix = SyncTasks.current7c;
                            matrix.samples = new ArrayList<>(SyncTasks.pending7c);
                        } else {
                            // A page that is not the last is passed to SyncTasks.finish with the
                            // record id and the marker value.
                            SyncTasks.finish(body[1], slots);
                            matrix = null;
                        }
                    } else {
                        matrix = null;
                    }
                    if (matrix != null) {
                        sleepDataCallback.onRecord(matrix);
                    }
                }
                break;
            }
            // Alarms arrive as 8-byte entries, numbered by their position. A 20-byte body gives 20
            // / 8 = 2 alarms, and the last 4 bytes are ignored.
            case 0x21: {
                ArrayList<AlarmEntry> alarms;
                if (TokenAuthenticator.isNullOrEmpty(body)) {
                    alarms = null;
                } else {
                    byte[] entry = new byte[8];
                    int alarmCount = body.length / 8;
                    alarms = new ArrayList<>();
                    for (int index = 0; index < alarmCount; index++) {
                        System.arraycopy(body, 8 * index, entry, 0, 8);
                        TokenAuthenticator.toHexString(entry);
                        // entry[1] must be exactly 1 for the alarm to be enabled.
                        boolean enabled = entry[1] == 1;
                        byte repeatMode = entry[2];
                        byte hour = entry[3];
                        byte minute = entry[4];
                        byte repeatDays = entry[7];
                        Date alarmDate;
                        // Repeat mode 1 means every day: 127 sets all seven low bits, and no date
                        // is kept.
                        if (repeatMode == 1) {
                            repeatDays = 127;
                            alarmDate = null;
                        } else if (repeatMode == 0) {
                            int packedDate = TokenAuthenticator.bytesToShort(entry[5], entry[6]);
                            if (packedDate == 0) {
                                alarmDate = null;
                            } else {
                                // 16 bits: 4 bits year since 2015, 4 bits month, 8 bits day
                                String bits = Integer.toBinaryString(packedDate);
                                // toBinaryString drops leading zeros, so the string is padded to
                                // 16 characters before slicing. A 12-character string gets four
                                // zeros in front.
                                int padding = 16 - bits.length();
                                StringBuilder builder = new StringBuilder();
                                for (int p = 0; p < padding; p++) {
                                    builder.append(0);
                                }
                                String padded = builder.append(bits).toString();
                                String yearBits = padded.substring(0, 4);
                                String monthBits = padded.substring(4, 8);
                                String dayBits = padded.substring(8, 16);
                                // 0x530F splits into 5, 3 and 15: year offset 5 from 2015, month 3
                                // stored as Calendar index 2, day 15.
                                int year = TokenAuthenticator.parseBinary(yearBits) + 2015;
                                int month = TokenAuthenticator.parseBinary(monthBits) - 1;
                                int day = TokenAuthenticator.parseBinary(dayBits);
                                // The date keeps the current time of day, because only year, month
                                // and day are set; the alarm's hour and minute are stored
                                // separately.
                                Calendar calendar = Calendar.getInstance();
                                calendar.set(Calendar.YEAR, year);
                                calendar.set(Calendar.MONTH, month);
                                calendar.set(Calendar.DATE, day);
                                alarmDate = calendar.getTime();
                            }
                            repeatDays = 0;
                        } else {
                            alarmDate = null;
                        }
                        AlarmEntry alarm = new AlarmEntry(index, hour, minute, repeatDays, enabled);
                        alarm.date = alarmDate;
                        alarms.add(alarm);
                    }
                }
                if (alarmCallback != null) {
                    alarmCallback.onAlarms(alarms);
                }
                break;
            }
            // The whole body goes to the extended-response handler, wrapped in an
            // AnnotationBuilder.
            case 0x74: {
                AnnotationBuilder builder74 = new AnnotationBuilder(body);
                ExtendedResponseHandler.Holder.INSTANCE.dispatch(builder74);
                break;
            }
            case 0x24: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte onOff24 = body[0];
                break;
            }
            case 0x25: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                int start25 = 0;
                if (body[0] == -1) {
                    start25 = 1;
                }
                List days25 = new ArrayList<>();
                for (int x = start25; x < body.length; x++) {
                    byte day25 = body[x];
                    if (day25 > 0) {
                        days25.add(Integer.valueOf(day25));
                    }
                }
                break;
            }
            case 0x26: {
                if (TokenAuthenticator.isNullOrEmpty(body) || body.length < 2)
                    break;
                if (body.length == 2) {
                    byte percentageA = body[0];
                    byte percentageB = body[1];
                    break;
                }
                byte percentage26a = body[0];
                byte percentage26b = body[1];
                byte percentage26c = body[2];
                break;
            }
            case 0x27: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte enabled27 = body[0];
                break;
            }
            case 0x28: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte enabled28 = body[0];
                break;
            }
            case 0x29: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte enabled29 = body[0];
                break;
            }
            case 0x2A: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte enabled2a = body[0];
                break;
            }
            case 0x2B: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte flag2b = body[0];
                byte[] word = new byte[4];
                int wordCount = (body.length - 1) / 4;
                ArrayList setBits = new ArrayList<>();
                // each 32-bit word is a bit mask; collect the indexes of the set bits
                for (int w = 0; w < wordCount; w++) {
                    System.arraycopy(body, 4 * w + 1, word, 0, 4);
                    String bits = Integer.toBinaryString(((word[0] & 0xff) << 24) + ((word[1] & 0xff) << 16)
                            + ((word[2] & 0xff) << 8)
                            + (word[3] & 0xff));
                    String reversed = new StringBuffer(bits).reverse().toString();
                    int next;
                    for (int bit = 0; bit < reversed.length(); bit = next) {
                        next = bit + 1;
                        if (Integer.parseInt(reversed.substring(bit, next)) > 0) {
                            setBits.add(Integer.valueOf(w * 32 + bit));
                        }
                    }
                }
                int[] indexes = new int[setBits.size()];
                for (int k = 0; k < setBits.size(); k++) {
                    indexes[k] = (Integer) setBits.get(k);
                }
                break;
            }
            case 0x2C: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte value2c = body[0];
                break;
            }
            case 0x2D: {
                if (TokenAuthenticator.isNullOrEmpty(body)) break;
                byte value2d = body[0];
                break;
            }
            case 0x2E: {
                if (body.length <= 0) break;
                byte value2e = body[0];
                break;
            }
            case 0x62: {
                if (remoteControlCallback == null) break;
                // An empty body counts as disabled.
                if (!TokenAuthenticator.isNullOrEmpty(body) && body[0] != 0) {
                    remoteControlCallback.onEnabled();
                    break;
                }
                remoteControlCallback.onDisabled();
                break;
            }
            // Bodies of up to 4 bytes, an empty one included, go to the device-id handler. Longer
            // bodies stop in the branch below.
            case 0x63: {
                if (4 < body.length) {
                    if (TokenAuthenticator.isNullOrEmpty(body)) break;
                    for (int x = body.length - 1; x >= 0; x--) {
                        String hexByte = Integer.toHexString(body[x] & 0xFF);
                        if (hexByte.length() == 1)
                            hexByte = MessageUtils.prepend("0", hexByte);
                        hexByte.toUpperCase();
                    }
                    break;
                }
                AnnotationBuilder addrBuilder = new AnnotationBuilder(body);
                DeviceIdHandler.Holder.INSTANCE.dispatch(addrBuilder);
                break;
            }
            case 0x65: {
                if (callerNameCallback != null) {
                    // Decoded as UTF-8 and posted only when non-empty; the callback field is
                    // checked but never called.
                    String commandName3 = new String(body, StandardCharsets.UTF_8);
                    Objects.requireNonNull(callerNameCallback);
                    if (commandName3.length() > 0) {
                        AppEventBus.bus.post(new HandleCallerName(commandName3));
                    }
                }
                break;
            }
            case 0x66: {
                if (cameraCallback != null) {
                    EventBus bus19 = AppEventBus.bus;
                    // The body is ignored; the event carries the camera mode CameraMode gives for
                    // code 60.
                    CameraMode mode19 = CameraMode.Companion.fromCodeA(60);
                    bus19.post(new ResultStatus(mode19));
                    Logger2.log("Yawell send camera command from broadcast", null, 6);
                }
                break;
            }
            case 0x67: {
                if (TokenAuthenticator.isNullOrEmpty(body) || musicControlCallback == null) break;
                // Control bytes: 0 pause/resume, 1 previous, 2 next, 3 end incoming call, 4 volume
                // up, 5 volume down, 6 play, 7 pause.
                byte controlCommand = body[0];
                Object musicEvent;
                if (controlCommand == 2) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_NEXT);
                } else if (controlCommand == 1) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_PREV);
                } else if (controlCommand == 0) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_PAUSE_OR_RESUME);
                } else if (controlCommand == 6) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_PLAY);
                } else if (controlCommand == 7) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_PAUSE);
                } else if (controlCommand == 4) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_VOL_UP);
                } else if (controlCommand == 5) {
                    musicEvent = new MusicReceiverData(MusicControl.MUSIC_VOL_DOWN);
                } else {
                    // Values outside 0 to 7 leave the case before anything is posted.
                    if (controlCommand != 3) {
                        break;
                    }
                    musicEvent = new HandleCallReceiverData(CallAction.END_INCOMING_CALL);
                }
                AppEventBus.bus.post(musicEvent);
                break;
            }
            case 0x68: {
                if (2 <= body.length) {
                    Objects.requireNonNull(healthDataParser);
                    if (body.length > 0) {
                        byte status68 = body[0];
                    }
                    // Only bodies of at least 2 bytes reach the measurement listener.
                    if (healthCallback != null) {
                        healthCallback.onMeasureResult();
                    }
                }
                if (body.length == 1) {
                    byte single68 = body[0];
                }
                break;
            }
            case 0x69: {
                ActivityDataParser parser69 = activityBuffer;
                ActivityCallback callback69 = activityCallback;
                // Throws when activityBuffer is null, even when no activity listener is set.
                Objects.requireNonNull(parser69);
                // Only a 3-byte body is passed on to the listener.
                if (callback69 != null && !TokenAuthenticator.isNullOrEmpty(body) && body.length == 3) {
                    byte status69 = body[1];
                    byte activityType69 = body[2];
                    callback69.onValueReceived();
                }
                break;
            }
            case 0x6B: {
                if (historyCallback != null && !TokenAuthenticator.isNullOrEmpty(body)) {
                    byte status6b = body[0];
                    historyCallback.onSettingReceived();
                }
                break;
            }
            // The same wrapped body goes to the primary handler and then the secondary one, each
            // only when its listener is set.
            case 0x6C: {
                AnnotationBuilder builder6c = new AnnotationBuilder(body);
                ResponseDispatcher hourKeeper = PrimaryResponseHandler.Holder.INSTANCE;
                if (hourKeeper.listener != null) {
                    hourKeeper.dispatch(builder6c);
                }
                ResponseDispatcher minuteKeeper = SecondaryResponseHandler.Holder.INSTANCE;
                if (minuteKeeper.listener != null) {
                    minuteKeeper.dispatch(builder6c);
                }
                break;
            }
            // The listener is told of every 0x6D frame, empty or not.
            case 0x6D: {
                Objects.requireNonNull(healthDataParser);
                if (body.length > 0) {
                    byte status6d = body[0];
                }
                if (healthCallback != null) {
                    healthCallback.onMeasureUpdate();
                }
                break;
            }
            case 0x6E:
            case (byte) 0xF3: {
                // acknowledgement of a chunk of the running watchface transfer
                WatchfaceTask task = WatchfaceRunner.activeTask;
                // With no transfer running, acknowledgements are dropped.
                if (task == null) break;
                // The first acknowledgement of a task that is not ready prepares it and sends no
                // chunk.
                if (!task.ready) {
                    task.prepare();
                    break;
                }
                int expectedChecksum;
                int chunkIndex = -1;
                // Bytes 0 and 1 hold the chunk index, and bytes 2 and 3 a checksum, read only when
                // the body is exactly 4 bytes. A 2- or 3-byte body compares against 0.
                if (body.length < 2) {
                    expectedChecksum = 0;
                } else {
                    expectedChecksum = body.length == 4 ? TokenAuthenticator.bytesToShort(body[2], body[3]) : 0;
                    chunkIndex = TokenAuthenticator.bytesToShort(body[0], body[1]);
                }
                // Bodies under 2 bytes leave the index at -1 and stop here.
                if (chunkIndex < 0) break;
                // Resetting the timeout counter under the task's lock keeps it consistent with
                // other code that holds the same lock.
                synchronized (task) {
                    task.timeoutCount = 0;
                }
                // Index 65535 closes the transfer: the checksum AppUtils.crc16 gives for the task
                // data is compared with the one received, finish gets the result, and a mismatch
                // also calls fail(3).
                if (chunkIndex == 65535) {
                    byte[] checksum = AppUtils.crc16(task.data, 65258);
                    boolean matches = expectedChecksum == TokenAuthenticator.bytesToShort(checksum[0], checksum[1]);
                    task.finish(matches);
                    if (!matches) {
                        task.fail(3);
                    }
                } else {
                    int chunkSize = task.chunkSize;
                    // The chunk starts at index × chunkSize, and its end is clamped to the data
                    // length. With chunkSize 200 and 950 bytes of data, index 4 sends bytes 800 to
                    // 949, which is 150 bytes.
                    int offset = chunkIndex * chunkSize;
                    int end = chunkSize + offset;
                    byte[] taskData = task.data;
                    // An index past the data sends nothing, but progress is still reported below.
                    if (taskData != null && offset >= 0 && offset < taskData.length && end > offset) {
                        int length = taskData.length;
                        int count = (length < end ? length : end) - offset;
                        byte[] chunk = new byte[count];
                        System.arraycopy(taskData, offset, chunk, 0, count);
                        byte[] packet = SyncCodecUtils.frameWithHeader(chunk, task.chunkSize);
                        BleSessionManager.instance().send(packet, 2);
                    }
                    ProgressCallback progress = task.progressCallback;
                    if (progress != null) {
                        int total = task.totalChunks;
                        if (total != 0) {
                            // Progress is index × 100 / total in integer math, so index 3 of 12
                            // reports 25; a total of 0 reports nothing.
                            progress.onProgress(chunkIndex * 100 / total);
                        }
                    }
                }
                break;
            }
            case (byte) 0xAB:
                onActivityList(body);
                break;
            // Formats the body as upper-case hex pairs joined by colons, so {0x0A, 0xB1, 0x3C}
            // becomes "0A:B1:3C".
            case (byte) 0xF1: {
                if (TokenAuthenticator.isNullOrEmpty(body) || deviceAddressCallback == null) break;
                StringBuilder hex6e = new StringBuilder();
                for (int i6e = 0; i6e < body.length; i6e++) {
                    String text6e = Integer.toHexString(body[i6e] & 0xff);
                    if (text6e.length() == 1)
                        text6e = MessageUtils.prepend("0", text6e);
                    hex6e.append(text6e.toUpperCase());
                    if (body.length - 1 != i6e)
                        hex6e.append(":");
                }
                String mac = hex6e.toString();
                DafitBtCallingCommand deviceFeedbackCommand = (DafitBtCallingCommand) deviceAddressCallback.target;
                // The command is reset before its callback task is queued.
                deviceFeedbackCommand.reset();
                if (mac != null) {
                    Looper looper = Looper.getMainLooper();
                    // The address reaches the command through a CallbackTask with code 11, run on
                    // the main looper 500 ms later.
                    new Handler(looper).postDelayed(new CallbackTask(deviceFeedbackCommand, mac, 11), 500L);
                } else {
                    Builders.emitFlag(false, deviceFeedbackCommand.currentCallback);
                    DafitCommunicationManager commMgrEnd = DafitCommunicationManager.instance;
                    if (commMgrEnd == null) {
                        throw new NullPointerException(
                                "Dafit communication manager is not initialized.");
                    }
                    commMgrEnd.send(deviceFeedbackCommand.getUuid());
                }
                break;
            }
            case (byte) 0xF2:
                onCommandResponse(body);
                break;
            case 0x32:
                onRawData(body);
                break;
            case 0x33:
                onRawPacket(body);
                break;
            case 0x34:
                onHeartRateData(body);
                break;
            // Null results are dropped by notifyHeartRate.
            case 0x35:
                notifyHeartRate(healthDataParser.parseHeartRate(body));
                break;
            case 0x36: {
                List<Integer> values36 = healthDataParser.parseValues(body);
                // parseValues returning null ends the case without notifying.
                if (values36 == null) break;
                HealthDataParser parser36 = healthDataParser;
                Objects.requireNonNull(parser36);
                long today36 = TimeHelper.dayTimestamp(0);
                // Today's values are sampled with step 1, stamped with today's start and sent
                // first; the full conversion from toHeartRateData follows as a second
                // notification.
                List<Integer> sampled36 = parser36.sampleValues(values36, 1);
                HeartRateData.Type type36 = HeartRateData.Type.TODAY_HEART_RATE;
                notifyHeartRate(new HeartRateData(today36, sampled36));
                notifyHeartRate(healthDataParser.toHeartRateData(values36));
                break;
            }
            case 0x37:
                onThreeSegmentData(body);
                break;
            case 0x39:
                onWatchfaceCommand(body);
                break;
            case 0x3A:
                onIntegerList(body);
                break;
            case 0x3B:
                onAck(body);
                break;
            case 0x3C:
                onTodayYesterdayData(body);
                break;
            case 0x3D:
                onActivityHistory(body);
                break;
            case 0x3E:
                onDailyHistory(body);
                break;
        }
    }

    /**
     * Collects heart-rate history pages by key. A start page stores a timestamp and values,
     * continue pages add values, and a close page builds the result. After each start or continue
     * page, the next page is requested.
     */
    public final void onHeartRateData(byte[] values) {
        HealthDataParser parser = healthDataParser;
        Objects.requireNonNull(parser);
        HeartRateData data = null;

        if (!TokenAuthenticator.isNullOrEmpty(values)) {
            int command = values[0] & 0xFF;
            // The key decides which stored list and timestamp this page belongs to, so several
            // keys can be collected side by side.
            ValueKey key = parser.parseKey(values);
            byte type = key.getValue();

            // A key seen for the first time starts with an empty list, which is stored once values
            // are appended.
            List list = parser.valuesByKey.get((int) type);
            if (list == null) {
                list = new ArrayList<>();
            }
            // 0x0_ starts a page with a timestamp, 0x1_ continues it, 0x2_ closes it
            boolean appendValues = true;
            byte[] listBytes = null;
            switch (command) {
                case 0x00:
                case 0x10:
                case 0x20:
                    // A start page needs the command byte plus a 4-byte timestamp. A shorter one
                    // appends nothing and sends no request.
                    if (values.length < 5) {
                        appendValues = false;
                        break;
                    }
                    // A start page drops whatever an earlier series left under this key.
                    list.clear();

                    byte[] timeBytes = new byte[4];
                    System.arraycopy(values, 1, timeBytes, 0, 4);
                    // Stored as seconds × 1000 and converted through TimeConverter only when the
                    // page closes.
                    parser.timesByKey.put((int) type, TokenAuthenticator.readIntLE(timeBytes) * 1000L);

                    // A 9-byte start page leaves bytes 5 to 8, four bytes, for decodeValues.
                    listBytes = new byte[values.length - 5];
                    System.arraycopy(values, 5, listBytes, 0, listBytes.length);
                    break;
                case 0x01:
                case 0x11:
                case 0x21:
                    // Continue pages carry values from byte 1 on.
                    listBytes = new byte[values.length - 1];
                    System.arraycopy(values, 1, listBytes, 0, listBytes.length);
                    break;
                case 0x02:
                case 0x12:
                case 0x22:
                    appendValues = false;
                    Long timeValue = parser.timesByKey.get((int) type);
                    // A close without a stored start time or any values produces nothing.
                    if (timeValue == null || list.size() < 1)
                        break;

                    // A leading value of 0 or less is removed before the series is reported.
                    if (((Integer) list.get(0)).intValue() <= 0) {
                        list.remove(0);
                    }
                    long pointer = timeValue.longValue();
                    pointer = TimeConverter.convert(pointer);
                    HeartRateData.Type partType = HeartRateData.Type.PART_HEART_RATE;
                    data = new HeartRateData(pointer, list);
                    break;
                default:
                    listBytes = null;
                    break;
            }
            if (appendValues) {
                list.addAll(parser.decodeValues(listBytes));
                parser.valuesByKey.put((int) type, list);
                // 52 is 0x34, so the next page is asked for with the same command and the key's
                // value.
                byte[] request = ParcelUtils.buildPacket(52, new byte[]{key.getValue()});
                BleSessionManager.instance().send(request, 0);
            }
        }

        // The listener hears only about closed series.
        if (healthCallback != null && data != null) {
            healthDataParser.parseKey(values);
            healthCallback.onHeartRateHistory(data);
        }
    }

    /**
     * Handles 0x3C day pages: pages 0 to 3 fill today's list and 4 to 7 yesterday's. Page 3 or
     * page 7 delivers a day, and any other page requests the next.
     */
    public final void onTodayYesterdayData(byte[] body) {
        if (TokenAuthenticator.isNullOrEmpty(body))
            return;
        // With no history listener, pages are neither stored nor followed by a request.
        if (historyCallback != null) {
            ViewBadgeListBinding parser = dailyDataBuffer;
            Objects.requireNonNull(parser);
            DayHistory payload60 = null;

            if (!TokenAuthenticator.isNullOrEmpty(body)) {
                byte syncMode2 = body[0];
                DayOffset todayOffset = DayOffset.TODAY;

                // A page number equal to DayOffset.TODAY's or DayOffset.YESTERDAY's value clears
                // that day's list before appending.
                if (todayOffset.getValue() == syncMode2)
                    ((List) parser.todayValues).clear();
                else if (DayOffset.YESTERDAY.getValue() == syncMode2)
                    ((List) parser.yesterdayValues).clear();
                List extracted2 = parser.decode(body);
                // Pages above 7 are decoded but not stored.
                if (syncMode2 <= 3) {
                    ((List) parser.todayValues).addAll(extracted2);
                } else if (syncMode2 <= 7) {
                    ((List) parser.yesterdayValues).addAll(extracted2);
                }
                if (3 == syncMode2) {
                    long today2 = TimeHelper.dayTimestamp(0);
                    // Today's values are sampled with step 5 and replace the stored list, and the
                    // day is reported with interval 5.
                    List blocks2 = parser.sample((List) parser.todayValues, 5);
                    parser.todayValues = blocks2;
                    payload60 = new DayHistory(today2, todayOffset, blocks2, 5);
                } else if (7 == syncMode2) {
                    long yesterday2 = TimeHelper.dayTimestamp(-1);
                    payload60 = new DayHistory(yesterday2, DayOffset.YESTERDAY,
                            (List) parser.yesterdayValues, 5);
                } else {
                    // 60 is 0x3C, so the next page is asked for with the same command. Page 3
                    // sends no request, so yesterday's pages only come when asked for elsewhere.
                    byte[] request2 = ParcelUtils.buildPacket(60,
                            new byte[]{(byte) (syncMode2 + 1)});
                    BleSessionManager.instance().send(request2, 0);
                }
            }
            if (payload60 != null) {
                historyCallback.onDayHistory(payload60);
            }
        }
    }

    /**
     * Handles 0x39 by decoding the band's watch-face info. When a watch-face command is pending,
     * it writes the held face back to the band and starts a wallpaper transfer sized to the reply.
     */
    public final void onWatchfaceCommand(byte[] data) {
        WatchfaceInfo info = null;
        // Bodies under 37 bytes decode nothing, and nothing below runs.
        if (!TokenAuthenticator.isNullOrEmpty(data) && data.length >= 37) {
            info = new WatchfaceInfo();
            info.code = data[0];
            info.subCode = data[1];
            info.pageCode = data[2];
            // Bytes 3 and 4 form the value that is later written back after RGB565 conversion.
            info.value = TokenAuthenticator.bytesToShort(data[3], data[4]);
            byte[] hexLong = new byte[32];
            System.arraycopy(data, 5, hexLong, 0, 32);

            StringBuilder hexBuilder = new StringBuilder();
            for (int z = 0; z < 32; z++) {
                // Each of the 32 bytes becomes one hex digit of its low four bits; 0x3A gives 'a'.
                hexBuilder.append("0123456789abcdef".charAt((hexLong[z] & 0xFF) % 16));
            }

            info.hash = hexBuilder.toString();
            // The bytes after the fixed 37 choose the size layout: 4 extra bytes, 9 extra bytes,
            // or any other count.
            int remaining = data.length - 37;

            WatchfaceInfo.Kind kind;
            // 4 extra bytes give two square sizes, bytes 37 and 38 for the first bitmap and bytes
            // 39 and 40 for the second, and LZO format.
            if (4 == remaining) {
                int sizeB = TokenAuthenticator.bytesToShort(data[37], data[38]);
                int sizeA = TokenAuthenticator.bytesToShort(data[39], data[40]);
                info.sizeA = sizeB;
                info.sizeB = sizeB;
                info.altSizeA = sizeA;
                info.altSizeB = sizeA;
                kind = WatchfaceInfo.Kind.LZO;
            } else if (9 == remaining) {
                int sizeB = TokenAuthenticator.bytesToShort(data[37], data[38]);
                int sizeA = TokenAuthenticator.bytesToShort(data[39], data[40]);
                int altSizeB = TokenAuthenticator.bytesToShort(data[41], data[42]);
                int altSizeA = TokenAuthenticator.bytesToShort(data[43], data[44]);
                kind = WatchfaceInfo.Kind.valueOf(data[45] & 0xFF);
                info.sizeA = altSizeB;
                info.sizeB = sizeB;
                info.altSizeA = altSizeA;
                info.altSizeB = sizeA;
            } else {
                info.sizeA = 240;
                info.sizeB = 240;
                kind = WatchfaceInfo.Kind.ORIGINAL;
            }
            info.format = kind;
        }
        CallbackHolder holder = watchfaceCallback;
        if (holder != null && info != null) {
            // A null first value skips the write-back but not the wallpaper transfer.
            WatchfaceInfo localHandler = (WatchfaceInfo) holder.first;
            DafitWatchFaceCommand target = (DafitWatchFaceCommand) holder.second;
            DafitCommunicationManager commMgr = DafitCommunicationManager.instance;
            if (commMgr == null) {
                throw new NullPointerException("Dafit communication manager is not initialized.");
            }
            Connection connection = commMgr.getConnection();
            if (connection != null) {
                MessageSender temp3 = (MessageSender) connection;

                if (localHandler != null) {
                    byte[] hashBytes = new byte[37];

                    hashBytes[0] = (byte) localHandler.code;
                    hashBytes[1] = (byte) localHandler.subCode;
                    hashBytes[2] = (byte) localHandler.pageCode;
                    // The value is written big-endian at offsets 3 and 4 after RGB565 conversion.
                    System.arraycopy(TokenAuthenticator.toBigEndianShort(
                            app.sync.CommonUtils.toRgb565(localHandler.value)), 0, hashBytes, 3, 2);
                    byte[] parsedHash = new byte[32];
                    String hash = localHandler.hash;
                    int limit = hash.length();
                    for (int v = 0; v < limit; v++) {
                        // Each hash character is turned back into its digit value, reversing the
                        // hex mapping of the decode step.
                        parsedHash[v] = (byte) "0123456789abcdef".indexOf(hash.charAt(v));
                    }

                    System.arraycopy(parsedHash, 0, hashBytes, 5, limit);
                    // 56 is 0x38, the command used to write the face back.
                    temp3.writeBytes(ParcelUtils.buildPacket(56, hashBytes));
                }
            }

            WallpaperWatchface wallpaper = target.faceConfig;
            if (wallpaper != null) {
                new BitmapFactory.Options().inScaled = false;
                // sizeA is the height and sizeB the width of the first bitmap.
                int heightA = info.sizeA;
                int widthA = info.sizeB;
                Bitmap originalA = target.scaleBitmap(wallpaper.bitmapImage, widthA, heightA);
                int widthB = info.altSizeB;
                int heightB = info.altSizeA;
                // The second bitmap is built only when both alternate sizes are positive, so the
                // ORIGINAL layout sends one bitmap and a null.
                Bitmap originalB = heightB > 0 && widthB > 0
                        ? target.scaleBitmap(wallpaper.bitmapImage, widthB, heightB)
                        : null;
                WatchfaceInfo.Kind fmt = info.format;
                DafitCommunicationManager commMgrLast = DafitCommunicationManager.instance;
                if (commMgrLast == null) {
                    throw new NullPointerException(
                            "Dafit communication manager is not initialized.");
                }
                if (commMgrLast.getConnection() != null) {
                    ProgressCallback progressCallback = target.listener;
                    WatchfaceRunner.Mode mode;
                    // Formats other than LZO and RGB_LINE, and a null format, use ORIGINAL.
                    if (fmt != null) {
                        switch (fmt) {
                            case LZO:
                                mode = WatchfaceRunner.Mode.LZO;
                                break;
                            case RGB_LINE:
                                mode = WatchfaceRunner.Mode.RGB_LINE;
                                break;
                            default:
                                mode = WatchfaceRunner.Mode.ORIGINAL;
                                break;
                        }
                    } else {
                        mode = WatchfaceRunner.Mode.ORIGINAL;
                    }
                    // dispatchFrame's 0x6E/0xF3 case answers chunk acknowledgements for whichever
                    // task WatchfaceRunner.activeTask holds.
                    WatchfaceTask runner = WatchfaceRunner.create(mode);
                    runner.bitmaps = new Bitmap[]{originalA, originalB};
                    runner.ordered = false;
                    runner.quality = 30;
                    runner.progressCallback = progressCallback;

                    // The encoding and transfer run on a new thread, so this method returns before
                    // any chunk is sent.
                    new Thread(new WatchfaceWorker(runner)).start();
                }
                // Logged whenever a wallpaper is present, even when no connection was available to
                // start the transfer.
                Logger2.log("Yawell wallpaper watchface command -> initiated watchface command",
                        LogLevel.INFO, 4);
            }
        }
    }

    /**
     * Feeds one Bluetooth payload into frameBuffer and returns true when the frame is full, or cut
     * short, and ready for dispatchFrame.
     */
    public final boolean appendFrame(byte[] payload) {
        // a new frame starts with the 0xFE 0xEA header followed by its length
        if ((frameComplete) && payload.length >= 4 && ((payload[0] == -2) && (payload[1] == -22))) {
            // Type 0x10 takes its length from byte 3 alone. Any other type passes its bit 0,
            // together with byte 3, to bytesToShort, so lengths can go past 255.
            byte packetType = payload[2];
            int blockSize = payload[3] & 0xFF;
            if ((packetType != 0x10)) {
                byte type = (byte) (packetType & 1);
                blockSize = TokenAuthenticator.bytesToShort(type, (byte) blockSize);
            }
            expectedLength = blockSize;
            // A header always starts a fresh buffer of the stated length, dropping any earlier
            // frame.
            frameBuffer = new byte[blockSize];
            frameComplete = false;
            receivedLength = 0;
        }
        // A payload larger than the space left ends the frame without being copied. With 20
        // expected and 12 received, an 8-byte payload fits and completes the frame, but a 10-byte
        // one closes it with only 12 bytes.
        if (payload.length > expectedLength - receivedLength) {
            frameComplete = true;
        } else if (receivedLength < expectedLength) { // add payload
            System.arraycopy(payload, 0, frameBuffer, receivedLength, payload.length);
            receivedLength = receivedLength + payload.length;
        }
        // While no frame is open, a payload without the header changes nothing and the method
        // returns true.
        if (receivedLength >= expectedLength) {
            frameComplete = true;
        }
        return frameComplete;
    }

    /**
     * Handles 0x3E full-day pages 0 to 19 into fullDayValues. Page 19 delivers a today history,
     * and then a yesterday history that may be null.
     */
    public final void onDailyHistory(byte[] data) {
        if (historyCallback == null) return;
        ViewBadgeListBinding buffer = dailyDataBuffer;
        Objects.requireNonNull(buffer);
        DayHistory payload8 = null;
        List rawTempData;
        if (!TokenAuthenticator.isNullOrEmpty(data)) {
            byte modifyOffset = data[0];

            // Page 0 starts a new collection; later pages only append.
            if (modifyOffset == 0) {
                ((List) buffer.fullDayValues).clear();
            }

            List list = buffer.decode(data);
            ((List) buffer.fullDayValues).addAll(list);
            // 3 × 6 + 1 = 19 is the final page.
            if (3 * 6 + 1 == modifyOffset) {
                rawTempData = (List) buffer.fullDayValues;
            } else {
                // 62 is 0x3E, so the next page is asked for with the same command and page + 1.
                byte[] request = ParcelUtils.buildPacket(62, new byte[]{(byte) (modifyOffset + 1)});
                BleSessionManager.instance().send(request, 0);
                rawTempData = null;
            }
        } else {
            rawTempData = null;
        }
        if (rawTempData != null) {
            ViewBadgeListBinding dailyDataBuffer2 = dailyDataBuffer;
            Objects.requireNonNull(dailyDataBuffer2);
            long today = TimeHelper.dayTimestamp(0);
            // Today's history samples the collected values with step 1 and uses interval 1.
            DayHistory rawTempHistory = new DayHistory(today,
                    DayOffset.TODAY, dailyDataBuffer2.sample(rawTempData, 1), 1);
            historyCallback.onDayHistory(rawTempHistory);
            Objects.requireNonNull(dailyDataBuffer);
            long yesterday = TimeHelper.dayTimestamp(-1);

            // With a limit of 600 from TimeHelper.minuteOfDay() and 1440 values, entries 0 to 599
            // of the copy become 0 and the rest are kept for yesterday.
            int limit = TimeHelper.minuteOfDay() / 1;
            if (rawTempData.size() > limit) {
                ArrayList tempData = new ArrayList(rawTempData);
                for (int y = 0; y < limit; y++) {
                    tempData.set(y, 0);
                }

                payload8 = new DayHistory(yesterday, DayOffset.YESTERDAY, tempData, 1);
            }
            // When the list is no longer than the limit, the listener gets null for yesterday.
            historyCallback.onDayHistory(payload8);
        }
    }

    /**
     * Handles 0x3D activity pages 0 to 19, each a page byte followed by 2-byte pairs. The
     * collected records are reported after the final page.
     */
    public final void onActivityHistory(byte[] body) {
        if (activityCallback == null)
            return;
        ActivityDataParser parser = activityBuffer;
        Objects.requireNonNull(parser);
        int index = 0;
        List payload61;

        if (!TokenAuthenticator.isNullOrEmpty(body)) {
            byte syncMode3 = body[0];
            // Page 0 clears records left by an earlier sync.
            if (syncMode3 == 0)
                parser.records.clear();
            ArrayList stored = parser.records;
            ArrayList list3 = new ArrayList();
            if (!TokenAuthenticator.isNullOrEmpty(body)) {
                // Each full pair adds one record. A 7-byte body gives pairs at 1, 3 and 5, so 3
                // records; an odd trailing byte is ignored.
                for (int x = 1; x + 1 < body.length; x = x + 2) {
                    byte basicPace = body[x];
                    byte peakPace = body[x + 1];

                    list3.add(new ActivityRecord());
                }
            }

            stored.addAll(list3);
            // Page 19 (3 × 6 + 1) completes the sync. Any other page asks for page + 1 with 61,
            // which is 0x3D.
            if (3 * 6 + 1 == syncMode3) {
                payload61 = parser.records;
            } else {
                byte[] request3 = ParcelUtils.buildPacket(61,
                        new byte[]{(byte) (syncMode3 + 1)});
                BleSessionManager.instance().send(request3, 0);
                payload61 = null;
            }
        } else {
            payload61 = null;
        }
        if (payload61 != null) {
            Objects.requireNonNull(activityBuffer);
            TimeHelper.dayTimestamp(0);
            int todayLimit = TimeHelper.minuteOfDay() / 1;
            if (payload61.size() > todayLimit) {
                ArrayList todayRecords = new ArrayList(payload61);
                for (; todayLimit < payload61.size(); todayLimit++) {
                    todayRecords.set(todayLimit, null);
                }
                DayKind todayKind = DayKind.TODAY;
            }
            // The listener is called twice per completed sync, once for today and once for
            // yesterday, and gets no arguments either time.
            activityCallback.onActivityHistory();
            Objects.requireNonNull(activityBuffer);
            TimeHelper.dayTimestamp(-1);
            int yesterdayLimit = TimeHelper.minuteOfDay() / 1;
            if (payload61.size() > yesterdayLimit) {
                ArrayList yesterdayRecords = new ArrayList(payload61);
                for (; index < yesterdayLimit; index++) {
                    yesterdayRecords.set(index, null);
                }
                DayKind yesterdayKind = DayKind.YESTERDAY;
            }
            activityCallback.onActivityHistory();
        }
    }

    public WatchProtocolHandler() {
        new StepsSlotBuffer(9);
        // Day-history and activity buffers are created here. healthDataParser and sleepBuffer come
        // from their field initializers.
        dailyDataBuffer = new ViewBadgeListBinding(4);
        activityBuffer = new ActivityDataParser();
        logRawData = false;
        logParsedData = false;
    }

    /**
     * Shared by 0x35 and 0x36; a null result or a missing health listener is skipped.
     */
    public final void notifyHeartRate(HeartRateData heartRate) {
        if (healthCallback != null && heartRate != null) {
            healthCallback.onHeartRate(heartRate);
        }
    }

    public final void onIntegerList(byte[] data) {
        // Reached for 0x3A; bodies under 61 bytes are ignored.
        if (TokenAuthenticator.isNullOrEmpty(data) || data.length < 61)
            return;
        byte count = data[0];
        List<Integer> values = new ArrayList<>();
        for (int i = 1; i < data.length; i++) {
            values.add(Integer.valueOf(data[i]));
        }
    }

    /**
     * Reached for 0x3B; an empty body returns at once.
     */
    public final void onAck(byte[] data) {
        if (TokenAuthenticator.isNullOrEmpty(data))
            return;
        byte errorCode = data[0];
        byte[] extra = new byte[data.length - 1];
        System.arraycopy(data, 1, extra, 0, extra.length);
    }
}
