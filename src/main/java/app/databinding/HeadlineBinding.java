/*
 * Binds a two-view headline layout in which one TextView shows the name of a SupportedBand and
 * switches its size, font and colour on the band's selected flag. executeBindings() reads the band
 * from secondaryView, a TwoViewsBinding field, on each pass, while invalidateAll() and the
 * constructor only mark the binding dirty and request a rebind. No ids are mapped, so mapBindings
 * fills both of its slots from binding tags: slot 0 is the root and slot 1 is the text.
 */
package app.databinding;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import app.adapters.SupportedBand;
import app.sync2.AppHelpersKt;

public final class HeadlineBinding extends TwoViewsBinding {

    /**
     * executeBindings() reacts to bit 0x1 or 0x2 (mask 3), and invalidateAll() sets 0x2.
     */
    public long mDirtyFlags = -1L;

    /**
     * Holds the headline text from slot 1, which is the only view that executeBindings() writes.
     */
    public final TextView mboundView1;

    public HeadlineBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private HeadlineBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        ((ConstraintLayout) this.forgotUsernameLabel).setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        // Clears the binding tag the layout put on the text view, so the tag no longer carries
        // layout data.
        this.mboundView1.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        // Copies and then clears the flags under the lock, so a change made while binding sets new
        // bits and triggers another pass instead of being lost.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // When secondaryView is null the band is null, which gives the unselected styling and a
        // null name.
        SupportedBand band = (SupportedBand) (Object) this.secondaryView;
        float textSizeValue = 0f;
        boolean boolean1Value = false;
        String itemName = null;

        // Both the 0x2 set by invalidateAll() and a 0x1 bit pass this mask; for example, 0x2 & 3 =
        // 2, so the band is read and the text restyled.
        long dirtyFlagsExpression1 = dirtyFlags & 3;
        if (dirtyFlagsExpression1 != 0) {
            // With a null band, the text is set to null and the regular style is applied.
            boolean1Value = (band != null) ? band.selected : false;
            itemName = (band != null) ? band.name : null;
            if (dirtyFlagsExpression1 != 0) {
                if (boolean1Value) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4L;
                }
            }

            // A selected band gets very_big_text and any other gets big_text. getDimension returns
            // pixels, which is why setTextSize below uses COMPLEX_UNIT_PX, so the size is not
            // scaled a second time.
            textSizeValue = mboundView1.getResources().getDimension(boolean1Value
                    ? com.titan.smartworld.R.dimen.very_big_text
                    : com.titan.smartworld.R.dimen.big_text);
        }
        if ((dirtyFlags & 3) != 0) {
            // TextViewBindingAdapter.setText leaves the view alone when the new text equals the
            // current one, avoiding a needless relayout.
            TextViewBindingAdapter.setText(this.mboundView1, itemName);
            this.mboundView1.setTextSize(android.util.TypedValue.COMPLEX_UNIT_PX, textSizeValue);

            // Selected entries use the accent font and colour, others the regular ones
            TextView view = this.mboundView1;
            Context context = view.getContext();
            Context colorContext;
            int colorAttr;
            if (boolean1Value) {
                view.setTypeface(ResourcesCompat.getFont(context, com.titan.smartworld.R.font.oswald_medium));
                colorContext = view.getContext();
                colorAttr = com.titan.smartworld.R.attr.colorAccent;
            } else {
                view.setTypeface(ResourcesCompat.getFont(context, com.titan.smartworld.R.font.poppins_medium));
                colorContext = view.getContext();
                colorAttr = com.titan.smartworld.R.attr.colorOnPrimary;
            }
            // The attribute is resolved against the view's context and the result is passed
            // straight to setTextColor as a colour int.
            view.setTextColor(AppHelpersKt.resolveThemeAttribute(colorContext, colorAttr));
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
