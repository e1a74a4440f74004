package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


import com.titan.smartworld.R;

import caldabex.reflex.widget.LoadingIcon;

public final class LoadingStatusBinding extends LoadingBinding {

  public static final SparseIntArray sViewsWithIds;

  /**
   * All bits start set, so the first executeBindings() finds both the title and the message bits and writes both
   * views.
   */
  public long mDirtyFlags = -1L;

  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.loadingIcon, 3);
  }

  public LoadingStatusBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
    // Only the icon has an id entry. Slots 1 and 2 hold the message and title views without ids,
    // so the size is 4.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
  }

  private LoadingStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 
    (LoadingIcon) bindings[3],
    (TextView) bindings[2],
    (TextView) bindings[1]
    );
    ((ConstraintLayout) bindings[0]).setTag(null);
    this.titleView.setTag(null);
    this.messageView.setTag(null);
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags = 0;
    synchronized (this) {
      // The flags are copied and cleared under the lock. A setter that runs while the views update
      // then leaves a fresh bit for the next pass instead of losing its change.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    String message = this.message;
    String title = this.title;

    // setMessage sets 0x1, setTitle sets 0x2 and invalidateAll() sets 0x4. The message reacts to 0x1 or 0x4,
    // the title to 0x2 or 0x4. Example: after only setMessage the flags are 0x1, and 0x1 & 0x6 is
    // 0, so the title is left alone.
    long dirtyFlagsOrMessage = dirtyFlags & 0x5L;
    long dirtyFlagsOrTitle = dirtyFlags & 0x6L;
    if (dirtyFlagsOrTitle != 0) {
        TextViewBindingAdapter.setText(this.titleView, title);
    }
    if (dirtyFlagsOrMessage != 0) {
        TextViewBindingAdapter.setText(this.messageView, message);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;  
            }
        }
    return false;
  }

  @Override
  public final void invalidateAll() {
        synchronized (this) {
                this.mDirtyFlags = 0x4L;
        }
        requestRebind();
  }

    @Override
    public final void setTitle(@Nullable String Title) {
        // The field is written before the bit is set, so any executeBindings() that sees the bit also reads the
        // new title.
        this.title = Title;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyChange();
        requestRebind();
    }

    @Override
    public final void setMessage(@Nullable String Message) {
        this.message = Message;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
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
