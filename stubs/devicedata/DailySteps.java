package devicedata;

import java.util.List;

/**
 * Stand-in for the band vendor's SDK (com.yc.pedometer, not served): a day's stored step totals
 * (all, running and walking) with their hour-by-hour lists.
 */
public class DailySteps {
    public String calendar;
    public int steps;
    public float calories;
    public float distance;
    public int runSteps;
    public float runCalories;
    public float runDistance;
    public int runDuration;
    public int walkSteps;
    public float walkCalories;
    public float walkDistance;
    public int walkDuration;
    public List<HourSteps> stepOneHourArrayInfo;
    public List<RunHourSteps> stepRunHourArrayInfo;
    public List<WalkHourSteps> stepWalkHourArrayInfo;

    public DailySteps(String calendar, int steps, float calories, float distance, int runSteps,
            float runCalories, float runDistance, int runDuration, int walkSteps, float walkCalories,
            float walkDistance, int walkDuration, List<HourSteps> stepOneHourArrayInfo,
            List<RunHourSteps> stepRunHourArrayInfo, List<WalkHourSteps> stepWalkHourArrayInfo) {
        this.calendar = calendar;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.runSteps = runSteps;
        this.runCalories = runCalories;
        this.runDistance = runDistance;
        this.runDuration = runDuration;
        this.walkSteps = walkSteps;
        this.walkCalories = walkCalories;
        this.walkDistance = walkDistance;
        this.walkDuration = walkDuration;
        this.stepOneHourArrayInfo = stepOneHourArrayInfo;
        this.stepRunHourArrayInfo = stepRunHourArrayInfo;
        this.stepWalkHourArrayInfo = stepWalkHourArrayInfo;
    }
}
