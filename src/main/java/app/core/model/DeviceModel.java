package app.core.model;

import kotlin.jvm.internal.Intrinsics;
import kotlin.collections.ArraysKt;

/**
 * Each model carries a group and the code string that findByCode matches on. REFLEX_SLAY's code is
 * "SLAY", not its constant name, so name() cannot stand in for getCode(). TEST_USER has a null
 * group, so getGroup() may return null.
 */
public enum DeviceModel {
    TEST_USER(null, "TEST_USER"),

    REFLEX_1(DeviceGroup.CALDABEX, "REFLEX_1"),
    REFLEX_2(DeviceGroup.CALDABEX, "REFLEX_2"),
    REFLEX_BEAT(DeviceGroup.CALDABEX, "REFLEX_BEAT"),
    REFLEX_3(DeviceGroup.CALDABEX, "REFLEX_3"),
    REFLEX_SLAY(DeviceGroup.CALDABEX, "SLAY"),
    REFLEX_2C(DeviceGroup.CALDABEX, "REFLEX_2C"),
    REFLEX_CURV(DeviceGroup.CALDABEX, "REFLEX_CURV"),
    REFLEX_PLAY(DeviceGroup.CALDABEX, "REFLEX_PLAY"),
    REFLEX_PLAY_PLUS(DeviceGroup.CALDABEX, "REFLEX_PLAY_PLUS"),
    REFLEX_HELLO(DeviceGroup.CALDABEX, "REFLEX_HELLO"),
    REFLEX_VIBE(DeviceGroup.CALDABEX, "REFLEX_VIBE"),
    REFLEX_VOX2(DeviceGroup.CALDABEX, "REFLEX_VOX2"),

    TITAN_ECG(DeviceGroup.TITAN_SMART_WORLD, "TITAN_ECG"),
    TITAN_SMART_TALK(DeviceGroup.TITAN_SMART_WORLD, "TITAN_SMART_TALK"),
    TITAN_TALK_S(DeviceGroup.TITAN_SMART_WORLD, "TITAN_TALK_S");

    public static final Companion Companion = new Companion();

    private final DeviceGroup group;

    private final String code;

    DeviceModel(DeviceGroup deviceGroup, String code) {
        this.group = deviceGroup;
        this.code = code;
    }

    public final String getCode() {
        return this.code;
    }

    public final DeviceGroup getGroup() {
        return this.group;
    }

    // Static forms of the companion's lookups, as Kotlin's DeviceModel.findByCode(...) calls them.
    public static DeviceModel findByCode(String code) {
        return Companion.findByCode(code);
    }

    public static boolean isReflex1(String code) {
        return Companion.isReflex1(code);
    }

    public static boolean isReflexBasic(String code) {
        return Companion.isReflexBasic(code);
    }

    public static boolean isReflex3(String code) {
        return Companion.isReflex3(code);
    }

    public static boolean isReflexCurv(String code) {
        return Companion.isReflexCurv(code);
    }

    public static boolean isReflexHello(String code) {
        return Companion.isReflexHello(code);
    }

    public static boolean isReflexPlay(String code) {
        return Companion.isReflexPlay(code);
    }

    public static boolean isReflexPlayPlus(String code) {
        return Companion.isReflexPlayPlus(code);
    }

    public static boolean isReflexSlay(String code) {
        return Companion.isReflexSlay(code);
    }

    public static boolean isReflexVibe(String code) {
        return Companion.isReflexVibe(code);
    }

    public static boolean isReflexVox2(String code) {
        return Companion.isReflexVox2(code);
    }

    public static boolean supportsVoice(String code) {
        return Companion.supportsVoice(code);
    }

    public static boolean isTitanEcg(String code) {
        return Companion.isTitanEcg(code);
    }

    public static boolean isTitanSmartTalk(String code) {
        return Companion.isTitanSmartTalk(code);
    }

    public static boolean isTitanTalkS(String code) {
        return Companion.isTitanTalkS(code);
    }

    /** The Smart Talk check under the name the watch-face screens and ShareAppCatalog call. */
    public static boolean isSmartTalk(String code) {
        return Companion.isTitanSmartTalk(code);
    }

    /**
     * The bands that keep a menstrual cycle: the ones whose sync reads MY_CYCLE from the band
     * (Curv, Play, Vox 2 and Play Plus).
     */
    public static boolean isMyCycleSupportedFor(String code) {
        return Companion.isReflexCurv(code) || Companion.isReflexPlay(code)
                || Companion.isReflexVox2(code) || Companion.isReflexPlayPlus(code);
    }

    /** The basic bands (Reflex 1, 2, Beat and 2C) under the name the notification listener gives them. */
    public static boolean isReflex2(String code) {
        return Companion.isReflexBasic(code);
    }

    /** The Slay, the watch-shaped band (DeviceSyncManager's), under the notification listener's name. */
    public static boolean isReflexWatch(String code) {
        return Companion.isReflexSlay(code);
    }

