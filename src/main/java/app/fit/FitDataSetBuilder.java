package app.fit;

import android.content.Context;
import android.content.SharedPreferences;

import app.util2.CommonUtils;

import com.google.android.gms.fitness.data.DataPoint;
import com.google.android.gms.fitness.data.DataSet;
import com.google.android.gms.fitness.data.DataType;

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

import o9.q_2;

import kotlin.jvm.internal.Intrinsics;

/**
 * Converts device records into Fit DataSets. Each method keeps only entries strictly newer than
 * the start of the day of that metric's stored sync timestamp, or of today when none is stored.
 */
public final class FitDataSetBuilder {

    /**
     * These fields are never reset; each keeps the last accepted key from any earlier call until a
     * later call accepts another.
     */
    public static long lastStepTimestamp;
    public static long lastHeartRateTimestamp;

    public static long lastSpo2Timestamp;
    public static long lastTemperatureTimestamp;
    public static long lastBloodPressureTimestamp;

    /**
     * Always null; every member here is static.
     */
    public static final FitDataSetBuilder instance = null;

    static {
        new Date();
    }

    /**
     * Unlike the other builders, nothing here is caught, so a missing sharedPreferences propagates
     * to the caller. An empty list yields an empty DataSet.
     */
    public static DataSet stepCountDataSet(ArrayList<StepsRecord> records, Context context) {
        Calendar cal = Calendar.getInstance(TimeZone.getTimeZone("UTC"));

        final String applicationName = context.getPackageName();
        y9.l_2 application = "com.google.android.gms".equals(applicationName) ? y9.l_2.A : new y9.l_2(applicationName);
        DataType dataType = DataType.D;
        q_2.l(dataType != null, "Must set data type");
        final y9.a_2 stepDataSource = new y9.a_2(dataType, 0, null, application, "step count");

        DataSet builder = new DataSet(stepDataSource);
        q_2.l(!false, "DataSet#build() should only be called once.");

        if (!records.isEmpty()) {
            Logger2.log("Creating a new data insert request.", null, 6);
            for (StepsRecord steps : records) {
                for (Map.Entry<Long, StepsDetails> entry : steps.details.entrySet()) {
                    long timeStamp = entry.getKey().longValue();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // The preference is read for every entry, not once per call, and the cutoff
                    // comes from it rather than from lastStepTimestamp.
                    long lastSyncStepTimestamp = sharedPreferences.getLong("sp_last_step_timestamp", 0);
                    // Example: a stored sync at 15:30 gives a cutoff at the start of that day, so
                    // every later point on that day is sent again. With no stored value, points
                    // from earlier days are dropped. A point exactly at the cutoff is excluded.
                    Date today = CommonUtils.startOfDay(lastSyncStepTimestamp == 0 ? new Date() : new Date(lastSyncStepTimestamp));
                    if (timeStamp > today.getTime()) {
                        cal.setTime(new Date(entry.getKey().longValue()));
                        long startTime = cal.getTimeInMillis();
                        // The point spans from its key to slotTime minutes later, e.g. a key at
                        // 10:00 with slotTime 15 covers 10:00 to 10:15.
                        cal.add(Calendar.MINUTE, steps.slotTime);
                        long endTime = cal.getTimeInMillis();
                        DataPoint point = new DataPoint(stepDataSource);
                        // The cast truncates stepsInSlot to int.
                        int stepCount = (int) entry.getValue().stepsInSlot;
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        y9.g_2 value = point.J(y9.c_2.E);
                        // The field must be INT32 before an int value is written into it.
                        q_2.l(value.z == 1, "Attempting to set an int value to a field that is not in INT32 format.  Please check the data type definition and use the right format.");
                        value.A = true;
                        // Int values are kept as raw bits in the float slot
                        value.B = Float.intBitsToFloat(stepCount);
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        Objects.requireNonNull(point);
                        // Times are stored in nanoseconds: 1 ms becomes 1,000,000 ns.
                        point.B = TimeUnit.MILLISECONDS.toNanos(startTime);
                        point.A = TimeUnit.MILLISECONDS.toNanos(endTime);
                        q_2.l(!false, "DataPoint#build should not be called multiple times.");
                        builder.i(point);
                        // Records the slot's start, not its end.
                        lastStepTimestamp = startTime;
                    }
                }
            }
        }

        return builder;
    }

