/*
 * Holds one date's activity summary: step, calorie and distance totals, times spent resting,
 * sleeping and walking or running at three speeds, battery level, targets, slot and packet counts,
 * and two sorted detail maps for sleep stages and steps. It implements CoreSteps and supplies
 * value equality over all 23 fields, a hashCode chained over the same fields in the same order,
 * and a toString that prints them all. Only the two maps are non-final, so they can be replaced
 * after construction, and nothing is checked on the way in.
 */
package app.core.model;

import java.util.Date;
import java.util.TreeMap;

import kotlin.jvm.internal.Intrinsics;
import app.fit.TreeMapFormatter;
import app.settings.MiscUtils;
import app.util.Builders;
import titan.commons.CoreSteps;

public final class StepsSleepData implements CoreSteps {

    /**
     * date and stepsDetails are dereferenced by hashCode, so both must be non-null before hashing
     * even though the constructor accepts null.
     */
    public final Date date;
    public final long steps;
    public final long calories;

    public final long distance;
    public final long activeTime;
    public final long sleepTime;
    public final long restTime;
    public final long walkingTime;
    public final long slowWalkingTime;
    public final long mediumWalkingTime;
    public final long fastWalkingTime;

    public final long slowRunningTime;
    public final long mediumRunningTime;
    public final long fastRunningTime;
    /**
     * deviceBattery is the only int among the numbers; it enters the hash as is rather than
     * folded.
     */
    public final int deviceBattery;

    public final long stepsDistance;
    public final long weight;
    public final long stepsTarget;
    public final long sleepTarget;
    public final long totalSlots;
    public final long totalPackets;
    /**
     * The two maps are stored as given and can be reassigned, so later changes alter equals and
     * hashCode results.
     */
    public TreeMap<Integer, SleepStage> sleepDetails;
    public TreeMap<Integer, Long> stepsDetails;

    /**
     * Takes the 23 values in field order and assigns each directly, with no validation or copying
     * of the maps.
     */
    public StepsSleepData(
            Date date,
            long steps,
            long calories,
            long distance,
            long activeTime,
            long sleepTime,
            long restTime,
            long walkingTime,
            long slowWalkingTime,
            long mediumWalkingTime,
            long fastWalkingTime,
            long slowRunningTime,
            long mediumRunningTime,
            long fastRunningTime,
            int deviceBattery,
            long stepsDistance,
            long weight,
            long stepsTarget,
            long sleepTarget,
            long totalSlots,
            long totalPackets,
            TreeMap<Integer, SleepStage> sleepDetails,
            TreeMap<Integer, Long> stepsDetails) {
        this.date = date;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.activeTime = activeTime;
        this.sleepTime = sleepTime;
        this.restTime = restTime;
        this.walkingTime = walkingTime;
        this.slowWalkingTime = slowWalkingTime;
        this.mediumWalkingTime = mediumWalkingTime;
        this.fastWalkingTime = fastWalkingTime;
        this.slowRunningTime = slowRunningTime;
        this.mediumRunningTime = mediumRunningTime;
        this.fastRunningTime = fastRunningTime;
        this.deviceBattery = deviceBattery;
        this.stepsDistance = stepsDistance;
        this.weight = weight;
        this.stepsTarget = stepsTarget;
        this.sleepTarget = sleepTarget;
        this.totalSlots = totalSlots;
        this.totalPackets = totalPackets;
        this.sleepDetails = sleepDetails;
        this.stepsDetails = stepsDetails;
    }

    @Override
    public final boolean equals(Object obj) {
        // Compares the date and both maps with null-safe equality and the numbers with ==, in
        // field order, returning at the first difference.
        if (this == obj) {
            return true;
        }

        if (!(obj instanceof StepsSleepData)) {
            return false;
        }

        StepsSleepData sleepData = (StepsSleepData) obj;
        if (!Intrinsics.areEqual(this.date, sleepData.date)) {
            return false;
        }

        if (this.steps != sleepData.steps) {
            return false;
        }

        if (this.calories != sleepData.calories) {
            return false;
        }

        if (this.distance != sleepData.distance) {
            return false;
        }

        if (this.activeTime != sleepData.activeTime) {
            return false;
        }

        if (this.sleepTime != sleepData.sleepTime) {
            return false;
        }

        if (this.restTime != sleepData.restTime) {
            return false;
        }

        if (this.walkingTime != sleepData.walkingTime) {
            return false;
        }

        if (this.slowWalkingTime != sleepData.slowWalkingTime) {
            return false;
        }

        if (this.mediumWalkingTime != sleepData.mediumWalkingTime) {
            return false;
        }

        if (this.fastWalkingTime != sleepData.fastWalkingTime) {
            return false;
        }

        if (this.slowRunningTime != sleepData.slowRunningTime) {
            return false;
        }

        if (this.mediumRunningTime != sleepData.mediumRunningTime) {
            return false;
        }

        if (this.fastRunningTime != sleepData.fastRunningTime) {
            return false;
        }

        if (this.deviceBattery != sleepData.deviceBattery) {
            return false;
        }

        if (this.stepsDistance != sleepData.stepsDistance) {
            return false;
        }

        if (this.weight != sleepData.weight) {
            return false;
        }

        if (this.stepsTarget != sleepData.stepsTarget) {
            return false;
        }

        if (this.sleepTarget != sleepData.sleepTarget) {
            return false;
        }

        if (this.totalSlots != sleepData.totalSlots) {
            return false;
        }

        if (this.totalPackets != sleepData.totalPackets) {
            return false;
        }

        // The maps compare entry by entry, so the same keys with different values count as
        // different.
        if (!Intrinsics.areEqual(this.sleepDetails, sleepData.sleepDetails)) {
            return false;
        }

        return Intrinsics.areEqual(this.stepsDetails, sleepData.stepsDetails);
    }

