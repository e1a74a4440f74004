/*
 * Copies a url string into the message text of a screen that also holds a back button, a web view
 * and a progress bar. setUrl stores the string, marks it dirty and requests a rebind;
 * executeBindings later writes it to message as plain text. The web view is not loaded from it
 * here.
 */
package app.databinding;

import androidx.databinding.adapters.TextViewBindingAdapter;

import android.util.SparseIntArray;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;


/**
 * Shows the url string in message. Dirty bits: 1 = url, 2 = everything.
 */
public final class WebViewBinding3 extends WebViewBinding2 {

    // View ids mapped to their index in the bindings array
    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    public long mDirtyFlags = -1L;

    static {
        // Slots 2 to 6 are found by id; slots 0 and 1 hold the two views whose tags the
        // constructor clears, giving 7 entries.
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.back_button, 2);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guideline_v_12, 3);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.guideline_h_10, 4);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.web_view, 5);
        VIEW_ID_MAP.put(com.titan.smartworld.R.id.progress_bar, 6);
    }

    public WebViewBinding3(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, VIEW_ID_MAP));
    }

    private WebViewBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ImageView) bindings[2], (ConstraintLayout) bindings[0],
                (ProgressBar) bindings[6], (TextView) bindings[1], (WebView) bindings[5]);
        this.loadingScreen.setTag(null);
        this.message.setTag(null);
        // Storing itself under the dataBinding tag lets DataBindingUtil.getBinding recover this
        // binding from the root view.
        root.setTag(com.titan.smartworld.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        long dirtyFlags;
        // Snapshot and clear under the lock, so a setUrl during the pass sets its bit again and is
        // picked up by the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        String url = this.url;
        // Mask 3 matches a url change or a full invalidate. A null url leaves the message showing
        // empty text.
        if ((dirtyFlags & 3) != 0) {
            TextViewBindingAdapter.setText(this.message, url);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 alone satisfies mask 3, so the pass after invalidateAll rewrites the message even
            // if setUrl was never called.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final void setUrl(String Url) {
        this.url = Url;
        synchronized (this) {
            this.mDirtyFlags |= 0x1L;
        }
        // Observers are told first; the text changes only when the requested rebind runs
        // executeBindings.
        notifyChange();
        requestRebind();
    }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // setUrl is the only way in; this generic path accepts no id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
