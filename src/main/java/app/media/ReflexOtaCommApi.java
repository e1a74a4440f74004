/*
 * Runs the handshake that comes before an over-the-air update of a connected band. It reads device
 * information, and for some models a follow-up battery reading, then asks the band to switch into
 * its update mode. Each step picks a request from the product code, attaches a ResultListener to
 * it, registers it with WatchCommander and posts a timeout task on the main-thread handler. The
 * listener removes that timeout whenever a response arrives. Results become OtaDeviceInfo or
 * OtaCommandInfo for the caller's callback. Failures retry through two shared atomic counters,
 * which resetRetries restores.
 */
package app.media;

import kotlin.text.StringsKt;

import android.os.Handler;
import android.os.Looper;

import app.sync2.BandDataHelper;
import app.sync2.WearableDevice;

import app.ble.BatteryPercent;
import app.ble.BooleanStatusHandler;
import app.ble.ConfigFactory;
import app.ble.DeviceInfoWriteRequest;
import app.ble.ParseRequest;
import app.ble.RSDeviceStatus;
import app.ble.RawWriteRequest;
import app.ble.RsOtaStatus;
import app.ble.SingleByteResponseHandler;

import ble.command.BleCommandManager;
import ble.command.GetBatteryCommand;

import app.bluetooth.comm.BluetoothCommManager;

import app.commands2.BatteryCommand;
import app.commands2.DeviceInfoCommand;

import app.sync.CommonUtils;

import com.google.gson.Gson;

import app.dashboard.data.ReflexPreferences;

import app.response.DeviceInfoParser;

import app.dispatch.DafitCommunicationManager;
import app.dispatch.DispatchRunnable;
import app.dispatch.GetBatteryInfoCommand;

import app.commands.DeviceBatteryCommandHandler;
import app.commands.DeviceInfoCommandHandler;


import app.logging.Logger2;

import app.core.model.DeviceInfoModel;
import app.core.model.DeviceModel;
import app.core.model.OtaStatusModel;
import app.core.model.RcDeviceInfo;
import app.core.model.RdDeviceInfo;

import app.reflex.ota.OtaCommandInfo;
import app.reflex.ota.OtaDeviceInfo;

import device.protocol.DeviceInfo;
import device.protocol.DeviceModeRequest;
import device.protocol.OtaStatus;
import device.protocol.RequestStarter;
import device.protocol.DeviceModeHandler;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import titan.core.bluetooth.OTAState;

import app.util.Appenders;
import app.util.Builders;

import app.watch.Result;
import app.watch.ResultListener;
import app.watch.WatchCommander;

/**
 * Holds the callback and the retry state of the handshake in flight, so one instance serves one
 * handshake at a time; each getDeviceInfo or enableOta call replaces the stored listener.
 */
public final class ReflexOtaCommApi {
    /**
     * Set by enableOta and read by the notification listener and by retryOtaCommand; while it is
     * null, retryOtaCommand does nothing and success responses that reach a callback step are
     * dropped.
     */
    public ResultListener<OtaCommandInfo> otaCommandCallback;
    /**
     * Replaced on each getDeviceInfo call, including retries, which pass the same callback back
     * in.
     */
    public ResultListener<OtaDeviceInfo> deviceInfoCallback;
    /**
     * Every timeout is posted to and removed from this one main-looper handler, so removeCallbacks
     * in a listener cancels the task this instance posted.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Shared budget for the device-info step, the battery step and the unregistered-command path.
     * Each failure decrements first and retries only while the result stays above zero. From 2,
     * the first failure leaves 1 and retries; the second leaves 0 and reports failure, so at most
     * two attempts are made across both steps.
     */
    public final AtomicInteger infoRetriesLeft = new AtomicInteger(2);
    /**
     * Budget for re-sending the OTA command, read from the DFU config. Building this object throws
     * a NullPointerException with the given message when BluetoothCommManager.instance is not set
     * yet.
     */
    public final AtomicInteger otaRetriesLeft = new AtomicInteger(Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getDfu().getMaxAttemptsForOTACmd());
    /**
     * The three timeout tasks differ only by the integer passed in. Each is posted with
     * postDelayed when its request is registered and removed by the matching listener.
     */
    public final OtaTimeoutTask deviceInfoTimeout = new OtaTimeoutTask(this, 0);
    public final OtaTimeoutTask batteryInfoTimeout = new OtaTimeoutTask(this, 1);
    public final OtaTimeoutTask otaCommandTimeout = new OtaTimeoutTask(this, 2);

