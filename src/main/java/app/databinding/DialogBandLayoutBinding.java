/*
 * Maps six views of the band layout with no id table and hands them to ControlBarBinding. It
 * tracks only whether a rebind is pending, because no variable or field is observed.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import caldabex.reflex.widget.LoadingIcon;

import com.titan.smartworld.R;

/**
 * Binding of the band layout sheet (dialog_band_layout): a close button, the status text, the
 * action button and a loading icon. Nothing is bound to variables.
 */
public final class DialogBandLayoutBinding extends ControlBarBinding {
  public long dirtyFlags = -1L;

  public DialogBandLayoutBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots, with the root at 0 and slots 1 to 5 for the views cast below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private DialogBandLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The base gets slot 1 first and the root second, so the argument order departs from slot
    // order. Slots 2 to 5 then follow in order, and each cast must match the layout's view type.
    super(bindingComponent, root, (ImageButton) bindings[1], (ConstraintLayout) bindings[0],
        (LinearLayout) bindings[2], (LoadingIcon) bindings[3], (TextView) bindings[4], (Button) bindings[5]);
    // Clears the plain tag of every mapped view, the root included, before the binding is stored
    // on the root, so every slot must hold a view.
    for (Object view : bindings) {
      ((View) view).setTag(null);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  protected void executeBindings() {
    synchronized (this) {
      dirtyFlags = 0;
    }
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized (this) {
      return dirtyFlags != 0;
    }
  }

  @Override
  public void invalidateAll() {
    synchronized (this) {
      dirtyFlags = 1L;
    }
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
