/*
 * Holds one day's heart-rate summary for a product: max, min and rest values, zone limits,
 * exercise thresholds and times, a time-keyed reading map, and per-session reading maps. The
 * seven-argument constructor fills the zone, threshold and time fields with 0 and sets uploaded to
 * false before delegating to the full one. setHrDetailMap adds or replaces one session's map under
 * its id, creating the outer map on first use. equals, hashCode and toString cover the same
 * nineteen fields and leave synced and dirty out.
 */
package api.request;



import hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.TreeMap;

public final class HeartRate {
    /**
     * Neither constructor sets synced or dirty, so both start false, and equality and hashing
     * ignore them.
     */
    public boolean synced;
    public boolean dirty;
    public final Date date;
    public final String product;
    public int max;
    public int min;
    public int veryLightZoneLimit;
    public int lightZoneLimit;
    public int moderateZoneLimit;
    public int hardZoneLimit;
    public int maximumZoneLimit;
    public int fatBurningThreshold;
    public int aerobicExerciseThreshold;
    public int extremeExerciseThreshold;
    public int fatBurningTime;
    public int aerobicExerciseTime;
    public int extremeExerciseTime;
    public int rest;
    // HRDetails
    public TreeMap<Long, Integer> details;
    /**
     * The outer key is a session's mapping id. This map may be null until setHrDetailMap first
     * runs, because neither constructor checks it.
     */
    public TreeMap<String, TreeMap<Long, Integer>> msHRDetails;
    public boolean uploaded;

    /**
     * rest goes into the full constructor's rest slot after eleven zeroed values. Every one of
     * these is an int, so moving an argument would compile and quietly store values in the wrong
     * fields.
     */
    public HeartRate(Date date, String product, int max,
                     int min, int rest,
                     TreeMap<Long, Integer> details, TreeMap<String, TreeMap<Long, Integer>> msHRDetails) {
        this(date, product, max, min, 0, 0,
                0, 0, 0, 0,
                0, 0, 0, 0, 0,
                rest, details, msHRDetails, false);
    }

    public HeartRate(Date date, String product,
                     int max, int min, int veryLightZoneLimit,
                     int lightZoneLimit, int moderateZoneLimit, int hardZoneLimit,
                     int maximumZoneLimit, int fatBurningThreshold, int aerobicExerciseThreshold,
                     int extremeExerciseThreshold, int fatBurningTime, int aerobicExerciseTime,
                     int extremeExerciseTime, int rest, TreeMap<Long, Integer> details,
                     TreeMap<String, TreeMap<Long, Integer>> msHRDetails, boolean uploaded) {
        // date, product and details must be non-null; msHRDetails may be null.
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(details, "details");
        this.date = (date);
        this.product = (product);
        this.max = (max);
        this.min = (min);
        this.veryLightZoneLimit = (veryLightZoneLimit);
        this.lightZoneLimit = (lightZoneLimit);
        this.moderateZoneLimit = (moderateZoneLimit);
        this.hardZoneLimit = (hardZoneLimit);
        this.maximumZoneLimit = (maximumZoneLimit);
        this.fatBurningThreshold = (fatBurningThreshold);
        this.aerobicExerciseThreshold = (aerobicExerciseThreshold);
        this.extremeExerciseThreshold = (extremeExerciseThreshold);
        this.fatBurningTime = (fatBurningTime);
        this.aerobicExerciseTime = (aerobicExerciseTime);
        this.extremeExerciseTime = (extremeExerciseTime);
        this.rest = (rest);
        this.details = (details);
        this.msHRDetails = (msHRDetails);
        this.uploaded = (uploaded);
    }

    /** Keeps one sport session's readings, keyed by time, under the session's mapping id. */
    public void setHrDetailMap(TreeMap<Long, Integer> readings, String mappingId) {
        // Creating the outer map here lets instances built with a null msHRDetails still take
        // sessions. A second call with the same mappingId replaces the earlier readings rather
        // than merging them.
        if (msHRDetails == null) {
            msHRDetails = new TreeMap<>();
        }
        msHRDetails.put(mappingId, readings);
    }

