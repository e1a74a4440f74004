/*
 * Binding for the splash layout that only resolves its views: an id-to-slot map assigns seven
 * views to slots 1–7, mapBindings fills eight slots, and only slot 0, the root ConstraintLayout,
 * is kept. It has no variables, so executeBindings just clears the flags that invalidateAll set,
 * and hasPendingBindings reports whether that pass has run yet.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.imageview.ShapeableImageView;
import com.titan.smartworld.R;

public final class ImageLogoBinding extends ConstraintBinding {
  /**
   * Shared by every instance and filled once in the static block, before any constructor can read
   * it.
   */
  public static final SparseIntArray viewIdMap = new SparseIntArray();

  public long dirtyFlags = -1L;

  static {
    viewIdMap.put(R.id.guideline_h_25, 1);
    viewIdMap.put(R.id.guideline_h_84, 2);
    viewIdMap.put(R.id.imageView3, 3);
    viewIdMap.put(R.id.img_right, 4);
    viewIdMap.put(R.id.logo, 5);
    viewIdMap.put(R.id.logo_text, 6);
    viewIdMap.put(R.id.message_view, 7);
  }

  public ImageLogoBinding(DataBindingComponent bindingComponent, View root) {
    // The 8 is one slot for the root plus the seven ids mapped in viewIdMap.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 8, null, viewIdMap));
  }

  /**
   * The launcher's binding is built here without the app's mapper, so the first screen does not
   * depend on every other layout's binding.
   */
  public static ImageLogoBinding inflate(LayoutInflater inflater) {
    // With a null binding component and no parent, the view is created detached, and the layout_
    // attributes of its root are not applied.
    return new ImageLogoBinding(null, inflater.inflate(R.layout.activity_splash, null, false));
  }

  private ImageLogoBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root,
        (ConstraintLayout) bindings[0]);

    // views that are looked up by id but carry no bindings
    Guideline guidelineH25 = (Guideline) bindings[1];
    // Each cast only checks the view's type; the locals are discarded when the constructor
    // returns.
    Guideline guidelineH84 = (Guideline) bindings[2];
    ShapeableImageView imageView3 = (ShapeableImageView) bindings[3];
    ImageView imgRight = (ImageView) bindings[4];
    ShapeableImageView logo = (ShapeableImageView) bindings[5];
    TextView logoText = (TextView) bindings[6];
    TextView messageView = (TextView) bindings[7];
    // Only the root carries a binding tag to clear, since the other views are found by id.
    this.rootLayout.setTag(null);

    root.setTag(R.id.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void executeBindings() {
    // With nothing bound, a pass only has to zero the flags so that hasPendingBindings turns
    // false.
    synchronized (this) {
      this.dirtyFlags = 0;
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
      this.dirtyFlags = 1L;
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
