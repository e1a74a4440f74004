/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness.data;

import java.util.concurrent.TimeUnit;

/** One reading of a data source: a value per field of its type, at an instant or over a span. */
public final class DataPoint {
    private final DataSource dataSource;
    private final Value[] values;
    private long startTimeNanos;
    private long endTimeNanos;

    private DataPoint(DataSource dataSource) {
        this.dataSource = dataSource;
        int count = dataSource.getDataType().getFields().size();
        values = new Value[count];
        for (int i = 0; i < count; i++) {
            values[i] = new Value(dataSource.getDataType().getFields().get(i).getFormat());
        }
    }

    public static Builder builder(DataSource dataSource) {
        return new Builder(dataSource);
    }

    public DataSource getDataSource() {
        return dataSource;
    }

    public DataType getDataType() {
        return dataSource.getDataType();
    }

    public Value getValue(Field field) {
        return values[getDataType().indexOf(field)];
    }

    public long getStartTime(TimeUnit unit) {
        return unit.convert(startTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getEndTime(TimeUnit unit) {
        return unit.convert(endTimeNanos, TimeUnit.NANOSECONDS);
    }

    public long getTimestamp(TimeUnit unit) {
        return getEndTime(unit);
    }

    @Override
    public String toString() {
        return "DataPoint{" + java.util.Arrays.toString(values) + "@[" + startTimeNanos + ", " + endTimeNanos + "]}";
    }

    public static final class Builder {
        private final DataPoint point;
        private boolean built;

        private Builder(DataSource dataSource) {
            point = new DataPoint(dataSource);
        }

        public Builder setField(Field field, int value) {
            checkNotBuilt();
            point.getValue(field).setInt(value);
            return this;
        }

        public Builder setField(Field field, float value) {
            checkNotBuilt();
            point.getValue(field).setFloat(value);
            return this;
        }

        public Builder setTimestamp(long timestamp, TimeUnit unit) {
            checkNotBuilt();
            point.startTimeNanos = 0;
            point.endTimeNanos = unit.toNanos(timestamp);
            return this;
        }

        public Builder setTimeInterval(long startTime, long endTime, TimeUnit unit) {
            checkNotBuilt();
            point.startTimeNanos = unit.toNanos(startTime);
            point.endTimeNanos = unit.toNanos(endTime);
            return this;
        }

        public DataPoint build() {
            checkNotBuilt();
            built = true;
            return point;
        }

        private void checkNotBuilt() {
            if (built) {
                throw new IllegalStateException("DataPoint#build should not be called multiple times.");
            }
        }
    }
}
