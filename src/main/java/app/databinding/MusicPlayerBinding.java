/*
 * Binds one music row to a Music model. The model's artist, name and position become three texts,
 * and its playlist flag picks an add or a minus icon. setViewModel() stores the model, sets bit 0
 * and asks for a rebind, while invalidateAll() sets bit 1. executeBindings() takes and clears the
 * flags under the lock. Then, if either bit was set, it reads the model and pushes every value to
 * the views.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import api.request.Music;

public final class MusicPlayerBinding
  extends BandSyncBinding
{
  /**
   * Slots 5 to 12 come from view ids. Slots 0 to 4 are the views the layout tags for binding,
   * which is why five tags are cleared in the constructor.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    viewIdMap.put(com.titan.smartworld.R.id.cardViewLayout, 5);
    viewIdMap.put(com.titan.smartworld.R.id.album_art, 6);
    viewIdMap.put(com.titan.smartworld.R.id.cl_layout, 7);
    viewIdMap.put(com.titan.smartworld.R.id.media_controls_all, 8);
    viewIdMap.put(com.titan.smartworld.R.id.guideline_v_25, 9);
    viewIdMap.put(com.titan.smartworld.R.id.musicPlay, 10);
    viewIdMap.put(com.titan.smartworld.R.id.musicDuration, 11);
    viewIdMap.put(com.titan.smartworld.R.id.progress_bar, 12);
  }
  
  public MusicPlayerBinding(DataBindingComponent bindingComponent, View root) {
    // Thirteen slots in all: five tagged views plus the eight ids in viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdMap));
  }

  private MusicPlayerBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
    super(bindingComponent, root, (ImageView)views[2], (ImageView)views[6], (TextView)views[4], (TextView)views[11], (ConstraintLayout)views[0], (ImageView)views[10], (ProgressBar)views[12], (TextView)views[3], (TextView)views[1]);
    ImageView iconView = (ImageView)views[2];
    ImageView albumArt = (ImageView)views[6];
    TextView titleView = (TextView)views[4];
    CardView cardView = (CardView)views[5];
    ConstraintLayout contentLayout = (ConstraintLayout)views[7];
    Guideline guideline = (Guideline)views[9];
    ConstraintLayout controlsLayout = (ConstraintLayout)views[8];
    this.icon.setTag(null);
    this.titleText.setTag(null);
    this.contentLayout.setTag(null);
    this.valueText.setTag(null);
    this.unitText.setTag(null);
    // Registers this binding on the root under the dataBinding id so the library can find it from
    // that view.
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }
  
  // Bit 0 marks a new view model, bit 1 a full invalidation; bits 2 and 3 record which icon was chosen.
  @Override
  public final void executeBindings()
  {
    long flags;
    synchronized (this)
    {
      flags = this.dirtyFlags;
      this.dirtyFlags = 0L;
    }
    // The model is read once into a local, so all four values come from the same model even if
    // setViewModel() runs during the rebind.
    Music music = this.viewModel;
    long modelFlags = flags & 3L;
    String trackName = null;
    Drawable iconDrawable = null;
    String artist;
    String positionText;
    if (modelFlags != 0L)
    {
      boolean added = false;
      int position;
      // A null model leaves artist and name null and the position 0. The texts are then cleared,
      // the position reads "0", and the add icon is shown.
      if (music != null)
      {
        position = music.position;
        trackName = music.name;
        artist = music.artist;
        added = music.playlist;
      }
      else
      {
        artist = null;
        position = 0;
      }
      if (modelFlags != 0L) {
        flags |= added ? 8L : 4L;
      }
      // For example, a position of 3 becomes "3".
      positionText = Integer.toString(position);
      // A model with playlist true shows ic_minus, and any other case shows ic_add. The drawable
      // is resolved with the icon view's own context, so that context's theme applies.
      iconDrawable = androidx.core.content.ContextCompat.getDrawable(this.icon.getContext(), added ? com.titan.smartworld.R.drawable.ic_minus : com.titan.smartworld.R.drawable.ic_add);
    }
    else
    {
      trackName = null;
      positionText = null;
      artist = null;
    }
    // The views are written only when bit 0 or bit 1 was set. For example, flags of 2 from
    // invalidateAll() pass this test.
    if ((flags & 3L) != 0L)
    {
      this.icon.setImageDrawable(iconDrawable);
      // The pairing is artist to titleText, track name to valueText and position to unitText.
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.titleText, artist);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.valueText, trackName);
      androidx.databinding.adapters.TextViewBindingAdapter.setText(this.unitText, positionText);
    }
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      if (this.dirtyFlags != 0L) {
        return true;
      }
      return false;
    }
  }
  
  /**
   * Sets bit 1 alone, so the next executeBindings() rebinds every view from the current model.
   */
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 2L;
    }
    requestRebind();
  }
  
  @Override
  public final void setViewModel(Music viewModel)
  {
    // The field is written before the lock is taken. The bit set after it makes the next executeBindings() read
    // the new value.
    this.viewModel = viewModel;
    synchronized (this)
    {
      this.dirtyFlags |= 1L;
    }
    // notifyChange() tells this binding's registered listeners that it changed, and
    // requestRebind() then schedules executeBindings().
    notifyChange();
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable ids are handled here; the model arrives only through setViewModel().
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
