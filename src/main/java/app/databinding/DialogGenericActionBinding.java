/*
 * Binds a title and a subtitle string into nameText and descriptionText. Each setter stores its
 * value, sets one dirty bit (0x1 for title, 0x2 for subtitle) under the lock and requests a
 * rebind. invalidateAll sets 0x4 instead. executeBindings copies and clears the flags under the
 * lock, then rewrites each text view whose mask holds its own bit or 0x4.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.titan.smartworld.R;

/**
 * Binding of the generic action sheet (dialog_generic_action): a title and a subtitle set by the
 * caller, a back button and two action buttons.
 */
public final class DialogGenericActionBinding extends DeviceNameBinding {
  public long dirtyFlags = -1L;

  public DialogGenericActionBinding(DataBindingComponent bindingComponent, View root) {
    // Six slots, 0 to 5, with no id table; the private constructor casts every one of them.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, null));
  }

  private DialogGenericActionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, (Button) bindings[1], (ImageButton) bindings[2], (Button) bindings[3],
        (TextView) bindings[4], (TextView) bindings[5]);
    ((ConstraintLayout) bindings[0]).setTag(null);
    // Clears the plain tag on slots 1 to 5; the keyed tag set next is separate and unaffected.
    for (int i = 1; i < bindings.length; i++) {
      ((View) bindings[i]).setTag(null);
    }
    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public void setTitle(String title) {
    this.title = title;
    synchronized (this) {
      dirtyFlags |= 0x1L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  public void setSubtitle(String subtitle) {
    this.subtitle = subtitle;
    synchronized (this) {
      dirtyFlags |= 0x2L;
    }
    notifyChange();
    requestRebind();
  }

  @Override
  protected void executeBindings() {
    long flags;
    synchronized (this) {
      flags = dirtyFlags;
      dirtyFlags = 0;
    }
    // Example: after setTitle alone the flags are 1, so 1 & 0x5 updates nameText while 1 & 0x6 is
    // zero and descriptionText keeps its text.
    if ((flags & 0x5L) != 0) {
      TextViewBindingAdapter.setText(this.nameText, this.title);
    }
    if ((flags & 0x6L) != 0) {
      TextViewBindingAdapter.setText(this.descriptionText, this.subtitle);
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
      // Assigning drops any pending 0x1 or 0x2 bits, which loses nothing because 0x4 is in both
      // masks.
      dirtyFlags = 0x4L;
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
