/*
 * Binds a WatchFaceModel to a row that shows a name text and a bookmark icon. A setter call or
 * invalidateAll() sets bits in dirtyFlags and asks for a rebind. Later, executeBindings() takes
 * and clears the mask, reads the model's name and bookmark flag, and writes the text and the
 * filled or unfilled drawable. dirtyFlags is the only state these methods share, and each of them
 * reads or writes it inside synchronized(this).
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

import com.titan.smartworld.R;
import caldabex.reflex.WatchFaceModel;
import caldabex.reflex.widget.LoadingIcon;

public final class AdapterWatchFaceBinding extends WatchFaceModelBinding {

    @NonNull
    public static final android.util.SparseIntArray indexByViewId;

    public long dirtyFlags = -1L;

    public AdapterWatchFaceBinding(DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for a 5-slot array. Slot 0 is the root, and slots 3 and 4 come from
        // indexByViewId.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, null, indexByViewId));
    }

    private AdapterWatchFaceBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (ImageView) bindings[2],
                (LoadingIcon) bindings[4],
                (TextView) bindings[1],
                (ImageView) bindings[3]);
        // Only slots 0 to 2 get their tags cleared. The id-mapped watchIv and loader at slots 3
        // and 4 are left as they are.
        this.layout.setTag(null);
        this.firstImage.setTag(null);
        this.textView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        java.lang.String watchName = null;
        boolean isBookmarked = false;
        android.graphics.drawable.Drawable drawableValue = null;


        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }

        WatchFaceModel watchFaceModel = this.watchFaceModel;

        // 0x1 is set by setWatchFaceModel, 0x2 by a full invalidation
        if((dirtyFlags & 0x3L) != 0L){
            if (watchFaceModel != null) {
                watchName = watchFaceModel.getName();
                isBookmarked = watchFaceModel.getBookmark();
            }
            if((dirtyFlags & 0x3L) != 0L){
                dirtyFlags = isBookmarked ? dirtyFlags | 0x8L : dirtyFlags |0x4L;
            }
            // With a null model, isBookmarked stays false and watchName stays null, so the
            // unfilled icon is shown and the text is set to null.
            drawableValue = AppCompatResources.getDrawable(this.firstImage.getContext(), isBookmarked ?
                    R.drawable.ic_bookmark : R.drawable.ic_bookmark_unfilled);
        }
        if ((dirtyFlags & 0x3L) != 0L) {
                this.firstImage.setImageDrawable(drawableValue);
                TextViewBindingAdapter.setText(this.textView, watchName);
        }
    }

    @Override
    public final boolean hasPendingBindings(){
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll(){
        synchronized(this) {
            // 0x2 alone is enough to reach both branches of executeBindings(), which test the mask 0x3.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final void setWatchFaceModel(@Nullable WatchFaceModel watchFaceModel) {
        // The model is stored before its bit is set under the lock, so a executeBindings() that sees the bit
        // also sees the model.
        this.watchFaceModel = watchFaceModel;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // requestRebind() schedules executeBindings() instead of running it now, so a burst of
        // setter calls is written in one pass.
        notifyChange();
        requestRebind();
    }


    static {
        // Runs once at class load, before any constructor can hand indexByViewId to mapBindings.
        SparseIntArray kViews = new android.util.SparseIntArray();
        indexByViewId = kViews;
        kViews.put(R.id.watchIv, 3);
        kViews.put(R.id.loader, 4);
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so the model can only be given through setWatchFaceModel().
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are tracked. A change inside the model is not shown until
    // setWatchFaceModel() or invalidateAll() is called again.
    return false;
  }
}
