/*
 * Builds a default DailyOptimizer for a date from the stored band and user goals, and maps each
 * DetailType to the DataType2 categories it counts toward. createDailyOptimizer reads
 * ReflexPreferences for the product code and SecurePrefs for the sleep, multi-sport and steps
 * goals. It then prefills the state and timestamp maps for 1440 minute keys.
 */
package api.request;

import app.dashboard.data.ReflexPreferences;

import app.dashboard.data.SecurePrefs;

import app.sync2.WearableDevice;

import app.util2.CommonUtils;

import kotlin.collections.ArraysKt;

import kotlin.NoWhenBranchMatchedException;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public final class DailyOptimizerFactory {

    /**
     * @param date date of the optimizer
     * @return default dailyData with the specified [date].
     */
    public static final DailyOptimizer createDailyOptimizer(final Date date) {
        // With no band, or with a band whose productCode is null, the product falls back to an
        // empty string, which passes the constructor's null check.
        final WearableDevice band = ReflexPreferences.INSTANCE.getReflexBand();
        final String str;
        if (band != null) {
            str = band.productCode;
        } else {
            str = null;
        }
        final String productCode;
        if (str != null) {
            productCode = str;
        } else {
            productCode = "";
        }
        final SecurePrefs securePrefs = SecurePrefs.INSTANCE;
        // Each goal becomes the matching target. The values are read at call time and stored as
        // primitives, so later preference changes do not alter a day already built.
        final int sleepGoal = securePrefs.getUserInfo().getSleepGoal();
        final int multiSportGoal = securePrefs.getUserInfo().getMultiSportGoal();
        final long stepsGoal = securePrefs.getUserInfo().getStepsGoal();
        final HashMap hashMap = new HashMap();
        final HashMap hashMap2 = new HashMap();
        final HashMap hashMap3 = new HashMap();
        // Every minute key from 0 to 1439 starts as EMPTY, so a lookup of any minute in that range
        // returns a state rather than null.
        for (int i = 0; i < 1440; ++i) {
            hashMap3.put(i, DetailType.EMPTY);
        }
        final HashMap hashMap4 = new HashMap();
        final Calendar calendar = CommonUtils.toCalendar(date);
        // Key j holds the start time plus j minutes. So key 90 is
        // 5,400,000 ms after key 0, and the keys cover 0 to 1439, one day of minutes.
        for (int j = 0; j < 1440; ++j) {
            hashMap4.put(j, calendar.getTimeInMillis());
            calendar.add(Calendar.MINUTE, 1);
        }
        // The sleep, multi-sport and step totals start at 0. previousDaySleepStartIndex 0 keeps
        // valueAt's SLEEP limit at 1439, and currentDaySleepStartIndex is 1440. The heart-rate and
        // steps maps start empty.
        return new DailyOptimizer(date, productCode, 0, 1440, 0, sleepGoal, 0, multiSportGoal, 0L, stepsGoal, hashMap, hashMap2, hashMap3, hashMap4);
    }

    /**
     * Every detail type counts toward ALL. Sleep stages add SLEEP, and MULTI_SPORT_STEPS adds both
     * STEPS and MULTI_SPORT. BAND_NOT_WORN and EMPTY count toward ALL only. The default branch is
     * reached only if a DetailType constant has no case here, and it then throws
     * NoWhenBranchMatchedException.
     */
    public final static List<DataType2> dataTypesFor(final DetailType detailType) {
        final List list;
        switch (detailType) {
            case REM_SLEEP:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.SLEEP});
                break;
            case AWAKE_SLEEP:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.SLEEP});
                break;
            case LIGHT_SLEEP:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.SLEEP});
                break;
            case DEEP_SLEEP:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.SLEEP});
                break;
            case MULTI_SPORT:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.MULTI_SPORT});
                break;
            case STEPS:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.STEPS});
                break;
            case MULTI_SPORT_STEPS:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL, DataType2.STEPS, DataType2.MULTI_SPORT});
                break;
            case BAND_NOT_WORN:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL});
                break;
            case EMPTY:
                list = ArraysKt.asList(new DataType2[]{DataType2.ALL});
                break;
            default:
                throw new NoWhenBranchMatchedException();
        }
        return list;
    }
}
