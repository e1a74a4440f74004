/*
 * Binds one api.request.Music entry onto a playlist row, putting its artist, name and duration
 * into three text views. setViewModel or invalidateAll sets a dirty bit and requests a rebind.
 * executeBindings then takes the bits, reads the model once and writes the texts. The views are
 * pulled from a 16-slot array by mapBindings and handed to StatusItemBinding's constructor, which
 * holds the fields used here.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;


import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.titan.smartworld.R;

public final class ItemMusicPlaylistBinding extends StatusItemBinding {
    /**
     * Ids fill slots 4 to 15. Slots 0 to 3 come from the tagged views whose tags the constructor
     * clears below.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_50, 4);
        sViewsWithIds.put(R.id.handle, 5);
        sViewsWithIds.put(R.id.cardViewLayout, 6);
        sViewsWithIds.put(R.id.album_art, 7);
        sViewsWithIds.put(R.id.remove_playlist, 8);
        sViewsWithIds.put(R.id.media_controls_playlist, 9);
        sViewsWithIds.put(R.id.guideline_h_90, 10);
        sViewsWithIds.put(R.id.guideline_v_20, 11);
        sViewsWithIds.put(R.id.music_play, 12);
        sViewsWithIds.put(R.id.song_details, 13);
        sViewsWithIds.put(R.id.progress_bar, 14);
        sViewsWithIds.put(R.id.music_duration, 15);
    }

    public ItemMusicPlaylistBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, null, sViewsWithIds));
    }
    private ItemMusicPlaylistBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow StatusItemBinding's constructor order, not slot order; slot 0, the root
        // ConstraintLayout, goes in sixth. Slots 4, 6, 10, 11 and 13 are mapped but not passed on.
        super(bindingComponent, root
            , (android.widget.ImageView) bindings[7]
            , (android.widget.TextView) bindings[3]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[9]
            , (android.widget.TextView) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.ImageView) bindings[12]
            , (android.widget.ProgressBar) bindings[14]
            , (android.widget.ImageView) bindings[8]
            );
        this.captionText.setTag(null);
        this.actionContainer.setTag(null);
        this.titleText.setTag(null);
        this.actionText.setTag(null);
        root.setTag(R.id.dataBinding, this);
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
        long dirtyFlags = 0;
        // Taking and zeroing the flags inside the lock means a setViewModel call made during the
        // update keeps its bit for the next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String viewModelAlbumName = null;
        java.lang.String viewModelSongArtistName = null;
        java.lang.Integer viewModelSongDuration = null;
        java.lang.String viewModelSongDurationString = null;
        api.request.Music viewModel = this.viewModel;

        if ((dirtyFlags & 0x3L) != 0) {
                // With a null model, artist and name stay null and their texts clear. The duration
                // still shows "0", because safeUnbox turns the null Integer into 0.
                if (viewModel != null) {
                    // read viewModel.songName
                    viewModelAlbumName = viewModel.name;
                    // read viewModel.songDuration
                    viewModelSongDuration = (int) viewModel.duration;
                    // read viewModel.songArtistName
                    viewModelSongArtistName = viewModel.artist;
                }


                // read (viewModel.songDuration)
                viewModelSongDurationString = (java.lang.Integer.toString(ViewDataBinding.safeUnbox(viewModelSongDuration)));
        }
        // The duration is printed as a plain number with no minute or second formatting. Example:
        // a duration of 215 shows as "215".
        if ((dirtyFlags & 0x3L) != 0) {
            TextViewBindingAdapter.setText(this.captionText, viewModelSongArtistName);
            TextViewBindingAdapter.setText(this.titleText, viewModelAlbumName);
            TextViewBindingAdapter.setText(this.actionText, viewModelSongDurationString);
        }
    }

    @Override
    public final void setViewModel(@Nullable api.request.Music ViewModel) {
        // The model is stored before the lock and bit 0x1 is set inside it. notifyChange then
        // alerts observers, and requestRebind schedules executeBindings.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyChange();
        requestRebind();
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;

  /**
   * Always false, so binding by variable id does nothing here; the model can only be set through
   * setViewModel.
   */
  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
