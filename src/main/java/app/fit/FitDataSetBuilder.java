/*
 * Converts the app's step, heart rate, SpO2, temperature and blood pressure records into Google
 * Fit DataSets, with one static method per type. Each method builds a DataSource tied to the app's
 * package name and walks every record's timestamp-keyed details map. It keeps only entries later
 * than a cutoff, which it derives with CommonUtils.startOfDay from a per-type last-sync time in
 * AppUtils.sharedPreferences, or from the current time when that value is 0. Each point it adds
 * writes the matching static last-timestamp field. AppUtils.sharedPreferences must be initialized
 * before any call.
 */
package app.fit;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.CommonUtils;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataSource;
import com.google.android.gms.fitness.data.DataType;
import com.google.android.gms.fitness.data.Field;
import com.google.android.gms.fitness.data.HealthDataTypes;
import com.google.android.gms.fitness.data.HealthFields;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import app.barcode2.AppUtils;

import app.logging.Logger2;

import kotlin.jvm.internal.Intrinsics;

public final class FitDataSetBuilder {

    /**
     * These static fields hold the key of the most recently added point of each type. This class
     * only writes them, so they keep their value across calls.
     */
    public static long lastStepTimestamp;
    public static long lastHeartRateTimestamp;

    public static long lastSpo2Timestamp;
    public static long lastTemperatureTimestamp;
    public static long lastBloodPressureTimestamp;

    public static final FitDataSetBuilder instance = null;

    static {
        new Date();
    }

    /**
     * Builds interval points, unlike the other four methods, which build instant points. It has no
     * try/catch, so an uninitialized preference store or a Fit builder error reaches the caller
     * instead of becoming null.
     */
    public static DataSet stepCountDataSet(ArrayList<StepsRecord> records, Context context) {
        // The UTC calendar is used only to turn each key into a start time and to add slotTime
        // minutes to get the end time.
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        final String applicationName = context.getPackageName();
        DataType dataType = DataType.TYPE_STEP_COUNT_DELTA;
        // The step source is TYPE_RAW, while the other types use TYPE_DERIVED.
        final DataSource stepDataSource = new DataSource.Builder().setAppPackageName(applicationName).setDataType(dataType).setType(DataSource.TYPE_RAW).setStreamName("step count").build();

        DataSet.Builder builder = DataSet.builder(stepDataSource);

        // An empty list skips the log call and returns an empty DataSet built from the same
        // source.
        if (!records.isEmpty()) {
            Logger2.log("Creating a new data insert request.", null, 6);
            for (StepsRecord steps : records) {
                for (Map.Entry<Long, StepsDetails> entry : steps.details.entrySet()) {
                    long timeStamp = entry.getKey().longValue();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        // This call always throws, so the following throw null is never reached.
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The preference is read again for every entry, so a value that changes during
                    // the loop moves the cutoff.
                    long lastSyncStepTimestamp = sharedPreferences.getLong("sp_last_step_timestamp", 0);
                    // The cutoff is CommonUtils.startOfDay of the stored time, not the stored time
                    // itself, so entries between that cutoff and the last sync pass again.
                    Date today = CommonUtils.startOfDay(lastSyncStepTimestamp == 0 ? new Date() : new Date(lastSyncStepTimestamp));
                    // The comparison is strict, so an entry exactly at the cutoff is dropped.
                    if (timeStamp > today.getTime()) {
                        cal.setTime(new Date(entry.getKey().longValue()));
                        long startTime = cal.getTimeInMillis();
                        // Example: a key at 08:00 with slotTime 15 gives the interval 08:00 to
                        // 08:15.
                        cal.add(Calendar.MINUTE, steps.slotTime);
                        long endTime = cal.getTimeInMillis();
                        DataPoint.Builder point = DataPoint.builder(stepDataSource);
                        // The value is narrowed to int, as FIELD_STEPS requires.
                        int stepCount = (int) entry.getValue().stepsInSlot;
                        point.setField(Field.FIELD_STEPS, stepCount);
                        Objects.requireNonNull(point);
                        point.setTimeInterval(startTime, endTime, TimeUnit.MILLISECONDS);
                        builder.add(point.build());
                        // This records the start of the last interval added, which is the entry
                        // key itself.
                        lastStepTimestamp = startTime;
                    }
                }
            }
        }

        // When no entry passes the cutoff, the result is an empty but valid DataSet.
        return builder.build();
    }

