/*
 * Binds an Appreciation into a level detail layout. setViewModel stores the model and sets bit 1,
 * and invalidateAll sets bit 2. When either bit is set, executeBindings writes the model's id,
 * description, name, points and display value into five text views. levelText and nameText belong
 * to this class. titleText, subtitleText and valueText come from the superclass.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.dashboard.Appreciation;
import app.util.AppUtils;
import app.util.Appenders;
import com.titan.smartworld.R;

public final class LevelDetailBinding extends HeaderBinding {
    /**
     * Id map for slots 6 to 10. Slots 0 to 5 are found by binding tags, which the constructor then
     * clears.
     */
    public static final SparseIntArray viewIndexes = new SparseIntArray();

    public final TextView levelText;
    public final TextView nameText;
    public long dirtyFlags = -1L;

    public LevelDetailBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, null, viewIndexes));
    }

    private LevelDetailBinding(DataBindingComponent bindingComponent, View root, Object[] objArr) {
        super(bindingComponent, root, (ImageButton) objArr[7],
                (ConstraintLayout) objArr[6],
                (ImageView) objArr[9],
                (LinearLayout) objArr[10],
                (TextView) objArr[2],
                (TextView) objArr[4],
                (TextView) objArr[3]);
        // The layout view is type-checked but not kept
        FrameLayout layout = (FrameLayout) objArr[8];
        ((ConstraintLayout) objArr[0]).setTag(null);
        // As executeBindings shows, slot 1 receives the id text and slot 5 the description text.
        this.levelText = (TextView) objArr[1];
        this.levelText.setTag(null);
        this.nameText = (TextView) objArr[5];
        this.nameText.setTag(null);
        super.titleText.setTag(null);
        super.subtitleText.setTag(null);
        super.valueText.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        viewIndexes.put(R.id.data_layout, 6);
        viewIndexes.put(R.id.closeBtn, 7);
        viewIndexes.put(R.id.layout, 8);
        viewIndexes.put(R.id.image_view, 9);
        viewIndexes.put(R.id.level_view, 10);
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void executeBindings() {
        long j2;
        String name;
        String displayValueOrTimes;
        int points;
        String desc;
        String str;
        int visiblePoints = 0;
        synchronized (this) {
            // The flags are read and reset under the lock, so a setter that runs during this pass
            // keeps its bit for the next pass.
            long dirty = this.dirtyFlags;
            this.dirtyFlags = 0L;
            j2 = dirty;
        }
        Appreciation ap = this.viewModel;
        // 3 covers bit 1 (model set) and bit 2 (invalidateAll). Either one recomputes every value.
        if ((j2 & 3L) != 0) {
            if (ap != null) {
                String desc2 = ap.desc;
                int id = ap.id;
                name = ap.name;
                // displayValue is used when present. Otherwise a non-null, non-zero times is built
                // through Appenders from the character 'x' and that count. Anything else gives an
                // empty string.
                if (ap.displayValue == null) {
                    displayValueOrTimes = (ap.times != null && ap.times != 0) ? Appenders.fromChar('x').append(ap.times).toString() : "";
                } else {
                    displayValueOrTimes = ap.displayValue;
                }
                // A null points count is treated as 0, which hides the points view below.
                if (ap.points != null) {
                    points = ap.points.intValue();
                } else {
                    points = 0;
                }
                desc = desc2;
                str = String.valueOf(id);
            } else {
                // With no model, the texts become null, points is 0 and the level text shows "0".
                desc = null;
                displayValueOrTimes = null;
                name = null;
                points = 0;
                str = String.valueOf(0);
            }
            boolean inValid = points == 0;
            if ((j2 & 3L) != 0) {
                if (inValid) {
                    j2 |= 8L;
                } else {
                    j2 |= 4L;
                }
            }
            // 4 is View.INVISIBLE. For example, points 0 hides subtitleText but keeps its space.
            // Any non-zero count leaves visiblePoints at 0, which is View.VISIBLE.
            if (inValid) {
                visiblePoints = 4;
            }
        } else {
            displayValueOrTimes = null;
            str = null;
            points = 0;
            name = null;
            desc = null;
        }
        if ((j2 & 3L) != 0) {
            TextViewBindingAdapter.setText(this.levelText, str);
            TextViewBindingAdapter.setText(this.nameText, desc);
            TextViewBindingAdapter.setText(super.titleText, name);
            // Visibility is set before the number, so a hidden zero is still written into the
            // view.
            super.subtitleText.setVisibility(visiblePoints);
            AppUtils.setStyledNumber(super.subtitleText, points);
            TextViewBindingAdapter.setText(super.valueText, displayValueOrTimes);
        }
    }

    @Override
    public final void setViewModel(Appreciation appreciation) {
        // Sets bit 1 and notifies observers of the binding. requestRebind then schedules
        // executeBindings.
        super.viewModel = appreciation;
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        notifyChange();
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
