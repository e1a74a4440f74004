/*
 * Sends the user's body profile to the watch as one 19-byte packet and reports the outcome through
 * a DataCallback<Boolean>. execute starts the TimedCommand timer, registers this command's
 * callback under its uuid with BleCommandManager, saves height, weight, step length, age and
 * gender to Prefs, and writes the packet. The command ends on a reply with status 8, on timeout,
 * or at once when userInfo is null; each path stops the timer, unregisters callbacks, reports
 * Success(TRUE) and removes the request by uuid.
 */
package ble.command;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import app.core.model.UserInfo;
import app.dispatch.TimedCommand;
import app.logging.Logger2;
import debug.DebugLog;
import features.CalendarDefaults;
import kotlin.jvm.internal.Intrinsics;
import prefs.Prefs;
import session.CommandCallback;
import session.ActiveRequest;
import protocol.CommandStatus;

import java.util.Objects;
import java.util.UUID;

public final class UserInfoCommand extends TimedCommand implements Command {
    /**
     * Must be set before execute; null skips the write and completes at once.
     */
    public UserInfo userInfo;
    public final CommandCallback callback;
    public DataCallback<Boolean> dataCallback;
    public final UUID uuid;

    @Override
    public void execute() {
        start();

        Logger2.log("EtUserInfoCommand.class: , sendStepLenAndWeightToBLE( =" + new Gson().toJson(userInfo) + ")", null, 6);

        UserInfo info = userInfo;
        if (info != null) {
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            // Registered before the write so the reply finds this callback; if there is no session
            // nothing is written and only the timeout ends the command.
            manager.registerCallback(getUuid(), this.callback);
            BleCommandManager manager1 = BleCommandManager.instance;
            Objects.requireNonNull(manager1, "Communication manager is not initialized.");
            ActiveRequest sessionHelper = manager1.sessionHelper;
            if (sessionHelper != null) {
                int height = info.height;
                int weight = info.weight;
                int mode = info.mode;
                int goal = info.goal;
                boolean option = info.option;
                boolean hasTarget = info.hasTarget;
                int target = info.target;
                boolean male = info.male;
                int age = info.age;
                boolean flag = info.flag;
                boolean hasLimit = info.hasLimit;
                int limit = info.limit;
                boolean notPrimary = !info.primary;
                boolean secondary = info.secondary;
                DebugLog.debug("WriteCharaToBLE", "height =" + height + ",weight =" + weight);
                // Step length is 0.418 of height, truncated: height 170 gives 71.06, stored and
                // sent as 71.
                int stepLength = (int) (height * 0.418);
                // Height, weight and step length are stored as strings, age as an int, and gender
                // below as a boolean.
                Prefs.getInstance(sessionHelper.context).editor.putString("personage_height", "" + height).apply();
                Prefs.getInstance(sessionHelper.context).editor.putString("body_weight", "" + weight).apply();
                Prefs.getInstance(sessionHelper.context).editor.putString("step_length", "" + stepLength).apply();
                Prefs.getInstance(sessionHelper.context).editor.putInt("personage_age_sp", age).apply();
                // Java zero-fills the array, so bytes 15 to 18 stay 0 when their feature checks
                // fail.
                byte[] bs = new byte[19];
                bs[0] = -87;
                bs[1] = 0;
                // Sends height instead of step length when isSupported reports bit 4096; only the
                // low byte fits, so 170 becomes 0xAA.
                bs[2] = (byte) ((CalendarDefaults.isSupported(sessionHelper.context, 4096) ? height : stepLength) & 0xff);
                // Weight is split big-endian over bytes 3 and 4: 300 (0x012C) gives bs[3] = 1 and
                // bs[4] = 44.
                bs[4] = (byte) (weight & 0xff);
                bs[3] = (byte) ((weight & 0xff00) >> 8);
                bs[5] = (byte) (mode & 0xff);
                // goal is written big-endian into bytes 6..9
                bs[9] = (byte) (goal & 0xff);
                // For goal 10000 (0x2710), bytes 6 to 9 become 0, 0, 39 and 16.
                bs[8] = (byte) ((0xff00 & goal) >> 8);
                bs[7] = (byte) ((0xff0000 & goal) >> 16);
                bs[6] = (byte) ((~0xffffff & goal) >> 24);
                if (option) {
                    bs[10] = 1;
                } else {
                    bs[10] = 0;
                }
                if (hasTarget) {
                    bs[11] = (byte) target;
                } else {
                    // Without a target this byte is -2 (0xFE) rather than 0, while byte 12 is
                    // always 0.
                    bs[11] = -2;
                }
                bs[12] = 0;
                bs[13] = (byte) (age & 0xff);
                SharedPreferences.Editor editor;
                // Gender goes into byte 14 as 1 or 2 and into personage_gender_sp as true or
                // false; the chosen editor is applied once below.
                if (male) {
                    bs[14] = 1;
                    editor = Prefs.getInstance(sessionHelper.context).editor.putBoolean("personage_gender_sp", true);
                } else {
                    bs[14] = 2;
                    editor = Prefs.getInstance(sessionHelper.context).editor.putBoolean("personage_gender_sp", false);
                }
                editor.apply();
                if (CalendarDefaults.isSupported(sessionHelper.context, 4)) {
                    if (flag) {
                        bs[15] = 1;
                    } else {
                        bs[15] = 0;
                    }
                }
                if (CalendarDefaults.isExtendedSupported(sessionHelper.context, 1024)) {
                    if (secondary) {
                        bs[16] = 2;
                    } else {
                        bs[16] = 1;
                    }
                }
                if (CalendarDefaults.isExtendedSupported(sessionHelper.context, 4096)) {
                    // Byte 17 is 1 for a primary profile and 2 otherwise; the secondary flag sets
                    // byte 16 separately.
                    if (!notPrimary) {
                        bs[17] = 1;
                    } else if (notPrimary) {
                        bs[17] = 2;
                    }
                }
                if (CalendarDefaults.isOptionSupported(sessionHelper.context, 2048)) {
                    if (hasLimit) {
                        bs[18] = (byte) limit;
                    } else {
                        bs[18] = 0;
                    }
                }
                // One write carries the whole 19-byte packet; the command then waits for onResult
                // or the timeout.
                sessionHelper.write(bs);
            }
            Logger2.log("EtUserInfoCommand.class: Watch Curv User Info Command " + userInfo, null, 6);
        }
         else {
            // With no userInfo nothing is sent, yet the caller still receives Success(TRUE).
            stopSending();
            dataCallback.onResult(new CommandResult.Success<>(Boolean.TRUE));
            BleCommandManager manager = BleCommandManager.instance;
            Objects.requireNonNull(manager, "Communication manager is not initialized.");
            manager.removeRequest(getUuid());
        }
    }