    @Override
    public final int hashCode() {
        // Starts from the date's hash and, field by field in declaration order, computes acc * 31
        // + fieldHash. The order matters: swapping two fields' values generally changes the
        // result, and any change here must stay consistent with equals.
        int hashCode = this.date.hashCode();

        long steps = this.steps;
        long calories = this.calories;
        long distance = this.distance;
        long active = this.activeTime;
        long sleep = this.sleepTime;
        long rest = this.restTime;
        long walking = this.walkingTime;
        long slowWalking = this.slowWalkingTime;
        long medW = this.mediumWalkingTime;
        long fastW = this.fastWalkingTime;
        long slowR = this.slowRunningTime;
        long medR = this.mediumRunningTime;
        long fastR = this.fastRunningTime;
        // Each long is folded to an int by XOR of its high and low 32-bit halves, the same value
        // Long.hashCode gives. For 5 the result is 5; for 4294967296 (2 to the 32) the low half is
        // 0 and the high half 1, giving 1, so both 1 and 2 to the 32 fold to 1.
        int steps1 =  (int)(steps ^ (steps >>> 32));
        // int arithmetic wraps on overflow, which is expected for a hash; for a date hash h and
        // steps 5 this step gives h * 31 + 5.
        steps1 += (hashCode * 31);

        int cals  = (int)(calories ^ (calories >>> 32));
        cals += (steps1  * 31);
        int distan = (int) (distance ^ (distance >>> 32));

        distan += (cals * 31);
        int actTime = (int) (active ^ (active >>> 32));

        actTime += (distan * 31);
        int sleepT = (int) (sleep ^ (sleep >>> 32));
        sleepT += (actTime * 31);

        int restT =  (int)(rest ^ (rest >>> 32));

        restT+= (sleepT * 31);
        int walk = (int)(walking ^ (walking >>> 32));

        walk += (restT * 31);
        int wSlow  = (int)(slowWalking ^ (slowWalking >>> 32));
        wSlow += (walk * 31);
        int wMed  = (int)(medW ^ (medW >>> 32));
        wMed += (wSlow * 31);
        int wFast  = (int)(fastW ^ (fastW >>> 32));
        wFast += (wMed * 31);
        int roSlow  = (int)(slowR ^ (slowR >>> 32));
        roSlow += (wFast * 31);
        int roMed  = (int)(medR ^ (medR >>> 32));
        roMed += (roSlow * 31);
        int roFast  = (int)(fastR ^ (fastR >>> 32));
        roFast += (roMed * 31);

        int deviceB  = this.deviceBattery;
        // Battery is added as the int it is, after the fast-running step.
        deviceB += (roFast * 31);

        long distanceS = this.stepsDistance;
        long wtF = this.weight;
        long stT = this.stepsTarget;
        long sleepT2 = this.sleepTarget;
        long totalS = this.totalSlots;
        long totalP = this.totalPackets;
        int distanceSS  = (int)(distanceS ^ (distanceS >>> 32));
        distanceSS += (deviceB * 31);
        int wtF2 = (int)(wtF ^ (wtF >>> 32));
        wtF2  += (distanceSS * 31);
        int st = (int)(stT ^ (stT >>> 32));
        st += (wtF2 * 31);
        int slpT = (int)(sleepT2 ^ (sleepT2 >>> 32));
        slpT += (st * 31);
        int totS = (int)(totalS ^ (totalS >>> 32));
        totS += (slpT * 31);
        int totP = (int)(totalP ^ (totalP >>> 32));
        totP += (totS * 31);
        // sleepDetails is combined through a shared helper with the accumulated value times 31 and
        // multiplier 31; the stepsDetails hash is then added last without a further multiply.
        int hashSum = MiscUtils.hashMix(this.sleepDetails, totP * 31, 31);

        return hashSum + this.stepsDetails.hashCode();
    }

    @Override
    public final String toString() {
        // Prints all 23 fields under the label R2StepsSleepData; sleepDetails is appended through
        // its own toString, while stepsDetails goes through the map formatter with the closing
        // parenthesis.
        StringBuilder builder = Builders.newBuilder("R2StepsSleepData(date=").append(this.date).append(", steps=").append(this.steps).append(", calories=")
                .append(this.calories).append(", distance=")
                .append(this.distance).append(", activeTime=")
                .append(this.activeTime).append(", sleepTime=")
                .append(this.sleepTime).append(", restTime=")
                .append(this.restTime).append(", walkingTime=")
                .append(this.walkingTime).append(", slowWalkingTime=")
                .append(this.slowWalkingTime).append(", mediumWalkingTime=")
                .append(this.mediumWalkingTime).append(", fastWalkingTime=")
                .append(this.fastWalkingTime).append(", slowRunningTime=")
                .append(this.slowRunningTime).append(", mediumRunningTime=")
                .append(this.mediumRunningTime).append(", fastRunningTime=")
                .append(this.fastRunningTime).append(", deviceBattery=")
                .append(this.deviceBattery).append(", stepsDistance=")
                .append(this.stepsDistance).append(", weight=")
                .append(this.weight).append(", stepsTarget=")
                .append(this.stepsTarget).append(", sleepTarget=")
                .append(this.sleepTarget).append(", totalSlots=")
                .append(this.totalSlots).append(", totalPackets=")
                .append(this.totalPackets).append(", sleepDetails=")
                .append(this.sleepDetails).append(", stepsDetails=");
        return TreeMapFormatter.appendMap(builder, this.stepsDetails, ')');
    }

}