    /** The Curv, whose band SDK is the EasyTech one (ReflexEasyTechHelper's). */
    public static boolean isEasyTech(String code) {
        return Companion.isReflexCurv(code);
    }

    /** The Talk S under the notification listener's name. */
    public static boolean isTitanSmartTalkS(String code) {
        return Companion.isTitanTalkS(code);
    }

    // Which command set the sync helpers send to the connected band, by its code or model:
    // Reflex 3's sync protocol, Slay's dated steps reads, the basic bands' day-offset reads.
    public static boolean usesSyncProtocol(String code) {
        return Companion.isReflex3(code);
    }

    public static boolean usesDatedStepsRequest(String code) {
        return Companion.isReflexSlay(code);
    }

    public static boolean usesDailyStepsRequest(String code) {
        return Companion.isReflexBasic(code);
    }

    public static boolean isSupported(String code) {
        return Companion.isSupported(code);
    }

    // The same bands under the name the dashboard's sync-state check asks by.
    public static boolean isKnownDevice(String code) {
        return Companion.isSupported(code);
    }

    public static boolean isSlayModel(DeviceModel model) {
        return model == REFLEX_SLAY;
    }

    // The basic bands, which take the older sedentary read.
    public static boolean isLegacyModel(DeviceModel model) {
        return model != null && Companion.isReflexBasic(model.code);
    }

    // The test user's band (no group) is read nothing.
    public static boolean isRestrictedModel(DeviceModel model) {
        return model == TEST_USER;
    }

    // The Dafit-family band (ReflexDafitHelper's model), whose commands run one after another: the
    // fetched weather waits its turn on app.sync2.WatchCommandManager's queue.
    public static boolean supportsDirectWeatherSync(String code) {
        return Companion.isReflexPlay(code);
    }

    // The bands whose weather packet the band protocol carries (Reflex 3's three days, Slay's
    // per-city entries in app.media.WeatherSender).
    public static boolean supportsWeatherSync(String code) {
        return Companion.isReflex3(code) || Companion.isReflexSlay(code);
    }

    public static final class Companion {
        /**
         * Scans values() in declaration order and returns the first constant whose code passes the
         * check. Returns null when none does, so callers must handle an unknown code.
         */
        public final DeviceModel findByCode(String code) {
            for (DeviceModel deviceModel : DeviceModel.values()) {
                if (Intrinsics.areEqual(code, deviceModel.getCode())) {
                    return deviceModel;
                }
            }
            return null;
        }

