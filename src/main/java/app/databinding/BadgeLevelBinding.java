/*
 * Binds a title, a subtitle and a count and index pair to a screen of badge and level lists. Each
 * setter stores its value, ORs its own bit into dirtyFlags and requests a rebind: 0x1 for
 * subtitle, 0x2 for index, 0x4 for count, 0x8 for title, and 0x10 for a full invalidate.
 * executeBindings copies and clears the flags, then rewrites only the text views whose mask has a
 * set bit. The count and index become one SpannableString, with a size, font and color for each
 * part. Extra fields expose the inherited views under this screen's own names.
 */
package app.databinding;

import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.settings.MiscUtils;
import app.media.StyledTypefaceSpan;
import app.sync2.AppHelpersKt;

public final class BadgeLevelBinding extends SettingsListBinding { // ViewDataBinding

    /**
     * Slots 1 to 3 are not listed, so mapBindings fills them from the layout's binding tags; slot
     * 0 is the root.
     */
    public static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(com.titan.smartworld.R.id.back_button, 4);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_v_45, 5);
        sViewsWithIds.put(com.titan.smartworld.R.id.guideline_h_30, 6);
        sViewsWithIds.put(com.titan.smartworld.R.id.line, 7);
        sViewsWithIds.put(com.titan.smartworld.R.id.icon, 8);
        sViewsWithIds.put(com.titan.smartworld.R.id.title, 9);
        sViewsWithIds.put(com.titan.smartworld.R.id.gained_layout, 10);
        sViewsWithIds.put(com.titan.smartworld.R.id.lost_layout, 11);
        sViewsWithIds.put(com.titan.smartworld.R.id.badgeTv, 12);
        sViewsWithIds.put(com.titan.smartworld.R.id.remainingTv, 13);
        sViewsWithIds.put(com.titan.smartworld.R.id.badgesRv, 14);
        sViewsWithIds.put(com.titan.smartworld.R.id.levelTv, 15);
        sViewsWithIds.put(com.titan.smartworld.R.id.levelRv, 16);
    }

    /**
     * executeBindings writes this.title into this view.
     */
    @NonNull
    public final TextView subtitleView;
    /**
     * executeBindings writes this.subtitle into this view.
     */
    @NonNull
    public final TextView labelView2;
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces it with 0x10.
     */
    public long dirtyFlags = -1L;
    public static final int STATIC_ID = 0;
    /**
     * The badges screen's names for the views: back (mainButton), the remaining-badges link that
     * opens the details (moreButton), the badges and levels lists and the root.
     */
    public final ImageView mainButton;
    public final AppCompatTextView moreButton;
    public final RecyclerView badgesList;
    public final RecyclerView levelsList;
    public final ConstraintLayout container;

    public BadgeLevelBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Seventeen slots hold indices 0 through 16.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private BadgeLevelBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ImageView) bindings[4], //ivBack
                (RecyclerView) bindings[14], //badgesRv
                (ConstraintLayout) bindings[0], //root
                (RecyclerView) bindings[16], //levelRv
                (TextView) bindings[1], //labelText
                (AppCompatTextView) bindings[13] //remainingTV
        );
        // These aliases copy inherited fields that super(...) has just filled, so each pair of
        // names reaches the same view.
        this.mainButton = imageView;
        this.moreButton = captionView;
        this.badgesList = primaryList;
        this.levelsList = secondaryList;
        this.container = rootLayout;
        this.rootLayout.setTag(null);
        // Slots 2 and 3 come from binding tags and are kept here instead of being passed to the
        // superclass.
        this.subtitleView = (TextView) bindings[2];
        this.subtitleView.setTag(null);
        this.labelView2 = (TextView) bindings[3];
        this.labelView2.setTag(null);
        this.labelView.setTag(null);
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // object to each variable
        long dirtyFlags;
        synchronized (this) {
            // Copying and clearing under the lock keeps a setter that runs during this pass from
            // losing its bit.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String hasTitle = this.subtitle;
        Integer index = this.index;
        Integer count = this.count;
        java.lang.String hasIcon = this.title;

        // A subtitle change (0x1) or an invalidate (0x10) rewrites labelView2.
        boolean hasIconJavaLangString = (dirtyFlags & 0x11L) != 0;
        // An index change (0x2), a count change (0x4) or an invalidate rebuilds the whole count
        // text, so changing either number redraws both.
        boolean hasTitleInt0 = (dirtyFlags & 0x16L) != 0;
        // A title change (0x8) or an invalidate rewrites subtitleView.
        boolean hasTitleAndroidViewViewOnClickListener = (dirtyFlags & 0x18L) != 0;

        // give each variable value
        int indexUnboxed = 0;
        int countUnboxed = 0;
        if (hasTitleInt0) {
            // safeUnbox turns a null Integer into 0, so an unset count or index shows as 0.
            indexUnboxed = ViewDataBinding.safeUnbox(index);
            countUnboxed = ViewDataBinding.safeUnbox(count);
        }

        if (hasTitleAndroidViewViewOnClickListener) {
            TextViewBindingAdapter.setText(this.subtitleView, hasIcon);
        }

        // update view from values
        if (hasIconJavaLangString) {
            TextViewBindingAdapter.setText(this.labelView2, hasTitle);
        }
        if (hasTitleInt0) {
            // count, separator, index and label, each with its own size, font and color
            TextView view = this.labelView;
            SpannableString countText = new SpannableString(String.valueOf(countUnboxed));
            // Span flag 33 is Spanned.SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at either edge
            // does not take the span; every span below uses the same flag.
            SpannableString separatorText = MiscUtils.applySpan(countText, new RelativeSizeSpan(1.0F), 0, 33, "/\n");
            // The half-size span covers the whole string that applySpan returned.
            separatorText.setSpan(new RelativeSizeSpan(0.5F), 0, separatorText.length(), 33);
            SpannableString indexText = new SpannableString(String.valueOf(indexUnboxed));
            indexText.setSpan(new RelativeSizeSpan(0.4F), 0, indexText.length(), 33);
            Typeface oswald = ResourcesCompat.getFont(view.getContext(), com.titan.smartworld.R.font.oswald_regular);
            indexText.setSpan(new StyledTypefaceSpan(oswald), 0, indexText.length(), 33);
            SpannableString earnedText = new SpannableString("Z Earned");
            earnedText.setSpan(new RelativeSizeSpan(0.25F), 0, earnedText.length(), 33);
            Context context = view.getContext();
            // The color is resolved from the view's theme on each pass, so the label follows the
            // theme of its context.
            int color = AppHelpersKt.resolveThemeAttribute(context, com.titan.smartworld.R.attr.colorOnPrimary);
            earnedText.setSpan(new ForegroundColorSpan(color), 0, earnedText.length(), 33);
            Typeface poppins = ResourcesCompat.getFont(view.getContext(), com.titan.smartworld.R.font.poppins_medium);
            earnedText.setSpan(new StyledTypefaceSpan(poppins), 0, earnedText.length(), 33);
            // For count 12 and index 4, the text is "12", then the applySpan result at half size,
            // then "4" at 0.4 size in Oswald, then "Z Earned" at 0.25 size in Poppins, tinted with
            // colorOnPrimary.
            view.setText(TextUtils.concat(countText, separatorText, indexText, earnedText));
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 16 is 0x10, a bit no setter uses. It falls in all three masks that executeBindings
            // checks, so all three text views are refreshed.
            dirtyFlags = 16;
        }
        requestRebind();
    }

    @Override
    public final void setTitle(@Nullable String Title) {
        this.title = Title;
        synchronized (this) {
            // Bit 0x8 is only in the 0x18 mask, so only subtitleView is rewritten.
            dirtyFlags |= 0x8L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setSubtitle(@Nullable java.lang.String subtitle) {
        this.subtitle = subtitle;
        synchronized (this) {
            // Bit 0x1 is only in the 0x11 mask, so only labelView2 is rewritten.
            dirtyFlags |= 0x1L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setCount(@Nullable Integer count) {
        this.count = count;
        synchronized (this) {
            // Like 0x2 from setIndex, this bit feeds the 0x16 mask and rebuilds the count text.
            dirtyFlags |= 0x4L;
        }
        notifyChange();
        super.requestRebind();
    }

    @Override
    public final void setIndex(@Nullable Integer index) {
        this.index = index;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyChange();
        super.requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id; callers must use the typed setters.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // Field changes never trigger a rebind here.
    return false;
  }
}
