/*
 * Binds the daily optimizer layout and renders four variables into it. Each typed setter stores
 * its value, sets one bit in mDirtyFlags (count 0x1, profile 0x2, selected 0x4, title 0x8) and
 * requests a rebind; invalidateAll sets 0x10 instead. executeBindings takes and clears the flags
 * under the lock, then updates only the views whose bit or 0x10 is set: caption and footer from
 * the Music profile, two visibilities from selected, one text from title and a styled count text.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import androidx.core.content.res.ResourcesCompat;

import androidx.databinding.adapters.TextViewBindingAdapter;

import androidx.databinding.DataBindingComponent;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.RelativeSizeSpan;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import api.request.Music;
import app.media.StyledTypefaceSpan;
import app.sync2.AppHelpersKt;
import com.titan.smartworld.R;
import caldabex.reflex.view.DailyOptimizerActiveTasks;
import caldabex.reflex.view.DailyOptimizerArticlesView;
import caldabex.reflex.view.DailyOptimizerGoalView;
import caldabex.reflex.view.DailyOptimizerView;

public final class FragmentDailyOptimizerBinding extends DailyOptimizerBinding {
  /**
   * The identified views take slots 7 to 29, since slot 0 is the root and slots 1 to 6 are left to
   * views that have no id in this table; that makes the 30 slots allocated below.
   */
  public static final SparseIntArray sViewsWithIds;

  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.swipe_container, 7);
    sViewsWithIds.put(R.id.scroll_view, 8);
    sViewsWithIds.put(R.id.guideline_v_07, 9);
    sViewsWithIds.put(R.id.guideline_v_93, 10);
    sViewsWithIds.put(R.id.dailyOptimizerView, 11);
    sViewsWithIds.put(R.id.dailyOptimizerGoalLayout, 12);
    sViewsWithIds.put(R.id.dailyOptimizerActiveTasks, 13);
    sViewsWithIds.put(R.id.dailyOptimizerArticlesView, 14);
    sViewsWithIds.put(R.id.musicLayout, 15);
    sViewsWithIds.put(R.id.music_for_you, 16);
    sViewsWithIds.put(R.id.music_for_you_text, 17);
    sViewsWithIds.put(R.id.music_play, 18);
    sViewsWithIds.put(R.id.music_play_text, 19);
    sViewsWithIds.put(R.id.music_play_icon, 20);
    sViewsWithIds.put(R.id.playerLayout, 21);
    sViewsWithIds.put(R.id.guideline_v_34, 22);
    sViewsWithIds.put(R.id.guideline_v_68, 23);
    sViewsWithIds.put(R.id.guideline_v_84, 24);
    sViewsWithIds.put(R.id.music_progress_bar, 25);
    sViewsWithIds.put(R.id.musicClose, 26);
    sViewsWithIds.put(R.id.album_art, 27);
    sViewsWithIds.put(R.id.musicDuration, 28);
    sViewsWithIds.put(R.id.musicPause, 29);
  }

  public FragmentDailyOptimizerBinding(final DataBindingComponent bindingComponent,
      final View view) {
    this(bindingComponent, view, mapBindings(bindingComponent, view, 30, null, sViewsWithIds));
  }

  // Receives the views mapped once by ViewDataBinding.j
  private FragmentDailyOptimizerBinding(final DataBindingComponent bindingComponent,
      final View view, final Object[] bindings) {
    super(bindingComponent, view
        , (ImageView) bindings[27],
        (TextView) bindings[6],
        (ImageView) bindings[3]
        , (TextView) bindings[4]
        , (ConstraintLayout) bindings[0], (DailyOptimizerActiveTasks) bindings[13]
        , (DailyOptimizerArticlesView) bindings[14], (DailyOptimizerGoalView) bindings[12], (DailyOptimizerView) bindings[11]
        , (ImageView) bindings[26],
        (TextView) bindings[28],
        (TextView) bindings[16]
        , (TextView) bindings[17]
        , (ConstraintLayout) bindings[15], (TextView) bindings[5]
        , (ImageView) bindings[29]
        , (LinearLayout) bindings[18], (ImageView) bindings[20]
        , (TextView) bindings[19]
        , (ProgressBar) bindings[25]
        , (ConstraintLayout) bindings[21], (ScrollView) bindings[8]
        , (SwipeRefreshLayout) bindings[7]
        , (TextView) bindings[1]
        , (TextView) bindings[2]
        );
    // Clears the tags of the bound views now that mapBindings has read them.
    this.caption.setTag(null);
    this.arrow.setTag(null);
    this.subtitle.setTag(null);
    this.contentLayout.setTag(null);
    this.footerText.setTag(null);
    this.minText.setTag(null);
    this.maxText.setTag(null);
    view.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // 0x10 lies outside the four setter bits, and every mask tested in executeBindings
        // includes it, so a full invalidation refreshes every bound view.
        mDirtyFlags = 16;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public void executeBindings() {
    // Copying the flags and zeroing the field under the lock means a setter that runs during the
    // view updates marks a fresh bit for the next pass instead of having it wiped.
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }

    Integer temp1 = this.count;
    Music temp2 = this.profile;
    Boolean temp3 = this.selected;
    String temp4 = this.title;
    // safeUnbox turns a null count into 0. Without bit 0x1 or 0x10 the value stays 0 and goes
    // unused, because the count text is rebuilt only under the same mask.
    int defaultMax = (dirtyFlags & 0x11L) != 0 ? ViewDataBinding.safeUnbox(temp1) : 0;
    String artistName = null; //caption
    String trackName = null; //footer text
    if ((dirtyFlags & 0x12L) != 0) {
      // A null profile leaves both strings null, and they are bound as null.
      if (temp2 != null) {
        trackName = temp2.trackName;
        artistName = temp2.artist;
      }
    }
    long flagsValue = (dirtyFlags & 0x14L);
    int visibilityValue = 0;
    if (flagsValue != 0) {
      // A null selected unboxes to false.
      boolean coreSetting = ViewDataBinding.safeUnbox(temp3);
      if ((dirtyFlags & 0x14L) != 0) {
        if (coreSetting) {
          dirtyFlags |= 0x40L;
        } else {
          dirtyFlags |= 0x20L;
        }
      }
      // 8 is View.GONE and 0 is View.VISIBLE: selected true hides the arrow and subtitle, while
      // false or null shows them.
      visibilityValue = coreSetting ? 8 : 0;
    }
    // Bit 0x2 (profile) or 0x10 (invalidate all) sends the artist to the caption and the track
    // name to the footer.
    if ((dirtyFlags & 0x12L) != 0) {
      TextViewBindingAdapter.setText(this.caption, artistName);
      TextViewBindingAdapter.setText(this.footerText, trackName);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      this.arrow.setVisibility(visibilityValue);
      this.subtitle.setVisibility(visibilityValue);
    }
    // A title change reaches only minText.
    if ((dirtyFlags & 0x18L) != 0) {
      TextViewBindingAdapter.setText(this.minText, temp4);
    }
    // Shows the count in the accent color followed by a smaller "Z"
    if ((dirtyFlags & 0x11) != 0) {
      TextView textView = this.maxText;
      // For example, a count of 12 gives "12" here, and the finished text reads 12Z with the Z at
      // half size.
      String targetText = String.valueOf(defaultMax);
      int maxFontSize = 1;
      // A relative size of 1 keeps the digits at the view's own text size.
      float maximumFontSize = (float) maxFontSize;
      SpannableString firstPartString = new SpannableString(targetText);
      firstPartString.setSpan(new RelativeSizeSpan(maximumFontSize), 0, firstPartString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The accent color is resolved from the theme of the view's context, so it follows the
      // active theme.
      int colorCode = AppHelpersKt.resolveThemeAttribute(textView.getContext(), R.attr.colorAccent);
      firstPartString.setSpan(new ForegroundColorSpan(colorCode), 0, firstPartString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      SpannableString secondPartString = new SpannableString("Z");
      secondPartString.setSpan(new RelativeSizeSpan(0.5f), 0, secondPartString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      Typeface tf1 = ResourcesCompat.getFont(textView.getContext(), R.font.oswald_semi_bold);
      secondPartString.setSpan(new StyledTypefaceSpan(tf1), 0, 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // The Z takes the theme's colorOnPrimary, unlike the digits, which use the accent color.
      colorCode = AppHelpersKt.resolveThemeAttribute(textView.getContext(), R.attr.colorOnPrimary);
      secondPartString.setSpan(new ForegroundColorSpan(colorCode), 0, secondPartString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      Typeface tf2 = ResourcesCompat.getFont(textView.getContext(), R.font.oswald_semi_bold);
      secondPartString.setSpan(new StyledTypefaceSpan(tf2), 0, secondPartString.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
      // concat keeps the spans of both strings, so one setText shows the two styles side by side.
      textView.setText(TextUtils.concat(firstPartString, secondPartString));
    }
  }
@Override
  public void setTitle(String Title) {
    // Each setter stores its value first and then ORs its bit under the lock. notifyChange then
    // tells observers that the binding's properties changed, and requestRebind schedules
    // executeBindings.
    this.title = Title;
    synchronized(this) {
        mDirtyFlags |= 0x8L;
    }
    notifyChange();
    requestRebind();
  }
  @Override
public void setSelected(Boolean selected) {
    this.selected = selected;
    synchronized(this) {
        // Bit 0x4 drives the arrow and subtitle visibility.
        mDirtyFlags |= 0x4L;
    }
    notifyChange();
    requestRebind();
  }
@Override
  public void setProfile(Music profile) {
    this.profile = profile;
    synchronized(this) {
        // Bit 0x2 selects the caption and footer update.
        mDirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }
@Override
  public void setCount(Integer count) {
    this.count= count;
    synchronized(this) {
        // Bit 0x1 selects the rebuild of the count text.
        mDirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // Returns false for every id, so values reach this binding only through the typed setters
    // above.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static FragmentDailyOptimizerBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil builds the generated binding for fragment_daily_optimizer, and with
    // attachToParent false the root comes back detached.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_daily_optimizer, parent, attachToParent);
  }
}
