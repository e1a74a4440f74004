/*
 * Holds one multi-sport session: totals for steps, calories, distance and duration, sampling
 * intervals, activity type, minutes per intensity band, Integer-keyed detail maps and sync flags.
 * The full constructor checks most references for null and marks the session complete. The shorter
 * one zeroes two minute fields and assigns a random UUID string as mappingID. MultiSportSummary
 * groups sessions under a date. equals, hashCode and toString cover the same twenty-two fields and
 * leave isNew, dirty and complete out.
 */
package api.request;


import app.core.model.SportType;


import hash.HashUtils;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;
import java.util.List;
import java.util.TreeMap;
import java.util.UUID;

public final class MultiSport {

    public final Date date;
    /**
     * activityId is not null-checked. hashCode treats null as 0, and equals matches two nulls.
     */
    public String activityId;
    public final String product;
    public long steps;
    public long calories;
    public long distance;
    public long duration;
    public int dataInterval;
    public int hrInterval;
    public SportType activityType;
    public int warmUpMinutes;
    public int fatBurningMinutes;
    public int aerobicMinutes;
    public int anaerobicMinutes;
    public int extremeMinutes;
    public TreeMap<Integer, Integer> stepsDetails;
    public TreeMap<Integer, Integer> hrDetails;
    public TreeMap<Integer, Integer> caloriesDetails;
    public TreeMap<Integer, Integer> distanceDetails;
    /**
     * Unlike the other four detail maps, paceDetails is not null-checked in the constructor.
     */
    public TreeMap<Integer, Float> paceDetails;
    /** Not stored: set while merging server data, for a session to insert. */
    public boolean isNew;
    /**
     * The shorter constructor fills this from newMappingId, while the full constructor requires a
     * non-null value.
     */
    public String mappingID;
    public boolean uploaded;
    /**
     * No constructor sets dirty, so it starts false. Both constructors leave complete true.
     */
    public boolean dirty;
    public boolean complete;

    public MultiSport(final Date date, final String activityId, final String product, final long steps, final long calories, final long distance, final long duration, final int dataInterval, final int hrInterval, final SportType activityType, final int warmUpMinutes, final int fatBurningMinutes, final int aerobicMinutes, final int anaerobicMinutes, final int extremeMinutes, final TreeMap<Integer, Integer> stepsDetails, final TreeMap<Integer, Integer> hrDetails, final TreeMap<Integer, Integer> caloriesDetails, final TreeMap<Integer, Integer> distanceDetails, final TreeMap<Integer, Float> paceDetails, final String mappingID, final boolean uploaded) {
        Intrinsics.checkNotNullParameter(date, "date");
        Intrinsics.checkNotNullParameter(product, "product");
        Intrinsics.checkNotNullParameter(activityType, "activityType");
        Intrinsics.checkNotNullParameter(stepsDetails, "stepsDetails");
        Intrinsics.checkNotNullParameter(hrDetails, "hrDetails");
        Intrinsics.checkNotNullParameter(caloriesDetails, "caloriesDetails");
        Intrinsics.checkNotNullParameter(distanceDetails, "distanceDetails");
        Intrinsics.checkNotNullParameter(mappingID, "mappingID");
        this.date = date;
        this.activityId = activityId;
        this.product = product;
        this.steps = steps;
        this.calories = calories;
        this.distance = distance;
        this.duration = duration;
        this.dataInterval = dataInterval;
        this.hrInterval = hrInterval;
        this.activityType = activityType;
        this.warmUpMinutes = warmUpMinutes;
        this.fatBurningMinutes = fatBurningMinutes;
        this.aerobicMinutes = aerobicMinutes;
        this.anaerobicMinutes = anaerobicMinutes;
        this.extremeMinutes = extremeMinutes;
        this.stepsDetails = stepsDetails;
        this.hrDetails = hrDetails;
        this.caloriesDetails = caloriesDetails;
        this.distanceDetails = distanceDetails;
        this.paceDetails = paceDetails;
        this.mappingID = mappingID;
        this.uploaded = uploaded;
        // The shorter constructor delegates here, so it also leaves complete true.
        this.complete = true;
    }