    /**
     * Restores both counters to their starting values. Call it before a new handshake: neither
     * counter is reset anywhere else, so a run that used up its budget would fail on its first
     * error.
     */
    public final void resetRetries() {
        this.infoRetriesLeft.set(2);
        this.otaRetriesLeft.set(Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getDfu().getMaxAttemptsForOTACmd());
    }

    /**
     * Requests device information for the connected band and reports either an OtaDeviceInfo or
     * Result.Status2(false, null) through callback. Which request object is built depends on the
     * product code. For some answer types the listener hands over to getBatteryInfo, which then
     * makes the final callback instead.
     */
    public final void getDeviceInfo(ResultListener<OtaDeviceInfo> callback) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device info");
        this.deviceInfoCallback = callback;
        // Runs once per response and first cancels the pending device-info timeout, so the timeout
        // task no longer fires after an answer has been handled.
        ResultListener<DeviceInfoModel> deviceInfoListener = new ResultListener<DeviceInfoModel>() {
            @Override
            public final void onResult(Result<DeviceInfoModel> response) {
                ReflexOtaCommApi.this.mainHandler.removeCallbacks(ReflexOtaCommApi.this.deviceInfoTimeout);
                if (response instanceof Result.Success) {
                    Object result = ((Result.Success) response).result;
                    DeviceInfoModel model = (DeviceInfoModel) result;
                    OtaDeviceInfo otaDeviceInfo;
                    // These three answer types carry battery and firmware together and are
                    // answered here, with the version prefixed by 'V'; firmware 1.4.2 becomes
                    // V1.4.2.
                    if (model instanceof DeviceInfo) {
                        DeviceInfo protocolInfo = (DeviceInfo) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(protocolInfo));
                        // Every recognised answer is also passed to BandDataHelper before the OTA
                        // result is built.
                        BandDataHelper.instance.handleResponse(protocolInfo);
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        // A band missing from preferences, or one with no stored address, yields
                        // an empty address instead of null.
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, protocolInfo.batteryLevel, Appenders.fromChar('V').append(protocolInfo.firmwareVersion).toString());
                    } else if (model instanceof app.response.DeviceInfo) {
                        app.response.DeviceInfo parsedInfo = (app.response.DeviceInfo) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(parsedInfo));
                        BandDataHelper.instance.handleResponse(parsedInfo);
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, parsedInfo.batteryLevel, Appenders.fromChar('V').append(parsedInfo.firmwareVersion).toString());
                    } else if (model instanceof RSDeviceStatus) {
                        RSDeviceStatus deviceStatus = (RSDeviceStatus) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(deviceStatus));
                        BandDataHelper.instance.handleResponse(deviceStatus);
                        ReflexOtaCommApi.this.getBatteryInfo(callback, deviceStatus);
                        return;
                    } else if (model instanceof RcDeviceInfo) {
                        RcDeviceInfo rcDeviceInfo = (RcDeviceInfo) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(rcDeviceInfo));
                        BandDataHelper.instance.handleResponse(rcDeviceInfo);
                        ReflexOtaCommApi.this.getBatteryInfo(callback, rcDeviceInfo);
                        return;
                    } else if (model instanceof RdDeviceInfo) {
                        RdDeviceInfo rdDeviceInfo = (RdDeviceInfo) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(rdDeviceInfo));
                        BandDataHelper.instance.handleResponse(rdDeviceInfo);
                        ReflexOtaCommApi.this.getBatteryInfo(callback, rdDeviceInfo);
                        return;
                    } else if (model instanceof health.DeviceInfo) {
                        health.DeviceInfo healthInfo = (health.DeviceInfo) result;
                        Logger2.d("ReflexOTAActivity: ReflexOTACommApi:Device Info:" + new Gson().toJson(healthInfo));
                        BandDataHelper.instance.handleResponse(healthInfo);
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, healthInfo.deviceBatteryLevel, Appenders.fromChar('V').append(healthInfo.versionName).toString());
                    } else {
                        return;
                    }
                    callback.onResult(new Result.Success<>(otaDeviceInfo));
                } else if (response instanceof Result.Status2) {
                    // Only an explicit false status spends the shared budget. With infoRetriesLeft
                    // at 2, the first failure retries with 1 left and the second falls through to
                    // report failure. A true status skips the retry and still reports false below.
                    if (!((Result.Status2) response).status && ReflexOtaCommApi.this.infoRetriesLeft.decrementAndGet() > 0) {
                        String retryMessage = "ReflexOTAActivity: ReflexOTACommApi:Device info failed, Retrying device info reaming attempt's count - " + ReflexOtaCommApi.this.infoRetriesLeft.get();
                        System.out.println(retryMessage);
                        Logger2.d(retryMessage);
                        // A retry repeats the whole request build with the same callback, which
                        // stores the callback again and posts a fresh timeout if registration
                        // succeeds.
                        ReflexOtaCommApi.this.getDeviceInfo(callback);
                        return;
                    }
                    String failMessage = "ReflexOTAActivity: ReflexOTACommApi:Device info failed";
                    System.out.println(failMessage);
                    Logger2.d(failMessage);
                    callback.onResult(new Result.Status2<>(false, null));
                } else {
                    String failMessage = "ReflexOTAActivity: ReflexOTACommApi:Device info failed. Something went wrong";
                    System.out.println(failMessage);
                    Logger2.d(failMessage);
                    callback.onResult(new Result.Status2<>(false, null));
                }
            }
        };
        WatchCommander.Companion companion = WatchCommander.Companion;
        WatchCommander watchCommander = WatchCommander.instance;
        Objects.requireNonNull(watchCommander);
        // Becomes true only inside the isFotaUpdating branch; when no firmware update is in
        // progress, nothing is sent.
        boolean isResetCmdRegistered = false;
        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isFotaUpdating()) {
            String productCode = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getProductCode();
            DeviceModel.Companion modelCompanion = DeviceModel.Companion;
            // A basic band (the 2C) is asked as the Reflex 3 is, and as its own sync asks it (2, 1).
            if (modelCompanion.isReflex3(productCode) || modelCompanion.isReflexBasic(productCode)) {
                // Each branch creates its request, attaches deviceInfoListener and registers it
                // with WatchCommander; in this branch start() runs before the listener is set.
                RequestStarter requestStarter = new RequestStarter();
                requestStarter.start();
                requestStarter.callback = deviceInfoListener;
                watchCommander.register(requestStarter);
            } else if (modelCompanion.isReflexSlay(productCode)) {
                ParseRequest parseRequest = new ParseRequest();
                // The slay request goes out through handleCharacteristicRequest, wrapped in a
                // ConfigFactory, before its listener is attached.
                Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").handleCharacteristicRequest(new ConfigFactory(parseRequest));
                parseRequest.callback = deviceInfoListener;
                watchCommander.register(parseRequest);
            } else if (CommonUtils.isSpecialCategory(productCode)) {
                DeviceInfoCommand deviceInfoCommand = new DeviceInfoCommand();
                // The command comes from the lazy holder and is queued on BleCommandManager under
                // its UUID. The wrapper, not the command, receives the listener and is registered.
                ble.command.DeviceInfoCommand command = (ble.command.DeviceInfoCommand) deviceInfoCommand.lazyCommand.getValue();
                Objects.requireNonNull(command);
                BleCommandManager bleCommandManager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
                bleCommandManager.addRequest(command.getUuid(), command);
                deviceInfoCommand.subscriber = deviceInfoListener;
                watchCommander.register(deviceInfoCommand);
            } else if (modelCompanion.isReflexCurv(productCode)) {
                DeviceInfoParser deviceInfoParser = new DeviceInfoParser();
                deviceInfoParser.requestInfo();
                deviceInfoParser.listener = deviceInfoListener;
                watchCommander.register(deviceInfoParser);
            } else if (CommonUtils.isAnyCategory(productCode)) {
                DeviceInfoCommandHandler deviceInfoCommandHandler = new DeviceInfoCommandHandler();
                deviceInfoCommandHandler.setNotifyEnabled(true);
                deviceInfoCommandHandler.callback = deviceInfoListener;
                watchCommander.register(deviceInfoCommandHandler);
            }
            // Counts as registered whenever isFotaUpdating() holds, even if no product type matched.
            isResetCmdRegistered = true;
        }
        if (isResetCmdRegistered) {
            String registeredMessage = "ReflexOTAActivity: ReflexOTACommApi:Device command is registered.";
            System.out.println(registeredMessage);
            Logger2.d(registeredMessage);
            // The device-info timeout fires after 10 seconds unless the listener removes it first.
            this.mainHandler.postDelayed(this.deviceInfoTimeout, 10000L);
        } else if (!Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()
                || !Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()
                || this.infoRetriesLeft.decrementAndGet() <= 0) {
            // Reached when no update is in progress. A disconnected band fails at once, because
            // the || short-circuits before the decrement and the budget is left untouched.
            // Otherwise the counter is decremented, and reaching zero also fails.
            String exitMessage = "ReflexOTAActivity: ReflexOTACommApi:Device info command is not registered, exiting";
            System.out.println(exitMessage);
            Logger2.d(exitMessage);
            callback.onResult(new Result.Status2<>(false, null));
        } else {
            String retryMessage = "ReflexOTAActivity: ReflexOTACommApi:Device info command is not registered, retrying device info";
            System.out.println(retryMessage);
            Logger2.d(retryMessage);
            // This is an immediate recursive retry with no delay. isFotaUpdating is checked again
            // on each pass, and the loop ends once the budget is spent: from 2 it retries once and
            // fails on the next pass.
            getDeviceInfo(callback);
        }
    }

    /**
     * Requests the battery level for the answer types that getDeviceInfo chains here, and combines
     * it with the firmware version from deviceInfo into an OtaDeviceInfo. Its retries, including
     * the unregistered-command retry, restart at getDeviceInfo instead of this method and spend
     * the same infoRetriesLeft budget.
     */
    public final void getBatteryInfo(ResultListener<OtaDeviceInfo> callback, final DeviceInfoModel deviceInfo) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(callback, "callback");
        String startMessage = "ReflexOTAActivity: ReflexOTACommApi:Getting battery percentage";
        System.out.println(startMessage);
        Logger2.d(startMessage);
        ResultListener<DeviceInfoModel> batteryInfoListener = new ResultListener<DeviceInfoModel>() {
            @Override
            public final void onResult(Result<DeviceInfoModel> response) {
                // Cancels the battery timeout on each response, in the same way as the device-info
                // listener.
                ReflexOtaCommApi.this.mainHandler.removeCallbacks(ReflexOtaCommApi.this.batteryInfoTimeout);
                if (response instanceof Result.Success) {
                    Object result = ((Result.Success) response).result;
                    DeviceInfoModel model = (DeviceInfoModel) result;
                    OtaDeviceInfo otaDeviceInfo;
                    // A BatteryPercent answer carries only a percentage. The version comes from
                    // the earlier RSDeviceStatus and is empty if deviceInfo was some other type.
                    if (model instanceof BatteryPercent) {
                        RSDeviceStatus deviceStatus = deviceInfo instanceof RSDeviceStatus ? (RSDeviceStatus) deviceInfo : null;
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        String version = deviceStatus != null ? deviceStatus.softwareVersion : null;
                        if (version == null) {
                            version = "";
                        }
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, ((BatteryPercent) result).batteryPercent, version);
                    } else if (model instanceof DeviceInfo) {
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        DeviceInfo protocolInfo = (DeviceInfo) result;
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, protocolInfo.batteryLevel, protocolInfo.firmwareVersion);
                    } else if (model instanceof app.response.DeviceInfo) {
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        app.response.DeviceInfo parsedInfo = (app.response.DeviceInfo) result;
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, parsedInfo.batteryLevel, parsedInfo.firmwareVersion);
                    } else if (model instanceof RcDeviceInfo) {
                        // The battery figure comes from the new answer and the version from the
                        // earlier one, with both literal substrings removed; RH112WC1.0 is
                        // reported as 1.0. The match is case-sensitive because ignoreCase is
                        // false.
                        RcDeviceInfo rcDeviceInfo = deviceInfo instanceof RcDeviceInfo ? (RcDeviceInfo) deviceInfo : null;
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        String version = rcDeviceInfo != null ? rcDeviceInfo.firmwareVersion : null;
                        if (version == null) {
                            version = "";
                        }
                        callback.onResult(new Result.Success<>(new OtaDeviceInfo(macAddress, ((RcDeviceInfo) result).batteryPercentage, StringsKt.replace(StringsKt.replace(version, "RH112WC", "", false), "RB307D", "", false))));
                        return;
                    } else if (model instanceof RdDeviceInfo) {
                        RdDeviceInfo rdDeviceInfo = deviceInfo instanceof RdDeviceInfo ? (RdDeviceInfo) deviceInfo : null;
                        WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
                        String macAddress = band != null ? band.macAddress : null;
                        if (macAddress == null) {
                            macAddress = "";
                        }
                        String version = rdDeviceInfo != null ? rdDeviceInfo.firmwareVersion : null;
                        if (version == null) {
                            version = "";
                        }
                        otaDeviceInfo = new OtaDeviceInfo(macAddress, ((RdDeviceInfo) result).batteryPercentage, version);
                    } else {
                        return;
                    }
                    callback.onResult(new Result.Success<>(otaDeviceInfo));
                } else if (response instanceof Result.Status2) {
                    // Same rule as in the device-info listener, but a retry restarts at
                    // getDeviceInfo. The band's info is therefore requested again, and the flow
                    // comes back to this step only for the types that chain to it.
                    if (!((Result.Status2) response).status && ReflexOtaCommApi.this.infoRetriesLeft.decrementAndGet() > 0) {
                        String retryMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery info failed, Retrying battery info reaming attempt's count - " + ReflexOtaCommApi.this.infoRetriesLeft.get();
                        System.out.println(retryMessage);
                        Logger2.d(retryMessage);
                        ReflexOtaCommApi.this.getDeviceInfo(callback);
                        return;
                    }
                    String failMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery info failed";
                    System.out.println(failMessage);
                    Logger2.d(failMessage);
                    callback.onResult(new Result.Status2<>(false, null));
                } else {
                    String failMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery info failed. Something went wrong";
                    System.out.println(failMessage);
                    Logger2.d(failMessage);
                    callback.onResult(new Result.Status2<>(false, null));
                }
            }
        };
        WatchCommander.Companion companion = WatchCommander.Companion;
        WatchCommander watchCommander = WatchCommander.instance;
        Objects.requireNonNull(watchCommander);
        boolean isBatteryCommandRegistered = false;
        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isFotaUpdating()) {
            String productCode = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getProductCode();
            DeviceModel.Companion modelCompanion = DeviceModel.Companion;
            // The branch list and its order differ from getDeviceInfo, with slay tested first
            // here; the first matching test still wins.
            if (modelCompanion.isReflexSlay(productCode)) {
                SingleByteResponseHandler singleByteResponseHandler = new SingleByteResponseHandler();
                byte[] batteryRequest = {0, 63};
                // The request bytes are sent with handleCharacteristicRequest together with the
                // handler that receives the listener below.
                Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").handleCharacteristicRequest(new DeviceInfoWriteRequest(batteryRequest, singleByteResponseHandler));
                System.out.println(batteryRequest);
                singleByteResponseHandler.callback = batteryInfoListener;
                watchCommander.register(singleByteResponseHandler);
            } else if (modelCompanion.isReflex3(productCode)) {
                RequestStarter requestStarter = new RequestStarter();
                requestStarter.start();
                requestStarter.callback = batteryInfoListener;
                watchCommander.register(requestStarter);
            } else if (CommonUtils.isSpecialCategory(productCode)) {
                BatteryCommand batteryCommand = new BatteryCommand();
                GetBatteryCommand command = (GetBatteryCommand) batteryCommand.lazyCommand.getValue();
                Objects.requireNonNull(command);
                BleCommandManager bleCommandManager = Objects.requireNonNull(BleCommandManager.instance, "Communication manager is not initialized.");
                // Battery commands are queued under getCommandId, while the device-info command
                // was queued under getUuid.
                bleCommandManager.addRequest(command.getCommandId(), command);
                batteryCommand.subscriber = batteryInfoListener;
                watchCommander.register(batteryCommand);
            } else if (modelCompanion.isReflexCurv(productCode)) {
                DeviceInfoParser deviceInfoParser = new DeviceInfoParser();
                // Curv bands send the same full request as in getDeviceInfo, this time wired to
                // the battery listener.
                deviceInfoParser.requestInfo();
                deviceInfoParser.listener = batteryInfoListener;
                watchCommander.register(deviceInfoParser);
            } else if (CommonUtils.isAnyCategory(productCode)) {
                DeviceBatteryCommandHandler deviceBatteryCommandHandler = new DeviceBatteryCommandHandler();
                GetBatteryInfoCommand command = (GetBatteryInfoCommand) deviceBatteryCommandHandler.lazyCommand.getValue();
                Objects.requireNonNull(command);
                // This branch queues on DafitCommunicationManager instead of BleCommandManager,
                // and throws with its own message when that manager is not set.
                DafitCommunicationManager dafitCommManager = Objects.requireNonNull(DafitCommunicationManager.instance, "Dafit communication manager is not initialized.");
                dafitCommManager.enqueue(command.getUuid(), command);
                deviceBatteryCommandHandler.callback = batteryInfoListener;
                watchCommander.register(deviceBatteryCommandHandler);
            }
            // Counts as registered whenever isFotaUpdating() holds, even if no product type matched.
            isBatteryCommandRegistered = true;
        }
        if (isBatteryCommandRegistered) {
            String registeredMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery command is registered.";
            System.out.println(registeredMessage);
            Logger2.d(registeredMessage);
            // Same 10-second window as the device-info step.
            this.mainHandler.postDelayed(this.batteryInfoTimeout, 10000L);
            return;
        }
        // With no update in progress, a disconnected band fails at once. Otherwise the shared
        // counter is spent, and while it stays above zero the flow restarts at getDeviceInfo.
        if (!Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()
                || !Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()
                || this.infoRetriesLeft.decrementAndGet() <= 0) {
            String exitMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery info command is not registered, exiting";
            System.out.println(exitMessage);
            Logger2.d(exitMessage);
            callback.onResult(new Result.Status2<>(false, null));
            return;
        }
        String retryMessage = "ReflexOTAActivity: ReflexOTACommApi:Battery info command is not registered, retrying battery info";
        System.out.println(retryMessage);
        Logger2.d(retryMessage);
        getDeviceInfo(callback);
    }

    /**
     * Asks the band to enter its firmware-update mode and reports through otaCommandCallback. It
     * sends OtaCommandInfo(true, false) when an OtaStatus reaches DFU_MODE or an RsOtaStatus
     * arrives, and OtaCommandInfo(false, true) on BATTERY_LOW. Non-success responses, the NONE,
     * FAILED and NOT_SUPPORTED states, and an unregistered command go to retryOtaCommand.
     */
    public final void enableOta(ResultListener<OtaCommandInfo> otaCommandCallBack) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otaCommandCallBack, "otaCommandCallBack");
        // Stored before anything is sent, so retryOtaCommand can call this method again with the
        // same listener.
        this.otaCommandCallback = otaCommandCallBack;
        String enableMessage = "ReflexOTAActivity: ReflexOTACommApi:Enable OTA through command";
        System.out.println(enableMessage);
        Logger2.d(enableMessage);
        ResultListener<OtaStatusModel> notificationListener = new ResultListener<OtaStatusModel>() {
            @Override
            public final void onResult(Result<OtaStatusModel> response) {
                // The command timeout is removed on every response; the success cases remove it
                // again before calling back.
                ReflexOtaCommApi.this.mainHandler.removeCallbacks(ReflexOtaCommApi.this.otaCommandTimeout);
                if (response instanceof Result.Success) {
                    Object result = ((Result.Success) response).result;
                    OtaStatusModel statusModel = (OtaStatusModel) result;
                    // health.OtaStatus passes this test along with OtaStatus, but it yields a null
                    // state below and so returns without a callback.
                    if (!(statusModel instanceof OtaStatus) && !(statusModel instanceof health.OtaStatus)) {
                        if (!(statusModel instanceof RsOtaStatus)) {
                            return;
                        }
                        // RsOtaStatus counts as success with no state check. When the DFU config
                        // requires it, the GATT services are refreshed before the caller is told.
                        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getDfu().isRefreshServicesRequired()) {
                            Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").refreshGatt();
                        }
                        ResultListener<OtaCommandInfo> otaCommandCallback = ReflexOtaCommApi.this.otaCommandCallback;
                        if (otaCommandCallback == null) {
                            return;
                        }
                        otaCommandCallback.onResult(new Result.Success<>(new OtaCommandInfo(true, false)));
                        return;
                    }
                    OTAState otaState = result instanceof OtaStatus ? ((OtaStatus) result).state : null;
                    if (otaState == null) {
                        return;
                    }
                    // NONE, FAILED and NOT_SUPPORTED break out of the switch and fall through to
                    // retryOtaCommand. Any state not listed returns with no callback and no
                    // timeout left pending.
                    switch (otaState) {
                        case NONE:
                        case FAILED:
                        case NOT_SUPPORTED:
                            break;
                        case BATTERY_LOW: {
                            Logger2.log("ReflexOTAActivity: ReflexOTACommApi:DFU :  Enabling OTA Command response: battery is low.", null, 6);
                            ReflexOtaCommApi.this.mainHandler.removeCallbacks(ReflexOtaCommApi.this.otaCommandTimeout);
                            ResultListener<OtaCommandInfo> otaCommandCallback = ReflexOtaCommApi.this.otaCommandCallback;
                            if (otaCommandCallback != null) {
                                otaCommandCallback.onResult(new Result.Success<>(new OtaCommandInfo(false, true)));
                                return;
                            }
                            return;
                        }
                        case DFU_MODE: {
                            // As in the RsOtaStatus case, the GATT refresh runs before the
                            // callback whenever the config requires it.
                            if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getDfu().isRefreshServicesRequired()) {
                                Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").refreshGatt();
                            }
                            Logger2.log("ReflexOTAActivity: ReflexOTACommApi:DFU :  OTA Command is executed sucessfully.", null, 6);
                            ReflexOtaCommApi.this.mainHandler.removeCallbacks(ReflexOtaCommApi.this.otaCommandTimeout);
                            ResultListener<OtaCommandInfo> otaCommandCallback = ReflexOtaCommApi.this.otaCommandCallback;
                            if (otaCommandCallback != null) {
                                otaCommandCallback.onResult(new Result.Success<>(new OtaCommandInfo(true, false)));
                                return;
                            }
                            return;
                        }
                        default:
                            return;
                    }
                } else {
                    boolean isStatus = response instanceof Result.Status2;
                }
                // Reached for non-success responses and for the three states that break from the
                // switch; each pass spends one unit of the OTA budget.
                ReflexOtaCommApi.this.retryOtaCommand();
            }
        };
        WatchCommander.Companion companion = WatchCommander.Companion;
        WatchCommander watchCommander = WatchCommander.instance;
        Objects.requireNonNull(watchCommander);
        // Only Reflex 3 and slay products send anything here. For other products the flag still
        // becomes true, and only the posted timeout is left pending.
        boolean isResetCmdRegistered = false;
        if (Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isFotaUpdating()) {
            String productCode = Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getProductCode();
            DeviceModel.Companion modelCompanion = DeviceModel.Companion;
            if (modelCompanion.isReflex3(productCode)) {
                DeviceModeHandler setModeCommand = new DeviceModeHandler();
                // The mode change goes out through handleCharacteristicRequest, wrapped around the
                // handler that receives the listener.
                Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").handleCharacteristicRequest(new DeviceModeRequest(setModeCommand));
                setModeCommand.callback = notificationListener;
                watchCommander.register(setModeCommand);
            } else if (modelCompanion.isReflexSlay(productCode)) {
                BooleanStatusHandler booleanStatusHandler = new BooleanStatusHandler();
                // The slay command is a fixed raw byte write; its status comes back through the
                // BooleanStatusHandler registered below.
                Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").handleCharacteristicRequest(new RawWriteRequest(new byte[]{4, 22, -95, -2, 116, 105}));
                booleanStatusHandler.callback = notificationListener;
                watchCommander.register(booleanStatusHandler);
                // A second, independent delayed task receives the same listener after 7 seconds.
                // It is posted on a new Handler and no reference is kept, so nothing in this class
                // cancels it.
                new Handler(Looper.getMainLooper()).postDelayed(new DispatchRunnable(notificationListener, 27), 7000L);
            }
            // Counts as registered whenever isFotaUpdating() holds, even if no product type matched.
            isResetCmdRegistered = true;
        }
        if (isResetCmdRegistered) {
            String registeredMessage = "ReflexOTAActivity: ReflexOTACommApi:FOTA enable command is registered.";
            System.out.println(registeredMessage);
            Logger2.d(registeredMessage);
            // The command timeout is configured in seconds; a value of 30 gives a 30000 ms delay.
            this.mainHandler.postDelayed(this.otaCommandTimeout, Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").getOtaConfig().getCommandTimeOut() * 1000L);
            return;
        }
        // With no update in progress, this retries at once; retryOtaCommand stops when the budget
        // is spent or the band is disconnected.
        retryOtaCommand();
    }

    /**
     * Re-sends the OTA command while budget and connection allow, and otherwise reports
     * OtaCommandInfo(false, false) wrapped in a Success. Does nothing when no OTA callback is
     * stored.
     */
    public final void retryOtaCommand() {
        ResultListener<OtaCommandInfo> resultListener = this.otaCommandCallback;
        if (resultListener != null) {
            // The decrement runs first, so each call spends one unit even when the band is
            // disconnected. The >= 0 test allows as many re-sends as the configured maximum: with
            // 3, the counter reads 2, 1 and 0 on three retries and -1 on the fourth call, which
            // gives up.
            if (this.otaRetriesLeft.decrementAndGet() >= 0
                    && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()
                    && Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected()) {
                StringBuilder retryBuilder = Builders.newBuilder("Retrying OTA Command, Remaining count:");
                retryBuilder.append(this.otaRetriesLeft.get());
                retryBuilder.append(", isBandConnected:True");
                String retryMessage = retryBuilder.toString();
                System.out.println(retryMessage);
                Logger2.d("Retrying OTA Command, Remaining count:" + this.otaRetriesLeft.get() + ", isBandConnected:True");
                // The retry goes back through enableOta, which registers a new command and posts a
                // new timeout.
                enableOta(resultListener);
                return;
            }
            StringBuilder failBuilder = Builders.newBuilder("Retrying OTA Command, Remaining count:");
            failBuilder.append(this.otaRetriesLeft.get());
            failBuilder.append(", isBandConnected:");
            failBuilder.append(Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected());
            String failMessage = failBuilder.toString();
            System.out.println(failMessage);
            Logger2.d("Retrying OTA Command, Remaining count:" + this.otaRetriesLeft.get()
                    + ", isBandConnected:" + Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isDeviceConnected()
                    + ", isNotificationsEnabled:" + Objects.requireNonNull(BluetoothCommManager.instance, "Communication manager is not initialized.").isConnected());
            // Giving up is reported as a Success carrying (false, false), distinct from the (true,
            // false) and (false, true) pairs that enableOta sends.
            resultListener.onResult(new Result.Success<>(new OtaCommandInfo(false, false)));
        }
    }
}
