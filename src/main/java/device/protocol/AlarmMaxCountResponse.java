package device.protocol;

import app.core.model.Marker;

/** The band's answer to the alarm query: how many alarms it can hold. */
public final class AlarmMaxCountResponse implements Marker {
    public final int maxCount;

    public AlarmMaxCountResponse(int maxCount) {
        this.maxCount = maxCount;
    }

    @Override
    public final String toString() {
        return "AlarmMaxCountResponse(maxCount=" + this.maxCount + ')';
    }
}