    // Warm-up and anaerobic minutes start at zero; a random mapping id is generated
    public MultiSport(final Date date, final String activityId, final String product, final long steps, final long calories, final long distance, final long duration, final int dataInterval, final int hrInterval, final SportType activityType, final int fatBurningMinutes, final int aerobicMinutes, final int extremeMinutes, final TreeMap<Integer, Integer> stepsDetails, final TreeMap<Integer, Integer> hrDetails, final TreeMap<Integer, Integer> caloriesDetails, final TreeMap<Integer, Integer> distanceDetails, final TreeMap<Integer, Float> paceDetails, final boolean uploaded) {
        // The first zero fills the warm-up slot before fatBurningMinutes, and the second fills the
        // anaerobic slot between aerobicMinutes and extremeMinutes. All of these are int, so a
        // misplaced argument would compile and store the wrong minutes.
        this(date, activityId, product, steps, calories, distance, duration, dataInterval, hrInterval, activityType, 0, fatBurningMinutes, aerobicMinutes, 0, extremeMinutes, stepsDetails, hrDetails, caloriesDetails, distanceDetails, paceDetails, newMappingId(), uploaded);
    }

    /**
     * Pairs a date with its sessions. date is checked for null but the list is not, and hashCode
     * calls multiSports.hashCode() directly, so a non-null list is required.
     */
    public final static class MultiSportSummary {
        public final Date date;
        public final List<MultiSport> multiSports;

        @Override
        public final String toString() {
            final StringBuilder sb = new StringBuilder("MultiSportSummary(date=");
            sb.append(this.date);
            sb.append(", multiSport=");
            sb.append(this.multiSports);
            sb.append(")");
            return sb.toString();
        }

        public MultiSportSummary(final Date date, final List<MultiSport> multiSports) {
            Intrinsics.checkNotNullParameter(date, "date");
            this.date = date;
            this.multiSports = multiSports;
        }

        @Override
        public final int hashCode() {
            // The list hash depends on each session's hashCode and on their order. The same
            // sessions in a different order are not equal and usually hash differently.
            return this.date.hashCode() * 31 + this.multiSports.hashCode();
        }

