package titan.commons;

/** The band's high heart rate alert: whether it is on and the rate (bpm) above which it alerts. */
public final class HighHeartRate {
    private final boolean status;
    private final int highHeartValue;

    public HighHeartRate(boolean status, int highHeartValue) {
        this.status = status;
        this.highHeartValue = highHeartValue;
    }

    public boolean getStatus() {
        return status;
    }

    public int getHighHeartValue() {
        return highHeartValue;
    }
}
