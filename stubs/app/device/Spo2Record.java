package app.device;

import java.util.Date;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.Spo2DataCommand names it:
 * one blood-oxygen reading the band keeps, its time and its value in percent.
 */
public class Spo2Record {
    public final Date date;
    public final int value;

    public Spo2Record(Date date, int value) {
        this.date = date;
        this.value = value;
    }
}
