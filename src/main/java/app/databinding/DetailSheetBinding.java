/*
 * Fills a detail sheet from a Badge2, putting its name, description, date text and points into the
 * title, detail, time and subtitle views. setData stores the badge and sets dirty bit 0x1,
 * invalidateAll sets 0x2, and executeBindings reads the badge once under either bit and then
 * writes all four views. A null badge leads to null texts and zero points, so the points view is
 * hidden.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

import api.request.Badge2;
import app.util.AppUtils;
import androidx.databinding.adapters.TextViewBindingAdapter;

public final class DetailSheetBinding extends ButtonTextBinding {
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public long dirtyFlags = -1;

    public final TextView detailView;

    static {
        // Only slots 5 to 7 are looked up by id here; slots 1 to 4 hold the text views, which are
        // handed on by position in the private constructor.
        viewIndexes.put(R.id.data_layout, 5);
        viewIndexes.put(R.id.closeBtn, 6);
        viewIndexes.put(R.id.image_view, 7);
    }

    public DetailSheetBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, null, viewIndexes));
    }

    private DetailSheetBinding(DataBindingComponent bindingComponent, View view, Object[] objects) {
        super(bindingComponent, view, (ImageButton) objects[6], (ImageView) objects[7],
                (TextView) objects[1], (TextView) objects[3], (TextView) objects[2]);

        ((ConstraintLayout) objects[0]).setTag(null);
        this.detailView = (TextView) objects[4];
        this.detailView.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.timeView.setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void setData(Badge2 Data) {
        this.data = Data;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0x0L;
        }
        Badge2 item = this.data;
        // These defaults stand for a missing badge: null texts and 0 points, which the check below
        // turns into a hidden points view.
        int subtitleVisibility = 0;
        String timeString = null;
        int number = 0;
        String detailString = null;
        String titleString = null;
        if ((dirtyFlags & 0x3L) != 0) {
            if (item != null) {
                timeString = item.getDateText();
                detailString = item.description;
                // points is a boxed value; unboxing it only when it is non-null leaves a badge
                // without points at 0 instead of throwing.
                if (item.points != null) {
                    number = item.points;
                }
                titleString = item.name;
            }
            // the number view is hidden while the number is zero
            boolean invertedVisibility = number == 0;
            if ((dirtyFlags & 0x3L) != 0) {
                dirtyFlags |= invertedVisibility ? 0x8L : 0x4L;
            }
            // INVISIBLE rather than GONE keeps the view's space in the layout; for example, 0
            // points hides it and 25 points shows it.
            subtitleVisibility = invertedVisibility ? View.INVISIBLE : View.VISIBLE;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.detailView, detailString);
            TextViewBindingAdapter.setText(this.titleView, titleString);
            this.subtitleView.setVisibility(subtitleVisibility);
            // setStyledNumber still runs with 0 while the view is hidden.
            AppUtils.setStyledNumber(this.subtitleView, number);
            TextViewBindingAdapter.setText(this.timeView, timeString);
        }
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