    /**
     * Any exception, including a missing sharedPreferences, is caught and printed, and null is
     * returned instead of a partial DataSet.
     */
    public static DataSet heartRateDataSet(ArrayList<FitHeartRate> records, Context context) {
        DataSet builder = null;
        String tag = "SHEAF";

        try {
            final String applicationName = context.getPackageName();
            y9.l_2 application = "com.google.android.gms".equals(applicationName) ? y9.l_2.A : new y9.l_2(applicationName);
            DataType dataType = DataType.L;
            q_2.l(dataType != null, "Must set data type");

            final y9.a_2 heartRateDataSource = new y9.a_2(dataType, 1, null, application, "heart count");

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (FitHeartRate record : records) {
                for (Map.Entry<Long, Integer> entry : record.details.entrySet()) {

                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    // Same cutoff rule as steps, with the preference re-read for every entry.
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_hr_timestamp", 0);
                    Date lastSyncDate = lastSyncRateTimeStamp == 0 ? CommonUtils.startOfDay(new Date()) : CommonUtils.startOfDay(new Date(lastSyncRateTimeStamp));
                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint build = new DataPoint(heartRateDataSource);
                        long pointTime = entry.getKey();
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        Objects.requireNonNull(build);
                        // Only one timestamp is set here, while step points set both start and
                        // end.
                        build.A = TimeUnit.MILLISECONDS.toNanos(pointTime);
                        // The int reading is widened to float because the field must be FLOAT, as
                        // checked below.
                        float bpm = entry.getValue().intValue();
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        y9.g_2 value = build.J(y9.c_2.G);
                        q_2.l(value.z == 2,
                                "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
                        value.A = true;
                        value.B = bpm;
                        q_2.l(!false, "DataPoint#build should not be called multiple times.");

                        // Points are collected first and added to the DataSet only after the loop,
                        // so an exception mid-loop leaves no DataSet at all.
                        dataPointList.add(build);
                        lastHeartRateTimestamp = entry.getKey();
                    }
                }
            }


            DataSet dataSet = new DataSet(heartRateDataSource);
            q_2.l(!false, "Builder should not be mutated after calling #build.");
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.i(point);
            }
            q_2.l(!false, "DataSet#build() should only be called once.");
            builder = dataSet;
        } catch (Exception e) {
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same cutoff and catch rules as heartRateDataSet, but each point is built through the
     * DataPoint builder instead of setting fields directly.
     */
    public static DataSet spo2DataSet(ArrayList<Spo2Record> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            y9.l_2 application = "com.google.android.gms".equals(applicationName) ? y9.l_2.A : new y9.l_2(applicationName);
            DataType dataType = y9.d_2.c;
            q_2.l(dataType != null, "Must set data type");

            final y9.a_2 spo2DataSource = new y9.a_2(dataType, 1, null, application, "Spo2");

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

                        DataPoint.a_2 pointBuilder = new DataPoint.a_2(spo2DataSource);
                        long pointTime = entry.getKey();
                        // The key goes to the builder in milliseconds, unconverted.
                        pointBuilder.c(pointTime);
                        pointBuilder.b(y9.e_2.o, entry.getValue().intValue());
                        // This second field is written as 0.0 for every point.
                        pointBuilder.b(y9.e_2.s, 0.0F);

                        dataPointList.add(pointBuilder.a());
                        lastSpo2Timestamp = entry.getKey();
                    }
                }
            }


            DataSet dataSet = new DataSet(spo2DataSource);
            q_2.l(!false, "Builder should not be mutated after calling #build.");
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.i(point);
            }
            q_2.l(!false, "DataSet#build() should only be called once.");
            builder = dataSet;
        } catch (Exception e) {
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same cutoff and catch rules as heartRateDataSet; each float reading is passed through
     * unchanged.
     */
    public static DataSet temperatureDataSet(ArrayList<TemperatureRecord> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            y9.l_2 application = "com.google.android.gms".equals(applicationName) ? y9.l_2.A : new y9.l_2(applicationName);
            DataType dataType = y9.d_2.d;
            q_2.l(dataType != null, "Must set data type");

            final y9.a_2 temperatureDataSource = new y9.a_2(dataType, 1, null, application, "Temperature");

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (TemperatureRecord record : records) {
                for (Map.Entry<Long, Float> entry : record.details.entrySet()) {

                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_temperature_timestamp", 0);
                    Date lastSyncDate = lastSyncRateTimeStamp == 0 ? CommonUtils.startOfDay(new Date()) : CommonUtils.startOfDay(new Date(lastSyncRateTimeStamp));
                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint build = new DataPoint(temperatureDataSource);
                        long pointTime = entry.getKey();
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        Objects.requireNonNull(build);
                        build.A = TimeUnit.MILLISECONDS.toNanos(pointTime);
                        float temperature = entry.getValue().floatValue();
                        q_2.l(!false, "Builder should not be mutated after calling #build.");
                        y9.g_2 value = build.J(y9.e_2.z);
                        q_2.l(value.z == 2,
                                "Attempting to set an float value to a field that is not in FLOAT format.  Please check the data type definition and use the right format.");
                        value.A = true;
                        value.B = temperature;
                        q_2.l(!false, "DataPoint#build should not be called multiple times.");

                        dataPointList.add(build);
                        lastTemperatureTimestamp = entry.getKey();
                    }
                }
            }


            DataSet dataSet = new DataSet(temperatureDataSource);
            q_2.l(!false, "Builder should not be mutated after calling #build.");
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.i(point);
            }
            q_2.l(!false, "DataSet#build() should only be called once.");
            builder = dataSet;
        } catch (Exception e) {
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }

    /**
     * Same cutoff and catch rules as spo2DataSet; each point carries two values from one
     * BloodPressureDetails.
     */
    public static DataSet bloodPressureDataSet(ArrayList<FitBloodPressure> records, Context context) {
        DataSet builder = null;
        String tag = "SHAF ";

        try {
            final String applicationName = context.getPackageName();
            y9.l_2 application = "com.google.android.gms".equals(applicationName) ? y9.l_2.A : new y9.l_2(applicationName);
            DataType dataType = y9.d_2.a;
            q_2.l(dataType != null, "Must set data type");

            final y9.a_2 bloodPressureDataSource = new y9.a_2(dataType, 1, null, application, "BP");

            ArrayList<DataPoint> dataPointList = new ArrayList();

            for (FitBloodPressure record : records) {
                for (Map.Entry<Long, BloodPressureDetails> entry : record.details.entrySet()) {
                    long longTimeStamp = entry.getKey();
                    SharedPreferences sharedPreferences = AppUtils.sharedPreferences;
                    if (sharedPreferences == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("sharedPreferences");
                        throw null;
                    }
                    long lastSyncRateTimeStamp = sharedPreferences.getLong("sp_last_BP_timestamp", 0);
                    Date lastSyncDate = CommonUtils.startOfDay(lastSyncRateTimeStamp == 0 ? new Date() : new Date(lastSyncRateTimeStamp));

                    if (longTimeStamp > lastSyncDate.getTime()) {
                        DataPoint.a_2 pointBuilder = new DataPoint.a_2(bloodPressureDataSource);
                        long pointTime = entry.getKey();
                        pointBuilder.c(pointTime);
                        // sbp and dbp go into two separate fields of the same point, sharing one
                        // timestamp.
                        pointBuilder.b(y9.e_2.a, entry.getValue().sbp);
                        pointBuilder.b(y9.e_2.e, entry.getValue().dbp);

                        dataPointList.add(pointBuilder.a());
                        lastBloodPressureTimestamp = entry.getKey();
                    }
                }
            }


            DataSet dataSet = new DataSet(bloodPressureDataSource);
            q_2.l(!false, "Builder should not be mutated after calling #build.");
            Objects.requireNonNull(dataSet);

            Iterator iterator = dataPointList.iterator();

            while (iterator.hasNext()) {
                DataPoint point = (DataPoint) iterator.next();
                dataSet.i(point);
            }
            q_2.l(!false, "DataSet#build() should only be called once.");
            builder = dataSet;
        } catch (Exception e) {
            String msg = tag + e;
            System.out.println(msg);
        }

        return builder;
    }
}
