/*
 * Holds one decoded multi-sport session as final fields and gives it value semantics. equals
 * compares every field, hashCode combines the same fields with a multiply-by-31 chain, and
 * toString lists them in declaration order. Two records whose fields match, including detail maps
 * with the same entries, are therefore equal and hash alike, which lets them serve as map keys or
 * set members.
 */
package device.protocol;

import java.util.Date;
import java.util.TreeMap;

import app.core.model.SportType;
import titan.commons.CoreMultiSport;

public final class MultiSportRecord implements CoreMultiSport {
   public final Date date;
   public final int hrIntervalInSec;
   public final int activityInterval;
   public final int hrCount;
   public final int packets;
   public final SportType motionType;
   public final long steps;
   public final long duration;
   public final long calories;
   public final long distance;
   public final int avgHR;
   public final int maxHR;
   public final int fatBurningTime;
   public final int aerobicExerciseTime;
   public final int extremeExerciseTime;
   /**
    * Maps a sample position to a value; TreeMap keeps keys ascending, which also fixes the order
    * toString prints them in.
    */
   public final TreeMap<Integer, Integer> hrDetails;
   public final TreeMap<Integer, Integer> stepsDetails;
   public final TreeMap<Integer, Integer> calorieDetails;
   public final TreeMap<Integer, Integer> distanceDetails;

   /**
    * Only motionType is null-checked here, and the other references are stored as given; the raw
    * TreeMap arguments go into the typed fields as the same objects. activityInterval, packets and
    * extremeExerciseTime take no argument and are fixed at 5, 0 and 0, so every record shares
    * those three values.
    */
   public MultiSportRecord(Date date, int hrIntervalInSec, int hrCount, SportType motionType, long steps, long duration, long calories, long distance, int avgHR, int maxHR, int fatBurningTime, int aerobicExerciseTime, TreeMap hrDetails, TreeMap stepsDetails, TreeMap calorieDetails, TreeMap distanceDetails) {
      kotlin.jvm.internal.Intrinsics.checkNotNullParameter(motionType, "motionType");

      this.date = date;
      this.hrIntervalInSec = hrIntervalInSec;
      this.activityInterval = 5;
      this.hrCount = hrCount;
      this.packets = 0;
      this.motionType = motionType;
      this.steps = steps;
      this.duration = duration;
      this.calories = calories;
      this.distance = distance;
      this.avgHR = avgHR;
      this.maxHR = maxHR;
      this.fatBurningTime = fatBurningTime;
      this.aerobicExerciseTime = aerobicExerciseTime;
      this.extremeExerciseTime = 0;
      this.hrDetails = hrDetails;
      this.stepsDetails = stepsDetails;
      this.calorieDetails = calorieDetails;
      this.distanceDetails = distanceDetails;
   }

