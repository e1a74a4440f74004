/*
 * Binds three values to a profile screen: two strings and a nullable verified flag. Each setter
 * stores its value, sets its own bit (0x1, 0x2 or 0x4) and requests a rebind, and invalidateAll()
 * sets 0x8. executeBindings() takes and clears the mask under the lock and rewrites only the views
 * whose mask it hits. The flag drives the title visibility, the badge drawable and two
 * notification texts together, and each string drives one text view.
 */
package app.databinding;

import androidx.appcompat.content.res.AppCompatResources;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.titan.smartworld.R;
import caldabex.reflex.widget.CircleImageView;

public final class ProfileBinding3 extends ProfileBinding2  {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    /**
     * Starts with every bit set, so everything counts as pending until executeBindings() first clears the mask.
     */
    public long dirtyFlags = -1L;

    public ProfileBinding3(DataBindingComponent bindingComponent, View root) {
        // 18 slots. Slots 0 to 6 are the views whose tags the constructor clears, and slots 7 to
        // 17 come from indexByViewId.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, null, indexByViewId));
    }

    private ProfileBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (TextView) bindings[6],
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[12],
                (TextView) bindings[2],
                (ImageView) bindings[3],
                (TextView) bindings[4],
                (ConstraintLayout) bindings[15],
                (CircleImageView) bindings[13],
                (RecyclerView) bindings[17],
                (TextView) bindings[5],
                (TextView) bindings[1]);
        // Only slots 0 to 6 are reset here; the id-mapped slots 7 to 17 keep their tags.
        titleView.setTag(null);
        headerLayout.setTag(null);
        nameView.setTag(null);
        badgeView.setTag(null);
        subtitleView.setTag(null);
        footerText.setTag(null);
        emptyText.setTag(null);
        root
        .setTag(R.id.dataBinding, this);
        // Replaces the initial -1 with 0x8 alone. Every mask tested in executeBindings() includes 0x8, so the
        // first pass writes all views.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        // Values are read after the mask is taken. A setter that runs during the pass sets its bit
        // again, so hasPendingBindings() stays true and another pass follows.
        String userEmail = this.mEmail;
        String userName = this.mName;
        Boolean isVerified = this.mVerified;

        boolean verifiedValue = false;
        String stringValueNotification = null;
        int titleVisibility = 0;
        Drawable badgeDrawable = null;
        // This local shadows the footerText view field, so the view is reached as this.footerText
        // below.
        String footerText = null;

        // 0x4 is set by setVerified, 0x8 by a full invalidation
        if((dirtyFlags & 0xcL) != 0L){
            // safeUnbox turns a null flag into false, so null is shown the same as not verified.
            verifiedValue = ViewDataBinding.safeUnbox(isVerified);
            if((dirtyFlags & 0xcL) != 0L){
                dirtyFlags = verifiedValue ? dirtyFlags | 0x20L | 0x80L | 0x200L | 0x800L : dirtyFlags | 0x10L | 0x40L | 0x100L | 0x400L;
            }
            footerText = verifiedValue ? this.footerText.getResources().getString(R.string.turn_off_notification_btn)
                    : this.footerText.getResources().getString(R.string.turn_on_notification_btn);
            // 0 and 8 are View.VISIBLE and View.GONE, so the title is shown only when the flag is
            // true.
            titleVisibility = verifiedValue ? 0 : 8;
            badgeDrawable = AppCompatResources.getDrawable(this.badgeView.getContext(), verifiedValue ? R.drawable.ic_notification_enabled_filled
                    : R.drawable.ic_notification_disabled_filled);
            stringValueNotification = verifiedValue ? this.subtitleView.getResources().getString(R.string.turn_off_notification)
                    : this.subtitleView.getResources().getString(R.string.turn_on_notification);
        }
        // Example: setVerified(true) alone leaves mask 0x4. The title becomes visible, the badge
        // gets ic_notification_enabled_filled, and the texts read turn_off_notification and
        // turn_off_notification_btn. nameView and emptyText are untouched, since 0x4 & 0x9 and 0x4
        // & 0xa are both 0.
        if ((dirtyFlags & 0xcL) != 0L) {
            this.titleView.setVisibility(titleVisibility);
            this.badgeView.setImageDrawable(badgeDrawable);
            TextViewBindingAdapter.setText(this.subtitleView, stringValueNotification);
            TextViewBindingAdapter.setText(this.footerText, footerText);
        }
        // Mask 0x9 is hit by bit 0x1 from setName() or by the full-invalidation bit 0x8.
        if ((dirtyFlags & 0x9L) != 0L) {
                TextViewBindingAdapter.setText(this.nameView, userEmail);
        }
        // Mask 0xa is hit by bit 0x2 from setEmail() or by 0x8.
        if((dirtyFlags & 0xaL) != 0L){
                TextViewBindingAdapter.setText(this.emptyText, userName);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public final void setName(@Nullable String name) {
        // The value is stored before the bit is set under the lock. A executeBindings() that sees the bit
        // therefore also sees the value.
        this.mEmail = name;
        synchronized(this) {
            this.dirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    @Override
    public final void setEmail(@Nullable String email) {
        this.mName = email;
        synchronized(this) {
            this.dirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void  setVerified(@Nullable Boolean isVerified) {
        // Same order as the other setters: value first, then bit 0x4 under the lock, then notify
        // and rebind.
        this.mVerified = isVerified;
        synchronized(this) {
            this.dirtyFlags |= 0x4L;
        }
        notifyChange();
        requestRebind();
    }

  static {
        // Slots 7 to 17 are all located, but only 12, 13, 15 and 17 are passed to the superclass.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.id.guideline_v_05, 7);
        kViews.put(R.id.guideline_v_95, 8);
        kViews.put(R.id.guideline_h_05, 9);
        kViews.put(R.id.guideline_h_95, 10);
        kViews.put(R.id.profile_background, 11);
        kViews.put(R.id.edit_button, 12);
        kViews.put(R.id.profile_picture, 13);
        kViews.put(R.id.linearLayout, 14);
        kViews.put(R.id.notifications_container, 15);
        kViews.put(R.id.settings_label, 16);
        kViews.put(R.id.recycle_view, 17);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Every variable id is rejected, so values come in only through the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