    @Override
    public void onTimeout() {
        Logger2.log("EtUserInfoCommand.class: , App Time out triggered", null, 6);
        // A timeout reports the same Success(TRUE) as a confirmed reply.
        stopSending();

        dataCallback.onResult(new CommandResult.Success<>(Boolean.TRUE));
        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.removeRequest(getUuid());
    }

    /**
     * Stops the timer, then unregisters this command's callbacks; it neither notifies the caller
     * nor removes the request, which each caller does next.
     */
    public final void stopSending() {
        stop();

        BleCommandManager manager = BleCommandManager.instance;
        Objects.requireNonNull(manager, "Communication manager is not initialized.");
        manager.unregisterCallbacks(getUuid());
    }

    public UserInfoCommand(DataCallback<Boolean> dataCallback) {
        // Passes 15000 and 1 to TimedCommand; the null check rejects a missing dataCallback at
        // construction.
        super(15000L, 1);
        Intrinsics.checkNotNullParameter(dataCallback, "dataCallback");
        this.dataCallback = dataCallback;
        this.callback = new CommandCallback() {
            @Override
            public void onConnected() {
            }

            @Override
            public void onDisconnected() {
            }

            @Override
            public void onReady() {
            }

            @Override
            public void onCancelled() {
            }

            @Override
            public void onWriteComplete() {
            }

            @Override
            public void onProgress(int i) {
            }

            @Override
            public void onStatusUpdate(int i, int i2, int i3, CommandStatus commandStatus) {
            }

            @Override
            public void onTimeout() {
            }

            @Override
            public void onData(boolean z, int i, byte[] bArr) {
            }

            @Override
            public void onResult(boolean z, int i) {
                Logger2.log("EtUserInfoCommand.class: , Result =" + z + ", Status= " + i, null, 6);

                // Only status 8 completes the command; other results are just logged, and every
                // event other than onResult is ignored, leaving the timeout to end it.
                if (i == 8) {
                    stopSending();
                    dataCallback.onResult(new CommandResult.Success<>(Boolean.TRUE));
                    BleCommandManager manager = BleCommandManager.instance;
                    Objects.requireNonNull(manager, "Communication manager is not initialized.");
                    manager.removeRequest(getUuid());
                }
            }
        };
        this.uuid = UUID.randomUUID();
    }

    /**
     * uuid is final and set in the constructor, so the not-null check passes on any built
     * instance.
     */
    public final UUID getUuid() {
        UUID uuid2 = uuid;
        Intrinsics.checkNotNullExpressionValue(uuid2, "uuid");
        return uuid2;
    }
}
