/*
 * Sorts heart rate readings into six zones built from the user's maximum heart rate, which the
 * constructor computes once from the stored date of birth. zoneFor classifies one reading.
 * zonePercentages and zonePercentageArray report what share of the positive readings in a list
 * falls in each zone, one as an object and one as a six-slot array in the same zone order. All
 * three only read the final zone pairs, so an instance does not change after construction.
 */
package app.media;

import app.dashboard.data.SecurePrefs;
import app.sync2.AppHelpersKt;
import app.util2.CommonUtils;
import kotlin.Pair;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

public final class HeartRateZones {
    /**
     * Each pair holds an included lower bound and an excluded upper bound. Neighbouring zones
     * share a boundary computed by the same expression, so consecutive zones meet without gap or
     * overlap.
     */
    public final Pair<Integer, Integer> aerobicZone;
    public final Pair<Integer, Integer> anaerobicZone;
    public final Pair<Integer, Integer> extremeZone;
    public final Pair<Integer, Integer> fatBurnZone;
    public final Pair<Integer, Integer> normalZone;
    public final Pair<Integer, Integer> warmupZone;

    /**
     * Returns the first zone whose half-open range holds the reading, checking from lowest to
     * highest. For a maximum of 190 (age 30), 100 falls in [95, 114) and gives WARMUP, and 171
     * gives EXTREME.
     */
    public final HeartRateZone zoneFor(int i) {
        int intValue = this.normalZone.getFirst().intValue();
        boolean inNormal = i < this.normalZone.getSecond().intValue() && intValue <= i;
        if (inNormal) {
            return HeartRateZone.NORMAL;
        }
        int intValue2 = this.warmupZone.getFirst().intValue();
        boolean inWarmup = i < this.warmupZone.getSecond().intValue() && intValue2 <= i;
        if (inWarmup) {
            return HeartRateZone.WARMUP;
        }
        int intValue3 = this.fatBurnZone.getFirst().intValue();
        boolean inFatBurn = i < this.fatBurnZone.getSecond().intValue() && intValue3 <= i;
        if (inFatBurn) {
            return HeartRateZone.FAT_BURNING;
        }
        int intValue4 = this.aerobicZone.getFirst().intValue();
        boolean inAerobic = i < this.aerobicZone.getSecond().intValue() && intValue4 <= i;
        if (inAerobic) {
            return HeartRateZone.AEROBIC;
        }
        int intValue5 = this.anaerobicZone.getFirst().intValue();
        boolean inAnaerobic = i < this.anaerobicZone.getSecond().intValue() && intValue5 <= i;
        if (inAnaerobic) {
            return HeartRateZone.ANAEROBIC;
        }
        boolean inExtreme = i < this.extremeZone.getSecond().intValue() && this.extremeZone.getFirst().intValue() <= i;
        if (inExtreme) {
            return HeartRateZone.EXTREME;
        }
        // Readings of 0 or below, and readings of 221 or more, match no zone and fall back to
        // NORMAL.
        return HeartRateZone.NORMAL;
    }

