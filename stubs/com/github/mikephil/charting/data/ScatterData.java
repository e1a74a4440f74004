/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IScatterDataSet;

import java.util.List;

/** The data sets of a scatter chart. */
public class ScatterData extends ChartData<IScatterDataSet> {
    public ScatterData() {
    }

    public ScatterData(IScatterDataSet... dataSets) {
        super(dataSets);
    }

    public ScatterData(List<? extends IScatterDataSet> dataSets) {
        super(dataSets);
    }
}
