/*
 * Binds a music player strip whose one bound view is a title TextView passed to TitleOnlyBinding.
 * The constructor maps ten slots: the root ConstraintLayout at 0, the title at 1, and eight
 * id-only views at 2 to 9. It clears the layout tags on root and title, then registers this
 * binding. executeBindings takes and clears the flags under the lock and, when bits in mask 3 were
 * set, writes its local title string to titleView through TextViewBindingAdapter.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.titan.smartworld.R;

public final class MusicPlayerBinding3 extends TitleOnlyBinding {

    /**
     * Views without expressions fill slots 2 to 9. The title in slot 1 is not listed because
     * mapBindings finds it through its binding tag instead.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guideline_v_34, 2);
        sViewsWithIds.put(R.id.guideline_v_68, 3);
        sViewsWithIds.put(R.id.guideline_v_84, 4);
        sViewsWithIds.put(R.id.seekBar, 5);
        sViewsWithIds.put(R.id.musicClose, 6);
        sViewsWithIds.put(R.id.album_art, 7);
        sViewsWithIds.put(R.id.song_duration, 8);
        sViewsWithIds.put(R.id.musicPause, 9);
    }

    public long dirtyFlags = -1;

    public MusicPlayerBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }

    // Maps the layout's views once and hands them to the base binding.
    private MusicPlayerBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only the title, cast from slot 1, goes to the base class. Seekbar, album art, duration
        // and the buttons stay in the mapped array and are not kept.
        super(bindingComponent, root,
                (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        titleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x2 is the invalidate bit; with no variables, it is the only nonzero value this
            // class ever assigns after construction.
            dirtyFlags = 0x2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        long flags;

        // Reading and zeroing under the lock keeps hasPendingBindings consistent with the pass
        // that is running.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0;
        }

        String title = null;

        if ((flags & 3) != 0) {
            TextViewBindingAdapter.setText(titleView, title);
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