    @Override
    public int hashCode() {
        // Follows the field order of equals. details and msHRDetails go through HashUtils.mix like
        // product, and uploaded adds 1 or 0 last.
        final int hashCode = this.date.hashCode() * 31;
        final int n = ((((((((((((((HashUtils.mix(this.product, hashCode, 31) + this.max) * 31 + this.min) * 31 + this.veryLightZoneLimit) * 31 + this.lightZoneLimit) * 31 + this.moderateZoneLimit) * 31 + this.hardZoneLimit) * 31 + this.maximumZoneLimit) * 31 + this.fatBurningThreshold) * 31 + this.aerobicExerciseThreshold) * 31 + this.extremeExerciseThreshold) * 31 + this.fatBurningTime) * 31 + this.aerobicExerciseTime) * 31 + this.extremeExerciseTime) * 31 + this.rest) * 31;
        final int n2 = HashUtils.mix(this.details, n, 31);
        final int n3 = HashUtils.mix(this.msHRDetails, n2, 31);
        final int n4 = this.uploaded ? 1 : 0;
        return n3 + n4;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("HeartRate(date=");
        sb.append(date);
        sb.append(", product=");
        sb.append(product);
        sb.append(", max=");
        sb.append(max);
        sb.append(", min=");
        sb.append(min);
        sb.append(", veryLightZoneLimit=");
        sb.append(veryLightZoneLimit);
        sb.append(", lightZoneLimit=");
        sb.append(lightZoneLimit);
        sb.append(", moderateZoneLimit=");
        sb.append(moderateZoneLimit);
        sb.append(", hardZoneLimit=");
        sb.append(hardZoneLimit);
        sb.append(", maximumZoneLimit=");
        sb.append(maximumZoneLimit);
        sb.append(", fatBurningThreshold=");
        sb.append(fatBurningThreshold);
        sb.append(", aerobicExerciseThreshold=");
        sb.append(aerobicExerciseThreshold);
        sb.append(", extremeExerciseThreshold=");
        sb.append(extremeExerciseThreshold);
        sb.append(", fatBurningTime=");
        sb.append(fatBurningTime);
        sb.append(", aerobicExerciseTime=");
        sb.append(aerobicExerciseTime);
        sb.append(", extremeExerciseTime=");
        sb.append(extremeExerciseTime);
        sb.append(", rest=");
        sb.append(rest);
        sb.append(", details=");
        sb.append(details);
        sb.append(", msHRDetails=");
        sb.append(msHRDetails);
        sb.append(", uploaded=");
        return sb.append(uploaded).append(')').toString();
    }

    @Override
    public boolean equals(Object other) {
        // Maps compare by content. A null msHRDetails equals only another null one.
        if (this == other) return true;
        if (!(other instanceof HeartRate)) return false;
        HeartRate other2 = (HeartRate)other;
        if (!Intrinsics.areEqual(date, other2.date)) return false;
        if (!Intrinsics.areEqual(product, other2.product)) return false;
        if (this.max != other2.max) return false;
        if (this.min != other2.min) return false;
        if (this.veryLightZoneLimit != other2.veryLightZoneLimit) return false;
        if (this.lightZoneLimit != other2.lightZoneLimit) return false;
        if (this.moderateZoneLimit != other2.moderateZoneLimit) return false;
        if (this.hardZoneLimit != other2.hardZoneLimit) return false;
        if (this.maximumZoneLimit != other2.maximumZoneLimit) return false;
        if (this.fatBurningThreshold != other2.fatBurningThreshold) return false;
        if (this.aerobicExerciseThreshold != other2.aerobicExerciseThreshold) return false;
        if (this.extremeExerciseThreshold != other2.extremeExerciseThreshold) return false;
        if (this.fatBurningTime != other2.fatBurningTime) return false;
        if (this.aerobicExerciseTime != other2.aerobicExerciseTime) return false;
        if (this.extremeExerciseTime != other2.extremeExerciseTime) return false;
        if (this.rest != other2.rest) return false;
        if (!Intrinsics.areEqual(details, other2.details)) return false;
        if (!Intrinsics.areEqual(msHRDetails, other2.msHRDetails)) return false;
        if (this.uploaded != other2.uploaded) return false;
        return true;
    }
}