    /**
     * Returns null rather than throwing on any exception, including the
     * UninitializedPropertyAccessException raised when the preference store is missing. The step
     * method lets that exception propagate instead.
     */
    public static DataSet heartRateDataSet(ArrayList<FitHeartRate> records, Context context) {
        DataSet builder = null;
        String tag = "SHEAF";

        try {
            final String applicationName = context.getPackageName();
            DataType dataType = DataType.TYPE_HEART_RATE_BPM;

            final DataSource heartRateDataSource = new DataSource.Builder().setAppPackageName(applicationName).setDataType(dataType).setType(DataSource.TYPE_DERIVED).setStreamName("heart count").build();

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (FitHeartRate record : records) {
                for (Map.Entry<Long, Integer> entry : record.details.entrySet()) {

                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Heart rate keeps its own last-sync key, separate from the other types.
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_hr_timestamp", 0);
                    Date lastSyncDate = lastSyncRateTimeStamp == 0 ? CommonUtils.startOfDay(new Date()) : CommonUtils.startOfDay(new Date(lastSyncRateTimeStamp));
                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint.Builder build = DataPoint.builder(heartRateDataSource);
                        long pointTime = entry.getKey();
                        Objects.requireNonNull(build);
                        // Heart rate points are single instants at the entry key, with no
                        // interval.
                        build.setTimestamp(pointTime, TimeUnit.MILLISECONDS);
                        // The int reading is widened to float because the field is FLOAT.
                        float bpm = entry.getValue().intValue();
                        build.setField(Field.FIELD_BPM, bpm);

                        dataPointList.add(build.build());
                        // Over one record, TreeMap order makes this the latest passing key. Across
                        // several records, it is the last one iterated.
                        lastHeartRateTimestamp = entry.getKey();
                    }
                }
            }


            // Points are collected first and only added once every record has been scanned, so a
            // failure partway through discards them all.
            DataSet.Builder dataSet = DataSet.builder(heartRateDataSource);
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.add(point);
            }
            builder = dataSet.build();
        } catch (Exception e) {
            // The error only goes to standard output with the tag prefix, and the method then
            // returns the initial null.
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same flow as heartRateDataSet, with HealthDataTypes oxygen saturation and its own last-sync
     * key.
     */
    public static DataSet spo2DataSet(ArrayList<Spo2Record> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            DataType dataType = HealthDataTypes.TYPE_OXYGEN_SATURATION;

            final DataSource spo2DataSource = new DataSource.Builder().setAppPackageName(applicationName).setDataType(dataType).setType(DataSource.TYPE_DERIVED).setStreamName("Spo2").build();

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (Spo2Record record : records) {
                for (Map.Entry<Long, Integer> entry : record.details.entrySet()) {

                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_spo2_timestamp", 0);
                    Date lastSyncDate = CommonUtils.startOfDay(lastSyncRateTimeStamp == 0 ? new Date() : new Date(lastSyncRateTimeStamp));

                    if (longTimeStamp > lastSyncDate.getTime()) {

                        DataPoint.Builder pointBuilder = DataPoint.builder(spo2DataSource);
                        long pointTime = entry.getKey();
                        pointBuilder.setTimestamp(pointTime, TimeUnit.MILLISECONDS);
                        // The integer percentage is widened to float for the oxygen saturation
                        // field.
                        pointBuilder.setField(HealthFields.FIELD_OXYGEN_SATURATION, (float) entry.getValue().intValue());
                        // Supplemental oxygen flow is always written as 0.0.
                        pointBuilder.setField(HealthFields.FIELD_SUPPLEMENTAL_OXYGEN_FLOW_RATE, 0.0F);

                        dataPointList.add(pointBuilder.build());
                        // Same rule as the heart rate field: the last key added, in iteration
                        // order.
                        lastSpo2Timestamp = entry.getKey();
                    }
                }
            }


            DataSet.Builder dataSet = DataSet.builder(spo2DataSource);
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.add(point);
            }
            builder = dataSet.build();
        } catch (Exception e) {
            // On failure, the tag and exception are printed and null is returned.
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same flow for body temperature. The map already holds Float values, so each reading is
     * passed on without conversion.
     */
    public static DataSet temperatureDataSet(ArrayList<TemperatureRecord> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            DataType dataType = HealthDataTypes.TYPE_BODY_TEMPERATURE;

            final DataSource temperatureDataSource = new DataSource.Builder().setAppPackageName(applicationName).setDataType(dataType).setType(DataSource.TYPE_DERIVED).setStreamName("Temperature").build();

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (TemperatureRecord record : records) {
                for (Map.Entry<Long, Float> entry : record.details.entrySet()) {

                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Temperature keeps its own last-sync key.
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_temperature_timestamp", 0);
                    Date lastSyncDate = lastSyncRateTimeStamp == 0 ? CommonUtils.startOfDay(new Date()) : CommonUtils.startOfDay(new Date(lastSyncRateTimeStamp));
                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint.Builder build = DataPoint.builder(temperatureDataSource);
                        long pointTime = entry.getKey();
                        Objects.requireNonNull(build);
                        build.setTimestamp(pointTime, TimeUnit.MILLISECONDS);
                        float temperature = entry.getValue().floatValue();
                        build.setField(HealthFields.FIELD_BODY_TEMPERATURE, temperature);

                        dataPointList.add(build.build());
                        // The key of the last temperature point added.
                        lastTemperatureTimestamp = entry.getKey();
                    }
                }
            }


            DataSet.Builder dataSet = DataSet.builder(temperatureDataSource);
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.add(point);
            }
            builder = dataSet.build();
        } catch (Exception e) {
            // On failure, the tag and exception are printed and null is returned.
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same flow for blood pressure. Each BloodPressureDetails entry becomes one point carrying
     * both the systolic and the diastolic field.
     */
    public static DataSet bloodPressureDataSet(ArrayList<FitBloodPressure> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            DataType dataType = HealthDataTypes.TYPE_BLOOD_PRESSURE;

            final DataSource bloodPressureDataSource = new DataSource.Builder().setAppPackageName(applicationName).setDataType(dataType).setType(DataSource.TYPE_DERIVED).setStreamName("BP").build();

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (FitBloodPressure record : records) {
                for (Map.Entry<Long, BloodPressureDetails> entry : record.details.entrySet()) {
                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The blood pressure key is spelled with uppercase BP, unlike the other keys.
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_BP_timestamp", 0);
                    Date lastSyncDate = CommonUtils.startOfDay(lastSyncRateTimeStamp == 0 ? new Date() : new Date(lastSyncRateTimeStamp));

                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint.Builder pointBuilder = DataPoint.builder(bloodPressureDataSource);
                        long pointTime = entry.getKey();
                        pointBuilder.setTimestamp(pointTime, TimeUnit.MILLISECONDS);
                        // The int readings are cast to float for the HealthFields values; for
                        // example, 120/80 becomes 120.0 and 80.0.
                        pointBuilder.setField(HealthFields.FIELD_BLOOD_PRESSURE_SYSTOLIC, (float) entry.getValue().sbp);
                        pointBuilder.setField(HealthFields.FIELD_BLOOD_PRESSURE_DIASTOLIC, (float) entry.getValue().dbp);

                        dataPointList.add(pointBuilder.build());
                        // The key of the last blood pressure point added.
                        lastBloodPressureTimestamp = entry.getKey();
                    }
                }
            }


            DataSet.Builder dataSet = DataSet.builder(bloodPressureDataSource);
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.add(point);
            }
            builder = dataSet.build();
        } catch (Exception e) {
            // On failure, the tag and exception are printed and null is returned.
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }
}
