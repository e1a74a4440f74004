package model;

import java.util.Date;
import java.util.TreeMap;

import app.core.model.BloodPressureValue;

/**
 * One day's blood pressure readings from a band, keyed by the time of each reading in ms.
 */
public final class BloodPressureDay implements BloodPressureEntry {
    public final Date date;
    public final TreeMap<Long, BloodPressureValue> readings;

    public BloodPressureDay(Date date, TreeMap<Long, BloodPressureValue> readings) {
        this.date = date;
        this.readings = readings;
    }

    @Override
    public String toString() {
        return "BloodPressureDay(date=" + date + ", readings=" + readings + ')';
    }
}