        @Override
        public final boolean equals(final Object o) {
            if (this == o) {
                return true;
            }
            if (!(o instanceof MultiSportSummary)) {
                return false;
            }
            final MultiSportSummary multiSportSummary = (MultiSportSummary)o;
            if (!Intrinsics.areEqual(this.date, multiSportSummary.date)) {
                return false;
            }
            if (!Intrinsics.areEqual(this.multiSports, multiSportSummary.multiSports)) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final int hashCode() {
        final int hashCode = this.date.hashCode() * 31;
        // A null activityId contributes 0, matching the null-tolerant comparison in equals.
        final String activityId = this.activityId;
        int hashCode2;
        if (activityId != null) {
            hashCode2 = activityId.hashCode();
        }
        else {
            hashCode2 = 0;
        }
        final int n = (hashCode + hashCode2) * 31;
        final int n2 = HashUtils.mix(this.product, n, 31);
        final long steps = this.steps;
        final long calories = this.calories;
        final long distance = this.distance;
        final long duration = this.duration;
        // Each long is reduced as (int)(v ^ v >>> 32), the value Long.hashCode gives, before the
        // multiply-by-31 step. Steps of 5 reduce to 5 because the upper 32 bits are zero.
        final int n3 = ((((((n2 + (int)(steps ^ steps >>> 32)) * 31 + (int)(calories ^ calories >>> 32)) * 31 + (int)(distance ^ distance >>> 32)) * 31 + (int)(duration ^ duration >>> 32)) * 31 + this.dataInterval) * 31 + this.hrInterval) * 31;
        // activityType contributes its enum hashCode, which is identity-based and can differ
        // between runs, so this hash should not be persisted.
        final int n4 = ((((((this.activityType.hashCode() + n3) * 31 + this.warmUpMinutes) * 31 + this.fatBurningMinutes) * 31 + this.aerobicMinutes) * 31 + this.anaerobicMinutes) * 31 + this.extremeMinutes) * 31;
        final int n5 = HashUtils.mix(this.stepsDetails, n4, 31);
        final int n6 = HashUtils.mix(this.hrDetails, n5, 31);
        final int n7 = HashUtils.mix(this.caloriesDetails, n6, 31);
        final int n8 = HashUtils.mix(this.distanceDetails, n7, 31);
        final int n9 = HashUtils.mix(this.paceDetails, n8, 31);
        final int n10 = HashUtils.mix(this.mappingID, n9, 31);
        // uploaded adds 1 or 0 last.
        final int n11 = this.uploaded ? 1 : 0;
        return n10 + n11;
    }

    @Override
    public final String toString() {
        final StringBuilder sb = new StringBuilder("MultiSport(date=");
        sb.append(this.date);
        sb.append(", activityId=");
        sb.append(this.activityId);
        sb.append(", product=");
        sb.append(this.product);
        sb.append(", steps=");
        sb.append(this.steps);
        sb.append(", calories=");
        sb.append(this.calories);
        sb.append(", distance=");
        sb.append(this.distance);
        sb.append(", duration=");
        sb.append(this.duration);
        sb.append(", dataInterval=");
        sb.append(this.dataInterval);
        sb.append(", hrInterval=");
        sb.append(this.hrInterval);
        sb.append(", activityType=");
        sb.append(this.activityType);
        sb.append(", warmUpMinutes=");
        sb.append(this.warmUpMinutes);
        sb.append(", fatBurningMinutes=");
        sb.append(this.fatBurningMinutes);
        sb.append(", aerobicMinutes=");
        sb.append(this.aerobicMinutes);
        sb.append(", anaerobicMinutes=");
        sb.append(this.anaerobicMinutes);
        sb.append(", extremeMinutes=");
        sb.append(this.extremeMinutes);
        sb.append(", stepsDetails=");
        sb.append(this.stepsDetails);
        sb.append(", hrDetails=");
        sb.append(this.hrDetails);
        sb.append(", caloriesDetails=");
        sb.append(this.caloriesDetails);
        sb.append(", distanceDetails=");
        sb.append(this.distanceDetails);
        sb.append(", paceDetails=");
        sb.append(this.paceDetails);
        sb.append(", mappingID=");
        sb.append(this.mappingID);
        sb.append(", uploaded=");
        return sb.append(this.uploaded).append(')').toString();
    }

    @Override
    public final boolean equals(final Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof MultiSport)) {
            return false;
        }
        final MultiSport multiSport = (MultiSport)o;
        // Strings and maps compare by content through Intrinsics.areEqual, with two nulls counting
        // as equal.
        if (!Intrinsics.areEqual(this.date, multiSport.date)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.activityId, multiSport.activityId)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.product, multiSport.product)) {
            return false;
        }
        if (this.steps != multiSport.steps) {
            return false;
        }
        if (this.calories != multiSport.calories) {
            return false;
        }
        if (this.distance != multiSport.distance) {
            return false;
        }
        if (this.duration != multiSport.duration) {
            return false;
        }
        if (this.dataInterval != multiSport.dataInterval) {
            return false;
        }
        if (this.hrInterval != multiSport.hrInterval) {
            return false;
        }
        // activityType compares by reference, which for enum constants is the same as equality.
        if (this.activityType != multiSport.activityType) {
            return false;
        }
        if (this.warmUpMinutes != multiSport.warmUpMinutes) {
            return false;
        }
        if (this.fatBurningMinutes != multiSport.fatBurningMinutes) {
            return false;
        }
        if (this.aerobicMinutes != multiSport.aerobicMinutes) {
            return false;
        }
        if (this.anaerobicMinutes != multiSport.anaerobicMinutes) {
            return false;
        }
        if (this.extremeMinutes != multiSport.extremeMinutes) {
            return false;
        }
        if (!Intrinsics.areEqual(this.stepsDetails, multiSport.stepsDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.hrDetails, multiSport.hrDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.caloriesDetails, multiSport.caloriesDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.distanceDetails, multiSport.distanceDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.paceDetails, multiSport.paceDetails)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.mappingID, multiSport.mappingID)) {
            return false;
        }
        if (this.uploaded != multiSport.uploaded) {
            return false;
        }
        return true;
    }

    private static String newMappingId() {
        // UUID.randomUUID gives a random version-4 UUID, and its toString is the 36-character
        // hyphenated form. Each session built by the shorter constructor therefore gets a distinct
        // id with overwhelming likelihood.
        final String string = UUID.randomUUID().toString();
        // The Kotlin intrinsic throws on a null value. UUID.toString never returns null, so this
        // check never fires.
        Intrinsics.checkNotNullExpressionValue(string, "randomUUID().toString()");
        return string;
    }
}
