package app.core.model;

/**
 * A Reflex Slay band's screen settings: the brightness level and how long the screen stays on
 * (screen time). Kept as JSON under "pref_slay_brightness".
 */
public final class SlayBrightness {
    public final int brightness;
    public final int screenTime;

    public SlayBrightness(int brightness, int screenTime) {
        this.brightness = brightness;
        this.screenTime = screenTime;
    }

    @Override
    public String toString() {
        return "SlayBrightness(brightness=" + brightness + ", screenTime=" + screenTime + ')';
    }
}
