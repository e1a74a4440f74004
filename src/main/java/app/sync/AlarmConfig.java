package app.sync;

/** A cycle alarm's switch and its kind (0 the period alarm, else the other cycle alarm), as sent to the band. */
public final class AlarmConfig {
    public final boolean enable;
    public final int type;

    public AlarmConfig(boolean enable, int type) {
        this.enable = enable;
        this.type = type;
    }
}
