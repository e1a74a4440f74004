/*
 * Converts between JSON text and typed health collections and objects with Gson, and adds a few
 * conversions between scalar values and model types. Each parse method creates a fresh Gson and
 * passes it the Type held by one of the package's TypeToken subclasses. A subclass is needed
 * because generic arguments survive erasure only in a declared superclass, and this lets Gson
 * build the exact map class with typed keys and values. The serializers pair with the parsers:
 * serializeLongIntMap with parseLongIntMap, serializeIntIntMap with parseIntIntMap,
 * serializeSymptomEntries with parseSymptomEntries, serializeLog with parseLog, and serializeState
 * with parseState. Nothing is shared between calls.
 */
package app.health.json;

import app.core.model.SportType;
import app.sync2.HealthDataType;

import api.request.DailyEntry;
import api.request.DetailType;
import api.request.SleepDetails;
import api.request.StepsDetails;

import com.google.gson.Gson;

import caldabex.reflex.db.entity.WomenHealthLog;
import caldabex.reflex.db.entity.WomenHealthState;
import caldabex.reflex.db.entity.WomenHealthStateWrapperForDB;

import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import kotlin.Triple;
import kotlin.jvm.internal.Intrinsics;

public final class HealthJsonConverter {

    /**
     * Gson turns each JSON member name into a Long key and the TreeMap keeps the entries sorted.
     * When fromJson returns null, as it does for empty input, the check below throws instead of
     * returning null.
     */
    public final TreeMap<Long, DailyEntry> parseDayEvents(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new DayEventsToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ils>>() {}.type\n        )");
        return (TreeMap) from;
    }

    /**
     * The outer keys stay Strings, and each value is built as its own TreeMap<Long, Integer>, so
     * both levels come back sorted by key.
     */
    public final TreeMap<String, TreeMap<Long, Integer>> parseMetricHistory(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new MetricHistoryToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …nt>>>() {}.type\n        )");
        return (TreeMap) from;
    }

    /**
     * Builds a HashMap, so unlike the TreeMap parsers the iteration order here does not follow key
     * order.
     */
    public final HashMap<Integer, DetailType> parseCycleRecords(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new CycleRecordsToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ate>>() {}.type\n        )");
        return (HashMap) from;
    }

    public final HashMap<Integer, Integer> parseIntMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new IntMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …Int>>() {}.type\n        )");
        return (HashMap) from;
    }

    public final HashMap<Integer, Long> parseLongMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new LongMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ong>>() {}.type\n        )");
        return (HashMap) from;
    }

    /**
     * Gson builds each Triple of three Longs by reflection, so the JSON value must match the
     * layout of Triple's fields.
     */
    public final HashMap<Integer, Triple<Long, Long, Long>> parseTripleMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new TripleMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ng>>>() {}.type\n        )");
        return (HashMap) from;
    }

    /**
     * Reads back the text serializeLongIntMap writes, turning the string member names into Long
     * keys again.
     */
    public final TreeMap<Long, Integer> parseLongIntMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new LongIntMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …Int>>() {}.type\n        )");
        return (TreeMap) from;
    }

    public final TreeMap<Integer, Integer> parseIntIntMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new IntIntMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …Int>>() {}.type\n        )");
        return (TreeMap) from;
    }

    public final TreeMap<Integer, Float> parseIntFloatMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new IntFloatMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …oat>>() {}.type\n        )");
        return (TreeMap) from;
    }

    public final TreeMap<Long, Float> parseLongFloatMap(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new LongFloatMapToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …oat>>() {}.type\n        )");
        return (TreeMap) from;
    }

    /**
     * Unlike the other parsers, this result is not checked for null. Input that Gson reads as
     * null, such as the text null that serializeLog writes for a null log, comes back as null.
     */
    public final WomenHealthLog parseLog(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new LogToken().getType());
        return (WomenHealthLog) from;
    }

    public final TreeMap<Long, SleepDetails> parseSymptomEntries(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new SymptomEntriesToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ils>>() {}.type\n        )");
        return (TreeMap) from;
    }

    public final TreeMap<Long, StepsDetails> parseMoodEntries(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Object from = new Gson().fromJson(data, new MoodEntriesToken().getType());
        Intrinsics.checkNotNullExpressionValue(from, "Gson().fromJson(\n       …ils>>() {}.type\n        )");
        return (TreeMap) from;
    }

    /**
     * Returns milliseconds since the epoch, as Date.getTime gives them; no time zone plays a part.
     */
    public final long toEpochMillis(Date value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getTime();
    }

    /**
     * Stores SportType.getValue(), the int that cycleTypeOf passes back to fromCode.
     */
    public final int toRawValue(SportType value) {
        Intrinsics.checkNotNullParameter(value, "value");
        return value.getValue();
    }

    public final SportType cycleTypeOf(int value) {
        // fromCode turns the stored value back into its SportType; an int with none gives NONE.
        return SportType.Companion.fromCode(value);
    }

    /**
     * Gson writes each Long key as a JSON member name, which is a string. Example: a map holding 5
     * to 2 becomes {"5":2}, and parseLongIntMap reads the 5 back as a Long.
     */
    public final String serializeLongIntMap(TreeMap<Long, Integer> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String r = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(r, "Gson().toJson(data)");
        return r;
    }

    public final String serializeIntIntMap(TreeMap<Integer, Integer> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String r = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(r, "Gson().toJson(data)");
        return r;
    }

    /**
     * Maps 0 through 18 one to one onto HealthDataType values; any other int, negatives included,
     * gives NULL. Example: 8 gives RESTING_HEART_RATE, and 19 gives NULL. Changing a case number
     * changes what every existing int decodes to.
     */
    public final HealthDataType activityMetricOf(int value) {
        switch (value) {
            case 0:
                return HealthDataType.STEP_GOAL;
            case 1:
                return HealthDataType.STEPS;
            case 2:
                return HealthDataType.STEPS_TIME;
            case 3:
                return HealthDataType.ACTIVE_TIME;
            case 4:
                return HealthDataType.CALORIES;
            case 5:
                return HealthDataType.SLEEP_GOAL;
            case 6:
                return HealthDataType.SLEEP_SCORE;
            case 7:
                return HealthDataType.SLEEP_TIME;
            case 8:
                return HealthDataType.RESTING_HEART_RATE;
            case 9:
                return HealthDataType.WATER;
            case 10:
                return HealthDataType.SLEEP_MUSIC;
            case 11:
                return HealthDataType.RELAX_MUSIC;
            case 12:
                return HealthDataType.FITNESS_ARTICLES;
            case 13:
                return HealthDataType.FITNESS_VIDEOS;
            case 14:
                return HealthDataType.MULTI_SPORT_ACTIVITY;
            case 15:
                return HealthDataType.MULTI_SPORT_ACTIVITY_TIME;
            case 16:
                return HealthDataType.MOOD;
            case 17:
                return HealthDataType.APP_CHECK_IN;
            case 18:
                return HealthDataType.ANY_MULTI_SPORT_ACTIVITY;
            default:
                return HealthDataType.NULL;
        }
    }

    /**
     * This is the one serializer here without a parameter check; Gson writes a null log as the
     * text null.
     */
    public final String serializeLog(WomenHealthLog log) {
        String r = new Gson().toJson(log);
        Intrinsics.checkNotNullExpressionValue(r, "Gson().toJson(data)");
        return r;
    }

    /**
     * Writes the WomenHealthStateWrapperForDB returned by convertToDBWrapper rather than the state
     * itself; parseState reads that same wrapper class back.
     */
    public final String serializeState(WomenHealthState data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String r = new Gson().toJson(data.convertToDBWrapper());
        Intrinsics.checkNotNullExpressionValue(r, "Gson().toJson(data.convertToDBWrapper())");
        return r;
    }

    /**
     * Pairs with parseSymptomEntries, which reads these string keys back as Longs through
     * SymptomEntriesToken.
     */
    public final String serializeSymptomEntries(TreeMap<Long, SleepDetails> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        String r = new Gson().toJson(data);
        Intrinsics.checkNotNullExpressionValue(r, "Gson().toJson(data)");
        return r;
    }

    /**
     * Parses into the wrapper class, then converts it with convertFromDBWrapper. Empty input makes
     * fromJson return null, and the call on it then throws a NullPointerException.
     */
    public final WomenHealthState parseState(String data) {
        Intrinsics.checkNotNullParameter(data, "data");
        return new Gson().fromJson(data, WomenHealthStateWrapperForDB.class).convertFromDBWrapper();
    }
}