        public final boolean isReflex1(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_1}, findByCode(code));
        }

        public final boolean isReflexBasic(String code) {
            // Only these four models count as basic. REFLEX_3 and the later models are left out,
            // so a new basic model has to be added here by hand.
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_1,
                    DeviceModel.REFLEX_2,
                    DeviceModel.REFLEX_BEAT,
                    DeviceModel.REFLEX_2C
            }, findByCode(code));
        }

        public final boolean isReflex3(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_3}, findByCode(code));
        }

        public final boolean isReflexCurv(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_CURV}, findByCode(code));
        }

        public final boolean isReflexHello(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_HELLO}, findByCode(code));
        }

        public final boolean isReflexPlay(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_PLAY}, findByCode(code));
        }

        public final boolean isReflexPlayPlus(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_PLAY_PLUS}, findByCode(code));
        }

        public final boolean isReflexSlay(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_SLAY}, findByCode(code));
        }

        public final boolean isReflexVibe(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_VIBE}, findByCode(code));
        }

        public final boolean isReflexVox2(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.REFLEX_VOX2}, findByCode(code));
        }

        public final boolean supportsVoice(String code) {
            // Voice support is listed per model across both groups, not taken from the group. A
            // new voice model must be added to this array.
            return ArraysKt.contains(new DeviceModel[]{
                    DeviceModel.REFLEX_CURV,
                    DeviceModel.REFLEX_PLAY,
                    DeviceModel.TITAN_SMART_TALK,
                    DeviceModel.TITAN_TALK_S,
                    DeviceModel.REFLEX_HELLO,
                    DeviceModel.REFLEX_VIBE,
                    DeviceModel.REFLEX_VOX2,
                    DeviceModel.REFLEX_PLAY_PLUS}, findByCode(code));
        }

        // Which preview the watch face sheets draw for a band: each model's own layout, the plain
        // watch face view for the Smart Talk.
        public final boolean usesReflexPlayWatchface(String code) {
            return isReflexPlay(code);
        }

        public final boolean usesPlayPlusWatchface(String code) {
            return isReflexPlayPlus(code);
        }

        public final boolean usesVibeWatchface(String code) {
            return isReflexVibe(code);
        }

        public final boolean usesHelloWatchface(String code) {
            return isReflexHello(code);
        }

        public final boolean usesVox2Watchface(String code) {
            return isReflexVox2(code);
        }

        public final boolean usesWatchfaceView(String code) {
            return isTitanSmartTalk(code);
        }

        /** Whether the code names a model of the Titan Smart World group. */
        public final boolean isTitanDevice(String code) {
            DeviceModel model = findByCode(code);
            return model != null && model.getGroup() == DeviceGroup.TITAN_SMART_WORLD;
        }

        public final boolean isTitanEcg(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.TITAN_ECG}, findByCode(code));
        }

        public final boolean isTitanSmartTalk(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.TITAN_SMART_TALK}, findByCode(code));
        }

        public final boolean isTitanTalkS(String code) {
            return ArraysKt.contains(new DeviceModel[]{DeviceModel.TITAN_TALK_S}, findByCode(code));
        }

        public final boolean isSmartTalk(String code) {
            return isTitanSmartTalk(code);
        }

        /**
         * The models that app.sync.CommonUtils.isAnyCategory groups: Play, Hello, Vibe, Vox 2,
         * Play+ and Smart Talk.
         */
        public final boolean isAnyCategory(String code) {
            return isReflexPlay(code) || isReflexHello(code) || isReflexVibe(code) || isReflexVox2(code)
                    || isReflexPlayPlus(code) || isTitanSmartTalk(code);
        }

        /*
         * How the camera screen drives each band's camera remote, by the band's protocol: the
         * basic bands (device.protocol) take no camera mode; Reflex 3 and Slay are put into and out
         * of camera mode; the Dafit-family bands take none either and trigger the phone themselves;
         * Curv and Talk S (BleCommandManager) open the remote and get an exit request
         * (app.sync.CommonUtils.usesRemoteCamera).
         */
        public final boolean usesLegacyCamera(String code) {
            return isReflexBasic(code);
        }

        public final boolean usesCameraMode(String code) {
            return isReflex3(code) || isReflexSlay(code);
        }

        public final boolean usesBasicCamera(String code) {
            return isAnyCategory(code);
        }

        public final boolean usesRemoteCamera(String code) {
            return isReflexCurv(code) || isTitanTalkS(code);
        }

        // The bands of the 0x35 command set (alarms 1,53; watch face id 3,53): Reflex 3 and Slay.
        public final boolean isSupported(String code) {
            return isReflex3(code) || isReflexSlay(code);
        }

        /*
         * The do-not-disturb sheet's groups of bands (app.settings.DndAlertDialog), by what they keep:
         * the basic bands keep their do-not-disturb as a switch in their device information
         * (isSyncServiceModel; the Reflex 2C's sheet words it as on/off alone,
         * app.sync.CommonUtils.isToggleOnlyModel); the Titan ECG's window is read back from the
         * band (isBasicScheduleModel); the Reflex 3's is kept on the phone (isScheduleModel) and the
         * Slay's shows its times without the update button (isTimeOnlyModel); the Curv and Talk S
         * answer from their SDK's thread (app.sync.CommonUtils.isAsyncSaveModel); the Dafit-family
         * bands each have their own check (Play, Hello, Smart Talk, Vibe, Vox 2, Play+).
         */
        public final boolean isSyncServiceModel(String code) {
            return isReflexBasic(code);
        }

        public final boolean isBasicScheduleModel(String code) {
            return isTitanEcg(code);
        }

        public final boolean isScheduleModel(String code) {
            return isReflex3(code);
        }

        public final boolean isTimeOnlyModel(String code) {
            return isReflexSlay(code);
        }

        public final boolean isStandardModel(String code) {
            return isReflexPlay(code);
        }

        public final boolean isClassicModel(String code) {
            return isReflexHello(code);
        }

        public final boolean isSmartModel(String code) {
            return isTitanSmartTalk(code);
        }

        public final boolean isSportModel(String code) {
            return isReflexVibe(code);
        }

        public final boolean isFitnessModel(String code) {
            return isReflexVox2(code);
        }

        public final boolean isExtendedScheduleModel(String code) {
            return isReflexPlayPlus(code);
        }

        /*
         * The alarm sheet's groups of bands (app.settings.AlarmDialog), by where their alarms live:
         * the basic bands and the Reflex 3 keep a list numbered from 1 and take it whole
         * (isAlarmListDevice), the Reflex 3's copy on the phone is read instead of the band
         * (hasStoredAlarms); the Titan ECG takes one alarm at a time (isSingleAlarmDevice); the
         * Slay's alarms are kept on the phone and numbered from 0 (isZeroIndexedDevice).
         */
        public final boolean isAlarmListDevice(String code) {
            return isReflexBasic(code) || isReflex3(code);
        }

        public final boolean hasStoredAlarms(String code) {
            return isReflex3(code);
        }

        public final boolean isSingleAlarmDevice(String code) {
            return isTitanEcg(code);
        }

        public final boolean isZeroIndexedDevice(String code) {
            return isReflexSlay(code);
        }
    }
}
