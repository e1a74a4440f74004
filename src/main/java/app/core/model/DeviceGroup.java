package app.core.model;

/**
 * The product family a band model belongs to; code is the family's name as the build and the
 * product catalogue give it.
 */
public enum DeviceGroup {
    CALDABEX("CALDABEX"),
    TITAN_SMART_WORLD("TITAN_SMART_WORLD");

    private final String code;

    DeviceGroup(String code) {
        this.code = code;
    }

    public final String getCode() {
        return code;
    }
}
