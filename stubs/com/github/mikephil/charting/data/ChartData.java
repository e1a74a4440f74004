/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.data;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The data sets one chart shows. */
public class ChartData<T extends DataSet<? extends Entry>> {
    protected final List<T> mDataSets = new ArrayList<>();

    public ChartData() {
    }

    @SafeVarargs
    public ChartData(T... dataSets) {
        mDataSets.addAll(Arrays.asList(dataSets));
    }

    public ChartData(List<T> dataSets) {
        mDataSets.addAll(dataSets);
    }

    public List<T> getDataSets() {
        return mDataSets;
    }

    public int getDataSetCount() {
        return mDataSets.size();
    }

    public T getDataSetByIndex(int index) {
        return mDataSets.get(index);
    }

    public void addDataSet(T dataSet) {
        mDataSets.add(dataSet);
    }

    public int getEntryCount() {
        int count = 0;
        for (T set : mDataSets) {
            count += set.getEntryCount();
        }
        return count;
    }
}
