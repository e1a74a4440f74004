/*
 * Stand-in for MPAndroidChart (com.github.mikephil.charting), which is not served: a small
 * working replacement with the members the project calls; charts keep their data and draw it.
 */
package com.github.mikephil.charting.data;

import com.github.mikephil.charting.interfaces.datasets.IBarDataSet;

import java.util.List;

/** The entries of a bar chart. */
public class BarDataSet extends DataSet<BarEntry> implements IBarDataSet {
    private float barBorderWidth;
    private int barBorderColor = 0xFF000000;
    private int highLightColor = 0xFF000000;
    private String[] stackLabels = {};

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** The width in dp of the line around each bar; 0 draws none. */
    public void setBarBorderWidth(float width) {
        barBorderWidth = width;
    }

    public float getBarBorderWidth() {
        return barBorderWidth;
    }

    public void setBarBorderColor(int color) {
        barBorderColor = color;
    }

    public int getBarBorderColor() {
        return barBorderColor;
    }

    public void setHighLightColor(int color) {
        highLightColor = color;
    }

    public int getHighLightColor() {
        return highLightColor;
    }

    /** The names of a stacked bar's values, bottom up (the legend's entries). */
    public void setStackLabels(String[] labels) {
        stackLabels = labels;
    }

    public String[] getStackLabels() {
        return stackLabels;
    }
}