   @Override
   public boolean equals(Object other) {
      // The same instance is equal at once, and another type is never equal. Fields are then
      // compared in declaration order, and the first difference returns false. date and the maps
      // go through areEqual, which treats two nulls as equal and compares TreeMaps by their
      // entries.
      if (this == other) {
         return true;
      } else if (!(other instanceof MultiSportRecord)) {
         return false;
      } else {
         MultiSportRecord record = (MultiSportRecord)other;
         if (!kotlin.jvm.internal.Intrinsics.areEqual(this.date, record.date)) {
            return false;
         } else if (this.hrIntervalInSec != record.hrIntervalInSec) {
            return false;
         } else if (this.activityInterval != record.activityInterval) {
            return false;
         } else if (this.hrCount != record.hrCount) {
            return false;
         } else if (this.packets != record.packets) {
            return false;
         } else if (this.motionType != record.motionType) {
            return false;
         } else if (this.steps != record.steps) {
            return false;
         } else if (this.duration != record.duration) {
            return false;
         } else if (this.calories != record.calories) {
            return false;
         } else if (this.distance != record.distance) {
            return false;
         } else if (this.avgHR != record.avgHR) {
            return false;
         } else if (this.maxHR != record.maxHR) {
            return false;
         } else if (this.fatBurningTime != record.fatBurningTime) {
            return false;
         } else if (this.aerobicExerciseTime != record.aerobicExerciseTime) {
            return false;
         } else if (this.extremeExerciseTime != record.extremeExerciseTime) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.hrDetails, record.hrDetails)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.stepsDetails, record.stepsDetails)) {
            return false;
         } else if (!kotlin.jvm.internal.Intrinsics.areEqual(this.calorieDetails, record.calorieDetails)) {
            return false;
         } else {
            return kotlin.jvm.internal.Intrinsics.areEqual(this.distanceDetails, record.distanceDetails);
         }
      }
   }

   @Override
   public int hashCode() {
      // Each step multiplies the running value by 31 and adds the next field, and int overflow
      // simply wraps. date, motionType and the four maps are dereferenced, so all of them must be
      // non-null for hashCode to return.
      int result = ((((this.date.hashCode() * 31 + this.hrIntervalInSec) * 31 + this.activityInterval) * 31 + this.hrCount) * 31 + this.packets) * 31;
      result = (this.motionType.hashCode() + result) * 31;
      long steps = this.steps;
      long duration = this.duration;
      long calories = this.calories;
      long distance = this.distance;
      // Longs fold their high and low halves with XOR, as Long.hashCode does. Steps of 1000 give
      // 1000, while 4294967297 (2^32 + 1) gives 2^32 ^ 1 ^ 1 = 2^32, which the int cast turns into
      // 0.
      result = (((((((((result + (int)(steps ^ steps >>> 32)) * 31 + (int)(duration ^ duration >>> 32)) * 31 + (int)(calories ^ calories >>> 32)) * 31
            + (int)(distance ^ distance >>> 32)) * 31 + this.avgHR) * 31 + this.maxHR) * 31 + this.fatBurningTime) * 31 + this.aerobicExerciseTime) * 31 + this.extremeExerciseTime) * 31;
      result = (this.hrDetails.hashCode() + result) * 31;
      result = (this.stepsDetails.hashCode() + result) * 31;
      result = (this.calorieDetails.hashCode() + result) * 31;
      return this.distanceDetails.hashCode() + result;
   }

   @Override
   public String toString() {
      // The text starts with the fixed label R3MultiSportV3, and the maps print through
      // TreeMap.toString as {key=value, ...}.
      StringBuilder builder = new StringBuilder();
      builder.append("R3MultiSportV3(");
      builder.append("date=");
      builder.append(this.date);
      builder.append(", hrIntervalInSec=");
      builder.append(this.hrIntervalInSec);
      builder.append(", activityInterval=");
      builder.append(this.activityInterval);
      builder.append(", hrCount=");
      builder.append(this.hrCount);
      builder.append(", packets=");
      builder.append(this.packets);
      builder.append(", motionType=");
      builder.append(this.motionType);
      builder.append(", steps=");
      builder.append(this.steps);
      builder.append(", duration=");
      builder.append(this.duration);
      builder.append(", calories=");
      builder.append(this.calories);
      builder.append(", distance=");
      builder.append(this.distance);
      builder.append(", avgHR=");
      builder.append(this.avgHR);
      builder.append(", maxHR=");
      builder.append(this.maxHR);
      builder.append(", fatBurningTime=");
      builder.append(this.fatBurningTime);
      builder.append(", aerobicExerciseTime=");
      builder.append(this.aerobicExerciseTime);
      builder.append(", extremeExerciseTime=");
      builder.append(this.extremeExerciseTime);
      builder.append(", hrDetails=");
      builder.append(this.hrDetails);
      builder.append(", stepsDetails=");
      builder.append(this.stepsDetails);
      builder.append(", calorieDetails=");
      builder.append(this.calorieDetails);
      builder.append(", distanceDetails=");
      builder.append(this.distanceDetails);
      builder.append(')');
      return builder.toString();
   }

}
