package app.model;

import android.graphics.Color;

import java.util.List;

import f6.m_2;
import f6.s_2;
import f6.s_2.a_2;
import f6.t_2;

/**
 * Holds the display settings that the overrides below return; each field is public and can be
 * changed after construction.
 */
public final class HistoryData extends s_2 {

    public a_2 xValuePosition = a_2.INSIDE_SLICE;
    public a_2 yValuePosition = a_2.INSIDE_SLICE;
    public boolean drawValues = true;
    public int valueTextColor = Color.BLACK;
    public float valueTextSize = 18f;
    public float lineWidth = 1f;
    public float shiftDistance = 75f;
    public float holeRatio = 0.3f;
    public float ringRatio = 0.2f;

    /**
     * The entries and the second argument go straight to the superclass unchanged.
     */
    public HistoryData(List<t_2> entries, String vararg) {
        super(entries, vararg);
    }

    @Override public int M() {
        return valueTextColor;
    }

    @Override public a_2 a0() {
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

    @Override public a_2 S() {
        return yValuePosition;
    }

    @Override public float Q() {
        return lineWidth;
    }

    /**
     * The cast throws ClassCastException for an entry that is not a t_2. A null entry passes the
     * cast and is skipped, so O0 never receives null.
     */
    @Override public void M0(m_2 entry) {
        t_2 x = (t_2) entry;
        if (x != null) {
            O0(x);
        }
    }

    /**
     * Returns holeRatio, which defaults to 0.3.
     */
    @Override
    public float R() {
        return holeRatio;
    }

    @Override
    public float e0() {
        return ringRatio;
    }
}
