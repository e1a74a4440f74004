/*
 * Binds a layout with no variables to a ConstraintLayout root, keeping the autoplay toggle, back
 * button, scope switch, song list and empty-list text. The static table maps twelve ids to slots 1
 * to 12, and mapBindings fills a 13-slot array with slot 0 as the root. The constructor passes the
 * chosen slots to the base class, tags the view with this binding and marks it dirty. The flag is
 * one long under synchronized(this): it is set by invalidateAll and cleared by executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ToggleButton;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.MusicTimeLineSwitch;

public final class PlayerSettingsBinding extends ActivityMusicBinding {

  // Maps view ids to their index in the bound views array.
  public static final SparseIntArray viewIndexMap;

  /**
   * Starts with every bit set, so hasPendingBindings() reports pending work until the first executeBindings() clears it.
   */
  public long dirtyFlags = -1L;

  static {
    // Guidelines, the line, icon, labels and player view get slots too. The constructor does not
    // keep them, but each one has a slot in the array.
    SparseIntArray ids = new SparseIntArray();
    viewIndexMap = ids;
    ids.put(com.titan.smartworld.R.id.back_button, 1);
    ids.put(com.titan.smartworld.R.id.guide_line_v_8, 2);
    ids.put(com.titan.smartworld.R.id.guideline_v_45, 3);
    ids.put(com.titan.smartworld.R.id.line, 4);
    ids.put(com.titan.smartworld.R.id.icon, 5);
    ids.put(com.titan.smartworld.R.id.textView3, 6);
    ids.put(com.titan.smartworld.R.id.auto_play_text, 7);
    ids.put(com.titan.smartworld.R.id.autoplay, 8);
    ids.put(com.titan.smartworld.R.id.scopeSwitch, 9);
    ids.put(com.titan.smartworld.R.id.songs, 10);
    ids.put(com.titan.smartworld.R.id.tvEmptyRvText, 11);
    ids.put(com.titan.smartworld.R.id.exo_player_view, 12);
  }

  public PlayerSettingsBinding(DataBindingComponent $componentBinding, View view) {
    // The size 13 is twelve ids plus slot 0 for the root.
    this($componentBinding, view, mapBindings($componentBinding, view, 13, null, viewIndexMap));
  }

  private PlayerSettingsBinding(DataBindingComponent $componentBinding, View view, Object[] objects) {
    // Slots 8, 1, 0, 9, 10 and 11 are taken in the base class's parameter order, so a layout
    // change that moves an id must keep this list in step with the table.
    super($componentBinding, view, (ToggleButton) objects[8], (ImageView) objects[1], (ConstraintLayout) objects[0], (MusicTimeLineSwitch) objects[9], (RecyclerView) objects[10], (TextView) objects[11]);
    this.rootLayout.setTag(null);
    view.setTag(com.titan.smartworld.R.id.dataBinding, this);
    // The binding starts dirty and schedules its first rebind during construction.
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
      this.dirtyFlags = 0L;
    }
  }

  @Override
  public final boolean hasPendingBindings() {
    synchronized (this) {
      return this.dirtyFlags != 0;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      // invalidateAll sets only bit 0, while the field's initial value is -1. Both are non-zero,
      // so both count as pending.
      dirtyFlags = 1L;
    }
    requestRebind();
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    // No variable id is accepted, so every call reports the variable as unhandled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    // No observable fields are watched, so a field change never triggers a rebind.
    return false;
  }
}
