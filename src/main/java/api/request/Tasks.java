/*
 * Represents a scheduled task for a product and date, with points, a condition, a HealthDataType
 * tag, progress, achieved and target amounts and history and submission flags, and turns them into
 * display text. isCompleted and getPercent read progress and isSubmitted, and getStatusText builds
 * on both. getValueText picks a format from the tag, using getTargetDuration or getTaskForDisplay.
 * equals and hashCode cover all fourteen constructor fields.
 */
package api.request;

import app.sync2.HealthDataType;

import java.util.Date;
import java.util.Objects;

public final class Tasks {
    public long achieved;
    public final Date date;
    public final String description;
    public final boolean isHistory;
    public boolean isSubmitted;
    public final String productCode;
    public float progress;
    public final String scheduledTaskId;
    public final int points;
    public final String taskFor;
    public final String taskCondition;
    public final HealthDataType tag;
    public final String title;
    public long target;

    public Tasks(String scheduledTaskId, String productCode, Date date, String title, String description, int points, String taskFor, String taskCondition, HealthDataType tag, float progress, long achieved, long target, boolean isHistory, boolean isSubmitted) {
        this.scheduledTaskId = scheduledTaskId;
        this.productCode = productCode;
        this.date = date;
        this.title = title;
        this.description = description;
        this.points = points;
        this.taskFor = taskFor;
        this.taskCondition = taskCondition;
        this.tag = tag;
        this.progress = progress;
        this.achieved = achieved;
        this.target = target;
        this.isHistory = isHistory;
        this.isSubmitted = isSubmitted;
    }

    /** The task's kind (tag), as the daily optimizer screen filters tasks by it. */
    public final HealthDataType getType() {
        return tag;
    }

    /**
     * Splits target into hours and minutes by dividing by 60: 45 gives 45min, 120 gives 2hr, and
     * 90 gives 1hr 30min.
     */
    public final String getTargetDuration() {
        Long l = this.target / 60;
        Long l2 = this.target % 60;
        long j = 0;
            // Zero hours prints minutes only, so a target of 0 yields 0min.
            if (l.longValue() == j) {
            return l2 + "min";
        } else if (l.longValue() <= j || l2.longValue() != j) {
            return l + "hr " + l2 + "min";
        } else {
            return l + "hr";
        }
    }

    public final boolean isCompleted() {
        // A submitted task counts as complete whatever its progress; otherwise progress must reach
        // 1.0.
        return this.isSubmitted || this.progress >= 1.0f;
    }

    public final int getPercent() {
        // The float-to-int cast truncates, e.g. progress 0.456 gives 45, not 46; submitted tasks
        // always report 100.
        return !this.isSubmitted ? (int) (this.progress * 100) : 100;
    }

    public final String getStatusText() {
        // Checked before the percentage, so unsubmitted progress above 1.0, such as 1.2, shows
        // Completed rather than 120 %.
        if (isCompleted()) {
            return "Completed";
        }
        return getPercent() + " %";
    }

    public final String getTaskForDisplay() {
        // A null taskFor or the string 0 shows as empty text; 30 shows as 30 min.
        return (this.taskFor == null || Objects.equals(this.taskFor, "0")) ? "" : this.taskFor + " min";
    }

    public final String getValueText() {
        String targetDuration;
        // Switching on an enum requires tag to be non-null. Case label order has no effect on
        // matching, so CALORIES is still reached though it follows default; e.g. target 500 gives
        // 500 Cal.
        switch (this.tag) {
            case APP_CHECK_IN:
            case MULTI_SPORT_ACTIVITY:
                return "";
            case ACTIVE_TIME:
            case SLEEP_GOAL:
            case SLEEP_TIME:
            case MULTI_SPORT_ACTIVITY_TIME:
                return getTargetDuration();
            case STEP_GOAL:
            case STEPS:
            case SLEEP_SCORE:
                return String.valueOf(this.target);
            default:
                return getTaskForDisplay();
            case CALORIES:
                targetDuration = this.target + " Cal";
                break;
        }
        return targetDuration;
    }

    @Override
    public final int hashCode() {
        // Only taskFor is null-checked, so the other reference fields must be non-null; progress
        // is hashed by its bit pattern through floatToIntBits.
        int result = this.scheduledTaskId.hashCode();
        result = result * 31 + this.productCode.hashCode();
        result = result * 31 + this.date.hashCode();
        result = result * 31 + this.title.hashCode();
        result = result * 31 + this.description.hashCode();
        result = result * 31 + this.points;
        result = result * 31 + (this.taskFor == null ? 0 : this.taskFor.hashCode());
        result = result * 31 + this.taskCondition.hashCode();
        result = result * 31 + this.tag.hashCode();
        result = result * 31 + Float.floatToIntBits(this.progress);
        result = result * 31 + (int) (this.achieved ^ (this.achieved >>> 32));
        result = result * 31 + (int) (this.target ^ (this.target >>> 32));
        result = result * 31 + (this.isHistory ? 1 : 0);
        return result * 31 + (this.isSubmitted ? 1 : 0);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof Tasks)) {
            return false;
        }
        Tasks tasks = (Tasks) obj;
        // Objects.equals boxes progress into Float, whose equals compares bit patterns, so NaN
        // matches NaN and 0.0 differs from -0.0, in line with hashCode.
        return Objects.equals(this.scheduledTaskId, tasks.scheduledTaskId) && Objects.equals(this.productCode, tasks.productCode) && Objects.equals(this.date, tasks.date) && Objects.equals(this.title, tasks.title) && Objects.equals(this.description, tasks.description) && this.points == tasks.points && Objects.equals(this.taskFor, tasks.taskFor) && Objects.equals(this.taskCondition, tasks.taskCondition) && this.tag == tasks.tag && Objects.equals(this.progress, tasks.progress) && this.achieved == tasks.achieved && this.target == tasks.target && this.isHistory == tasks.isHistory && this.isSubmitted == tasks.isSubmitted;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("Tasks(scheduledTaskId=");
        sb.append(this.scheduledTaskId);
        sb.append(", productCode=");
        sb.append(this.productCode);
        sb.append(", date=");
        sb.append(this.date);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", points=");
        sb.append(this.points);
        sb.append(", taskFor=");
        sb.append(this.taskFor);
        sb.append(", taskCondition=");
        sb.append(this.taskCondition);
        sb.append(", tag=");
        sb.append(this.tag);
        sb.append(", progress=");
        sb.append(this.progress);
        sb.append(", achieved=");
        sb.append(this.achieved);
        sb.append(", target=");
        sb.append(this.target);
        sb.append(", isHistory=");
        sb.append(this.isHistory);
        sb.append(", isSubmitted=");
        sb.append(this.isSubmitted);
        sb.append(')');
        return sb.toString();
    }
}
