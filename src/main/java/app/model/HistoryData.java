/*
 * Pie chart data set that keeps its styling in public mutable fields, so callers can adjust value
 * text colour and size, value positions, hole and ring ratios and line width on the instance. Each
 * short-named override returns one of these fields, and M0 narrows a generic Entry to PieEntry
 * before handing it on to O0.
 */
package app.model;

import android.graphics.Color;

import java.util.List;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieDataSet.ValuePosition;
import com.github.mikephil.charting.data.PieEntry;

public final class HistoryData extends PieDataSet {

    /**
     * Both position fields default to inside the slice; a0 reports this one and S reports the
     * other.
     */
    public ValuePosition xValuePosition = ValuePosition.INSIDE_SLICE;
    public ValuePosition yValuePosition = ValuePosition.INSIDE_SLICE;
    public boolean drawValues = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 18f;
    public float lineWidth = 1f;
    /**
     * p0 returns this field's current value on each call, so a later assignment is seen by the
     * next call.
     */
    public float shiftDistance = 75f;
    public float holeRatio = 0.3f;
    public float ringRatio = 0.2f;

    public HistoryData(List<PieEntry> entries, String vararg) {
        super(entries, vararg);
    }

    @Override public int M() {
        return valueTextColor;
    }

    @Override public ValuePosition a0() {
        return xValuePosition;
    }

    @Override public boolean b0() {
        return drawValues;
    }

    @Override public void H() {
    }

    @Override public void e() {
    }

    @Override public float m0() {
        return valueTextSize;
    }

    @Override public float p0() {
        return shiftDistance;
    }

    @Override public ValuePosition S() {
        return yValuePosition;
    }

    @Override public float Q() {
        return lineWidth;
    }

    /**
     * The cast throws ClassCastException for an entry that is not a PieEntry. A null entry passes the
     * cast and is skipped, so O0 never receives null.
     */
    @Override public void M0(Entry entry) {
        PieEntry x = (PieEntry) entry;
        if (x != null) {
            O0(x);
        }
    }

    @Override
    public float R() {
        return holeRatio;
    }

    @Override
    public float e0() {
        return ringRatio;
    }
}
