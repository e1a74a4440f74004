/*
 * Binds one Language to a row. setItem stores the item and raises bit 0x1, invalidateAll sets bit
 * 0x2, and executeBindings takes and clears the flags under the lock, then writes name, flag
 * drawable and selection when either bit was set and an item is present.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.ImageViewBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.adapters.Language;

/**
 * Binds a row of the language list (adapter_language): the language's flag and name, and its
 * selection state on the row.
 */
public final class AdapterLanguageBinding extends ViewDataBinding {
  public final ConstraintLayout container;
  public final ImageView flagView;
  public final TextView nameView;
  /**
   * Assigning this field directly schedules no rebind; setItem also raises the dirty bit.
   */
  public Language item;
  public long dirtyFlags = -1L;

  public AdapterLanguageBinding(DataBindingComponent bindingComponent, View root) {
    // Three slots: container at 0, flag at 1, name at 2, placed by binding tags since no id map is
    // given.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, null));
  }

  private AdapterLanguageBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0);
    this.container = (ConstraintLayout) bindings[0];
    this.flagView = (ImageView) bindings[1];
    this.nameView = (TextView) bindings[2];
    this.container.setTag(null);
    this.flagView.setTag(null);
    this.nameView.setTag(null);
    root.setTag(com.titan.smartworld.R.id.dataBinding, this);
    invalidateAll();
  }

  public void setItem(Language item) {
    this.item = item;
    synchronized (this) {
      // Adds bit 0x1 without clearing 0x2, so 0x2 left by construction becomes 0x3 if setItem
      // comes before the first pass.
      dirtyFlags |= 0x1L;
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
    Language item = this.item;
    // With a null item nothing is written, so the views keep what an earlier pass set.
    if ((flags & 0x3L) != 0 && item != null) {
      TextViewBindingAdapter.setText(this.nameView, item.name);
      ImageViewBindingAdapter.setImageDrawable(this.flagView, item.flag);
      this.container.setSelected(item.selected);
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
      dirtyFlags = 0x2L;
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
