/*
 * Static helpers around the OTA state stored in ReflexPreferences. Each method that reads the
 * stored ReflexOTAData falls back to a new ReflexOTAData when none is saved. isOtaAllowed only
 * reads it, while postponeDeviceCheckTime and resetReflexOtaData change it and write it back.
 * getMinBatteryPercentage2 instead reads the OTA config of the BluetoothCommManager singleton,
 * which must already exist.
 */
package app.media;

import app.bluetooth.comm.BluetoothCommManager;
import app.dashboard.data.ReflexPreferences;
import app.logging.Logger2;
import app.sync2.FirmwareUpdateState;
import app.util2.CommonUtils;

import com.google.gson.Gson;

import caldabex.reflex.ReflexOTAData;

import java.util.Calendar;
import java.util.Objects;


import kotlin.NoWhenBranchMatchedException;

public final class ReflexOtaUtils {
    public static final int getMinBatteryPercentage2() {
        BluetoothCommManager instance = BluetoothCommManager.instance;
        String str = "Communication manager is not initialized.";
        // Throws a NullPointerException with this message if the manager has not been created yet.
        Objects.requireNonNull(instance, str);
        return instance.getOtaConfig().getMinBatteryPercentage();
    }

    public static final boolean isOtaAllowed() {
        ReflexPreferences instance = ReflexPreferences.INSTANCE;
        ReflexOTAData reflexOtaData = instance.getReflexOtaData();

        if (reflexOtaData == null) {
            // The fallback object is used only for this check and is not saved.
            reflexOtaData = new ReflexOTAData();
        }
        String str4 = "ReflexOTAHelper Band State: " + reflexOtaData.getBandCurrentOTAState();
        System.out.println(str4);
        Logger2.log(str4, null, 6);

        // OTA is not allowed while the band is in OTA mode, updating or failed
        switch (reflexOtaData.getBandCurrentOTAState()) {
            case OTA_MODE:
            case DFU_IN_PROGRESS:
            case FAILED:
                return false;
            case FIRMWARE_UPDATED:
            case NONE:
            case INIT:
            case BATTERY_LOW:
            case COMPLETED:
            case FIRMWARE_UPDATED_CROSS_CHECK_DEVICE_INFO:
                return true;
            // A state not listed above throws NoWhenBranchMatchedException instead of returning a
            // value.
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public static final void postponeDeviceCheckTime(int postponeAfterMinutes) {
        ReflexPreferences instance = ReflexPreferences.INSTANCE;
        ReflexOTAData reflexOtaData = instance.getReflexOtaData();
        if (reflexOtaData == null) {
            reflexOtaData = new ReflexOTAData();
        }

        Calendar now = CommonUtils.newEnglishCalendar();
        // The next check time is the calendar's time plus postponeAfterMinutes. For 30 it lands 30
        // minutes later, and a negative value moves it into the past.
        now.add(Calendar.MINUTE, postponeAfterMinutes);
        reflexOtaData.setNextCheckTime(now.getTimeInMillis());

        String str3 = "ReflexOTAHelper: postPoneDeviceCheckTime- " + new Gson().toJson(reflexOtaData);
        Logger2.debug(str3);
        System.out.println(str3);
        instance.setReflexOtaData(reflexOtaData);
    }


    public static final void resetReflexOtaData(boolean otaCompletedSuccessfully) {
        ReflexPreferences instance = ReflexPreferences.INSTANCE;
        ReflexOTAData reflexOtaData = instance.getReflexOtaData();
        if (reflexOtaData == null) {
            reflexOtaData = new ReflexOTAData();
        }
        // true records COMPLETED and false records NONE; isOtaAllowed returns true for both
        // states.
        FirmwareUpdateState updateState = otaCompletedSuccessfully ? FirmwareUpdateState.COMPLETED : FirmwareUpdateState.NONE;
        reflexOtaData.setBandCurrentOTAState(updateState);
        // Clears the pending URL, priority, downloaded version, entry time, device address, terms
        // consent and downloaded flag.
        reflexOtaData.setNextOTAURL(null);
        reflexOtaData.setNextOTAHasPriority(false);
        reflexOtaData.setDownloadedOTAVersion(null);
        reflexOtaData.setOtaEnteredTime(null);
        reflexOtaData.setOtaDeviceMacAddress("");
        reflexOtaData.setUserAgreedToTerms(false);
        reflexOtaData.setOTADownloaded(false);
        instance.setReflexOtaData(reflexOtaData);

        String str2 = "ReflexOTAHelper: resetSPReflexOTAData- " + new Gson().toJson(reflexOtaData);
        Logger2.debug(str2);
        System.out.println(str2);
    }
}
