/*
 * Stand-in for Google Fit (com.google.android.gms:play-services-fitness), which is not served:
 * the members the app calls, under the library's names. Data is kept on the phone (Fitness's
 * store), per signed-in account, instead of being sent to Google.
 */
package com.google.android.gms.fitness.data;

import java.util.ArrayList;
import java.util.List;

/** The data points of one data source. */
public final class DataSet {
    private final DataSource dataSource;
    private final List<DataPoint> dataPoints = new ArrayList<>();

    private DataSet(DataSource dataSource) {
        this.dataSource = dataSource;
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

    public boolean isEmpty() {
        return dataPoints.isEmpty();
    }

    @Override
    public String toString() {
        return "DataSet{" + dataSource + " " + dataPoints + "}";
    }

    public static final class Builder {
        private final DataSet dataSet;
        private boolean built;

        private Builder(DataSource dataSource) {
            dataSet = new DataSet(dataSource);
        }

        /** Adds a point of this set's source; a point of another source is refused. */
        public Builder add(DataPoint dataPoint) {
            if (built) {
                throw new IllegalStateException("Builder should not be mutated after calling #build.");
            }
            if (!dataPoint.getDataSource().getStreamIdentifier().equals(dataSet.dataSource.getStreamIdentifier())) {
                throw new IllegalArgumentException("Conflicting data sources found " + dataPoint.getDataSource() + " vs " + dataSet.dataSource);
            }
            dataSet.dataPoints.add(dataPoint);
            return this;
        }

        public DataSet build() {
            if (built) {
                throw new IllegalStateException("DataSet#build() should only be called once.");
            }
            built = true;
            return dataSet;
        }
    }
}
