/*
 * Enumerates device features, each carrying a fixed integer id that getId returns.
 */
package app.callbacks;

/**
 * Ids run 1 to 40 in declaration order, so each id equals ordinal() + 1.
 */
public enum DeviceFeature {
    STEPS_GOALS(1),
    SLEEP_GOALS(2),
    MULTISPORT_GOALS(3),
    BAND_LAYOUT(4),
    LIFT_TO_VIEW(5),
    SEDENTARY_ALERT(6),
    AUTO_HR(7),
    UN_PAIR(8),
    AUTO_SLEEP(9),
    FIND_PHONE(10),
    FIND_BAND(11),
    ANTI_LOST(12),
    ALARM(13),
    FACTORY_RESET(14),
    DND(15),
    ABOUT_REFLEX(16),
    UNIT_SYSTEM(17),
    PAIR(18),
    REPORT_ISSUE(19),
    FOTA_UPLOAD(20),
    WATCH_FACE(21),
    BATTERY_OPTIMISATION(22),
    ALEXA(23),
    GOOGLE_FIT(24),
    AUTO_TEMPERATURE(25),
    TEMPERATURE_UNIT_SYSTEM(26),
    CAMERA(27),
    GOALS(28),
    GENERAL(29),
    MY_BAND(30),
    HEALTH_DATA(31),
    HYDRATION(32),
    MY_CYCLE(33),
    WEATHER(34),
    HIGH_HR(35),
    ECG(36),
    MUSIC(37),
    BLUETOOTH_CALLING(38),
    FAVOURITE_CONTACTS(39),
    LANGUAGE(40);
    /**
     * The id is stored explicitly rather than taken from ordinal(). Reordering or inserting
     * constants therefore leaves existing ids fixed, so callers that store or exchange feature
     * numbers should use getId.
     */
    private final int id;
    private DeviceFeature(int id) {
        this.id = id;
    }
    public final int getId() {
        return id;
    }
}
