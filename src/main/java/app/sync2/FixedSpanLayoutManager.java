package app.sync2;

import android.content.Context;

import androidx.recyclerview.widget.x_2;

/**
 * Both overrides return the spanCount fixed at construction.
 */
public final class FixedSpanLayoutManager extends x_2 {
    public final int spanCount;

    public FixedSpanLayoutManager(int spanCount, Context context) {
        super(context);
        this.spanCount = spanCount;
    }

    @Override
    public final int j() {
        return this.spanCount;
    }

    @Override
    public final int k() {
        return this.spanCount;
    }
}
