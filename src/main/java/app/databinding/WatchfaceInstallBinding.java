/*
 * Binds a watch face install screen whose two Boolean toggles drive one image and one view's
 * visibility. Each setter stores its toggle, sets its dirty bit and requests a rebind.
 * executeBindings() snapshots and clears the bits, then recomputes only what the set bits cover:
 * the primary toggle (0x2) decides whether titleText shows, the secondary toggle (0x4) picks the
 * badgeIcon drawable, and 0x8 from invalidateAll() forces both. Every read and write of the flags
 * holds the binding's lock.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.DataBindingComponent;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;


/**
 * Slots 1 and 2 are not in the id map. They are the icon and the replace-name text, whose tags are
 * cleared in the constructor and which executeBindings() updates.
 */
public final class WatchfaceInstallBinding extends ToggleCardBinding  {

    /**
     * The ids use slots 3 to 15, and slot 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_10, 3);
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_45, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.line, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.title, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.watchface_view, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.guide_line_v_8, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_watch_face_name, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.cl_replace, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.tvHeaderText, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.tv_description, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.installed_watchface, 14);
        sViewsWithIds.put(com.titan.smartworld.R.id.install_btn, 15);
    }

    public WatchfaceInstallBinding(DataBindingComponent bindingComponent, View root) {
        // The 16 slots cover indices 0 through 15.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private WatchfaceInstallBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Nine views go to ToggleCardBinding in its parameter order: back button (4), cl_replace
        // (11), root (0), slot 1 image, install button (15), installed_watchface (14), slot 2
        // text, face name (10) and watchface_view (8).
        super(bindingComponent, root
            , (ImageView) bindings[4]
            , (ConstraintLayout) bindings[11]
            , (ConstraintLayout) bindings[0]
            , (ImageView) bindings[1]
            , (MaterialButton) bindings[15]
            , (ImageView) bindings[14]
            , (TextView) bindings[2]
            , (TextView) bindings[10]
            , (LinearLayout) bindings[8]
            );
        // Views without a field in the binding are still type-checked
        Guideline guideLineV8 = (Guideline) bindings[9];
        Guideline guidelineH10 = (Guideline) bindings[3];
        Guideline guidelineV45 = (Guideline) bindings[5];
        View line = (View) bindings[6];
        TextView title = (TextView) bindings[7];
        TextView tvDescription = (TextView) bindings[13];
        TextView tvHeaderText = (TextView) bindings[12];
        // Clears the plain tags on these three views now that mapping is done.
        this.contentLayout.setTag(null);
        this.badgeIcon.setTag(null);
        this.titleText.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        // Runs after the field initializer, so the flag becomes 0x8 and the first pass computes
        // both the icon and the visibility.
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Flag bits: 0x2 is primaryToggle, 0x4 is secondaryToggle, and 0x8 is set here.
                // 0x8 falls in both masks used by executeBindings(), so this forces the icon and the visibility
                // to be recomputed.
                mDirtyFlags = 0x8L;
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
    public final void setPrimaryToggle(java.lang.Boolean PrimaryToggle) {
        // The field is written before the locked flag update. executeBindings() takes the same
        // lock before reading it, so the pass sees the new value.
        this.primaryToggle = PrimaryToggle;
        synchronized(this) {
            // The OR keeps bits already pending: 0x8 from invalidateAll() plus 0x2 gives 0xa.
            mDirtyFlags |= 0x2L;
        }
        // notifyChange() tells this binding's observers that every property changed, and the
        // rebind request then schedules executeBindings().
        notifyChange();
        super.requestRebind();
    }
    @Override
    public final void setSecondaryToggle(java.lang.Boolean SecondaryToggle) {
        this.secondaryToggle = SecondaryToggle;
        synchronized(this) {
            // Bit 0x4 is read only through the 0xc mask, so this change refreshes the icon and
            // leaves the visibility alone.
            mDirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and the clear happen under one lock. A setter that runs during the pass
        // adds its bit to the cleared field and triggers another pass, so its change is not lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Drawable watchfaceIconDrawable = null;
        // The toggles are read once, after the flags were taken, so each branch uses a value at
        // least as new as the bits it saw.
        java.lang.Boolean primaryToggle = this.primaryToggle;
        java.lang.Boolean secondaryToggle = this.secondaryToggle;
        // 0xa is 0x2 | 0x8: the primary toggle changed, or invalidateAll() requested a full refresh.
        long primaryToggleDirty = dirtyFlags & 0xaL;
        // Applied only when 0xa bits are set, and in that case the branch below has already
        // decided between VISIBLE and GONE.
        int replaceNameVisibility = View.VISIBLE;
        if (primaryToggleDirty != 0) {
            // safeUnbox turns null into false, so an unset primary toggle hides titleText.
            boolean primaryToggleValue = ViewDataBinding.safeUnbox(primaryToggle);
            if (primaryToggleDirty != 0) {
                dirtyFlags |= primaryToggleValue ? 0x20L : 0x10L;
            }
            if (!primaryToggleValue) {
                replaceNameVisibility = View.GONE;
            }
        }
        // 0xc is 0x4 | 0x8, so this branch runs when the secondary toggle changed or a full
        // refresh was requested.
        long secondaryToggleDirty = dirtyFlags & 0xcL;
        if (secondaryToggleDirty != 0) {
            // Null is read as false here too, so an unset secondary toggle shows ic_watch_icon.
            boolean secondaryToggleValue = ViewDataBinding.safeUnbox(secondaryToggle);
            if (secondaryToggleDirty != 0) {
                dirtyFlags |= secondaryToggleValue ? 0x80L : 0x40L;
            }
            Context context;
            int drawableId;
            if (secondaryToggleValue) {
                context = this.badgeIcon.getContext();
                drawableId = com.titan.smartworld.R.drawable.ic_watchface_round;
            } else {
                context = this.badgeIcon.getContext();
                drawableId = com.titan.smartworld.R.drawable.ic_watch_icon;
            }
            // AppCompatResources loads the drawable through the icon view's own context, so that
            // context's theme applies.
            watchfaceIconDrawable = AppCompatResources.getDrawable(context, drawableId);
        }
        // For example, setSecondaryToggle(true) alone leaves 0x4. Since 0x4 & 0xc is nonzero,
        // ic_watchface_round is set, and since 0x4 & 0xa is 0, titleText keeps its visibility.
        if ((dirtyFlags & 0xcL) != 0) {
            this.badgeIcon.setImageDrawable(watchfaceIconDrawable);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // On the first pass the flags are 0x8 and primaryToggle is null, so the branch above
            // gives GONE and titleText starts hidden.
            this.titleText.setVisibility(replaceNameVisibility);
        }
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so the toggles cannot be set by variable id; callers use the
    // typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
