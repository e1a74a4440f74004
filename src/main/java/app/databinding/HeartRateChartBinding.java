/*
 * Binds a layout holding a line chart and a week scale. The view-id table tells mapBindings which
 * slots to fill, and the private constructor hands those two views to TwoViewsBinding. After that
 * the binding keeps only a dirty flag, since it has no variables to push into views.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.github.mikephil.charting.charts.LineChart;
import com.titan.smartworld.R;

import caldabex.reflex.widget.HeartRateWeekScale;

public final class HeartRateChartBinding extends TwoViewsBinding {
    /**
     * Maps view ids to slots in the array built by mapBindings; slot 0 is the root frame layout,
     * so the array has three slots.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

    static {
        VIEWS_WITH_IDS.put(R.id.line_chart, 1);
        VIEWS_WITH_IDS.put(R.id.scale, 2);
    }

    /**
     * Starts with every bit set; invalidateAll lowers it to 1, and executeBindings clears it to 0
     * without touching any view.
     */
    public long pendingFlags = -1L;

    public HeartRateChartBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        this(component, root, mapBindings(component, root, 3, null, VIEWS_WITH_IDS));
    }

    private HeartRateChartBinding(DataBindingComponent component, View root, Object[] os) {
        super(component, root, (LineChart) os[1],  (HeartRateWeekScale) os[2]);
        ((FrameLayout) os[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) { pendingFlags = 0L; }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) { return pendingFlags != 0L; }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) { pendingFlags = 1L; }
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
