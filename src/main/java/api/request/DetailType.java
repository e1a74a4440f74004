/*
 * Kinds of per-minute state, each with a display label. MULTI_SPORT and MULTI_SPORT_STEPS share
 * one label, and BAND_NOT_WORN and EMPTY both have an empty label.
 */
package api.request;

public enum DetailType {
    REM_SLEEP("REM sleep"),
    AWAKE_SLEEP("Awake sleep"),
    LIGHT_SLEEP("Light sleep"),
    DEEP_SLEEP("Deep sleep"),
    MULTI_SPORT("Multi Sport"),
    MULTI_SPORT_STEPS("Multi Sport"),
    STEPS("Steps"),
    BAND_NOT_WORN(""),
    EMPTY("");

    private final java.lang.String value;

    private DetailType(final java.lang.String str) {
        this.value = str;
    }

    public final java.lang.String getValue() {
        return this.value;
    }
}