    /**
     * Each zone's share is its count of readings divided by the count of positive readings, times
     * 100. For a maximum of 190, the list [0, 100, 120, 120] has three positive readings, so
     * warmup gets about 33.3, fat burning about 66.7, and the rest 0.
     */
    public final HeartRatePercentages zonePercentages(List<Integer> list) {
        List filterTo;
        HeartRatePercentages heartRatePercentages;
        ArrayList positiveValues = new ArrayList();
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            // Only positive readings enter the denominator; zero and negative values are dropped
            // here and also lie below every zone.
            if (((Number) next).intValue() > 0) {
                positiveValues.add(next);
            }
        }
        filterTo = positiveValues;
        int size = filterTo.size();
        // Shares are taken relative to the number of positive readings.
        if (size != 0 && !list.isEmpty()) {
            ArrayList arrayList = new ArrayList();
            for (Object obj : list) {
                int intValue3 = ((Number) obj).intValue();
                // Each zone is counted in its own pass over the whole input list, with the same
                // half-open test as zoneFor, so a reading lands in at most one zone.
                if (intValue3 < this.normalZone.getSecond().intValue() && this.normalZone.getFirst().intValue() <= intValue3) {
                    arrayList.add(obj);
                }
            }
            // The float cast keeps the division from truncating, so 1 of 3 readings gives about
            // 33.3 rather than 0.
            float size2 = (arrayList.size() / (float) size) * 100;
            ArrayList arrayList2 = new ArrayList();
            for (Object obj2 : list) {
                int intValue4 = ((Number) obj2).intValue();
                if (intValue4 < this.warmupZone.getSecond().intValue() && this.warmupZone.getFirst().intValue() <= intValue4) {
                    arrayList2.add(obj2);
                }
            }
            float size3 = (arrayList2.size() / (float) size) * 100;
            ArrayList arrayList3 = new ArrayList();
            for (Object obj3 : list) {
                int intValue5 = ((Number) obj3).intValue();
                if (intValue5 < this.fatBurnZone.getSecond().intValue() && this.fatBurnZone.getFirst().intValue() <= intValue5) {
                    arrayList3.add(obj3);
                }
            }
            float size4 = (arrayList3.size() / (float) size) * 100;
            ArrayList arrayList4 = new ArrayList();
            for (Object obj4 : list) {
                int intValue6 = ((Number) obj4).intValue();
                if (intValue6 < this.aerobicZone.getSecond().intValue() && this.aerobicZone.getFirst().intValue() <= intValue6) {
                    arrayList4.add(obj4);
                }
            }
            float size5 = (arrayList4.size() / (float) size) * 100;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj5 : list) {
                int intValue7 = ((Number) obj5).intValue();
                if (intValue7 < this.anaerobicZone.getSecond().intValue() && this.anaerobicZone.getFirst().intValue() <= intValue7) {
                    arrayList5.add(obj5);
                }
            }
            float size6 = (arrayList5.size() / (float) size) * 100;
            ArrayList arrayList6 = new ArrayList();
            for (Object obj6 : list) {
                int intValue8 = ((Number) obj6).intValue();
                if (intValue8 < this.extremeZone.getSecond().intValue() && this.extremeZone.getFirst().intValue() <= intValue8) {
                    arrayList6.add(obj6);
                }
            }
            // Readings of 221 or more count toward the positive total but fall in no zone, so the
            // six shares can add up to less than 100.
            heartRatePercentages = new HeartRatePercentages(size2, size3, size4, size5, size6, (arrayList6.size() / (float) size) * 100);
        } else {
            // An empty list, or one with no positive readings, yields all zeros instead of
            // dividing by zero.
            heartRatePercentages = new HeartRatePercentages(0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f);
        }
        return heartRatePercentages;
    }

    /**
     * Computes the same six shares by the same passes and formula as zonePercentages, but returns
     * a new array indexed normal, warmup, fat burning, aerobic, anaerobic, extreme.
     */
    public final float[] zonePercentageArray(List<Integer> list) {
        List filterTo;
        float[] fArr;
        ArrayList arrayList = new ArrayList();
        Iterator<Integer> it = list.iterator();
        while (it.hasNext()) {
            Object next = it.next();
            if (((Number) next).intValue() > 0) {
                arrayList.add(next);
            }
        }
        filterTo = arrayList;
        int size = filterTo.size();
        if (size != 0 && !list.isEmpty()) {
            float[] fArr2 = new float[6];
            ArrayList arrayList2 = new ArrayList();
            for (Object obj : list) {
                int intValue = ((Number) obj).intValue();
                if (intValue < this.normalZone.getSecond().intValue() && this.normalZone.getFirst().intValue() <= intValue) {
                    arrayList2.add(obj);
                }
            }
            fArr2[0] = (arrayList2.size() / (float) size) * 100;
            ArrayList arrayList3 = new ArrayList();
            for (Object obj2 : list) {
                int intValue2 = ((Number) obj2).intValue();
                if (intValue2 < this.warmupZone.getSecond().intValue() && this.warmupZone.getFirst().intValue() <= intValue2) {
                    arrayList3.add(obj2);
                }
            }
            fArr2[1] = (arrayList3.size() / (float) size) * 100;
            ArrayList arrayList4 = new ArrayList();
            for (Object obj3 : list) {
                int intValue3 = ((Number) obj3).intValue();
                if (intValue3 < this.fatBurnZone.getSecond().intValue() && this.fatBurnZone.getFirst().intValue() <= intValue3) {
                    arrayList4.add(obj3);
                }
            }
            fArr2[2] = (arrayList4.size() / (float) size) * 100;
            ArrayList arrayList5 = new ArrayList();
            for (Object obj4 : list) {
                int intValue4 = ((Number) obj4).intValue();
                if (intValue4 < this.aerobicZone.getSecond().intValue() && this.aerobicZone.getFirst().intValue() <= intValue4) {
                    arrayList5.add(obj4);
                }
            }
            fArr2[3] = (arrayList5.size() / (float) size) * 100;
            ArrayList arrayList6 = new ArrayList();
            for (Object obj5 : list) {
                int intValue5 = ((Number) obj5).intValue();
                if (intValue5 < this.anaerobicZone.getSecond().intValue() && this.anaerobicZone.getFirst().intValue() <= intValue5) {
                    arrayList6.add(obj5);
                }
            }
            fArr2[4] = (arrayList6.size() / (float) size) * 100;
            ArrayList arrayList7 = new ArrayList();
            for (Object obj6 : list) {
                int intValue6 = ((Number) obj6).intValue();
                if (intValue6 < this.extremeZone.getSecond().intValue() && this.extremeZone.getFirst().intValue() <= intValue6) {
                    arrayList7.add(obj6);
                }
            }
            fArr2[5] = (arrayList7.size() / (float) size) * 100;
            fArr = fArr2;
        } else {
            // With no positive readings a fresh array of six zeros is returned.
            fArr = new float[]{0.0f, 0.0f, 0.0f, 0.0f, 0.0f, 0.0f};
        }
        return fArr;
    }

    /**
     * Every zone is built from the maximum heart rate d, taking 50, 60, 70, 80 and 90 percent of
     * it and truncating each toward zero.
     */
    public HeartRateZones() {
        try {
            int calculateAge;
            int i;
            // Reads the date of birth from secure preferences and parses it as an ISO date; any
            // exception here aborts construction through the catch below.
            Date parse = CommonUtils.isoDateFormat().parse(SecurePrefs.INSTANCE.getUserInfo().getDateOfBirth());
            // Maximum heart rate is 220 minus the age, with 30 years assumed when no date is known.
            if (parse != null) {
                calculateAge = AppHelpersKt.calculateAge(parse.getTime());
                i = 220 - calculateAge;
            } else {
                i = 190;
            }
            double d = i;
            // For a maximum of 190 the bounds are 95, 114, 133, 152 and 171, giving normal [1,
            // 95), warmup [95, 114), fat burning [114, 133), aerobic [133, 152), anaerobic [152,
            // 171) and extreme [171, 221).
            this.normalZone = new Pair<>(1, Integer.valueOf((int) (0.5d * d)));
            this.warmupZone = new Pair<>(Integer.valueOf((int) (0.5d * d)), Integer.valueOf((int) (0.6d * d)));
            this.fatBurnZone = new Pair<>(Integer.valueOf((int) (0.6d * d)), Integer.valueOf((int) (0.7d * d)));
            this.aerobicZone = new Pair<>(Integer.valueOf((int) (0.7d * d)), Integer.valueOf((int) (0.8d * d)));
            this.anaerobicZone = new Pair<>(Integer.valueOf((int) (0.8d * d)), Integer.valueOf((int) (d * 0.9d)));
            // The extreme upper bound is fixed at 221 rather than derived from the maximum, so a
            // reading of 221 or more is outside every zone.
            this.extremeZone = new Pair<>(Integer.valueOf((int) (d * 0.9d)), 221);
        } catch (Throwable throwable) {
            // A failure here leaves no instance, so callers never receive an object with zone
            // fields unset.
            throw rethrow(throwable);
        }
    }

    // Rethrows any failure, including the checked parse exception, without wrapping it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
