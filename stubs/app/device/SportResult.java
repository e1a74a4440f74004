package app.device;

import java.util.List;
import model.TestDataMatrix;

/**
 * STAND-IN for the Dafit-family band SDK (not served), as app.dispatch.DafitMultiSportCommand names
 * it: one recorded sport as the band sends it: its kind, start time (milliseconds), duration,
 * distance, steps, calories and heart-rate samples. status is 0 for a record read whole.
 */
public final class SportResult {
    public long status;
    public int type;
    public long startTime;
    public long duration;
    public long distance;
    public int steps;
    public long calories;
    public List<Integer> heartRates;

    public SportResult(TestDataMatrix record) {
        this.type = record.type;
        this.startTime = record.startTime;
        this.duration = record.duration;
        this.distance = record.distance;
        this.steps = record.steps;
        this.calories = record.calories;
        this.heartRates = record.samples;
    }
}
