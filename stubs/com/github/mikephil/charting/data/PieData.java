/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.data;

import java.util.List;

/** The data sets of a pie chart. */
public class PieData extends ChartData<PieDataSet> {
    public PieData() {
    }

    public PieData(PieDataSet... dataSets) {
        super(dataSets);
    }

    public PieData(List<? extends PieDataSet> dataSets) {
        super(dataSets);
    }
}
