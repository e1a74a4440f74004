/*
 * Binds the choose-band layout to OnboardingBinding3 and adds three public aliases for inherited
 * views; it binds no data. The public constructor maps 10 slots, with the ids in sparseIndices at
 * slots 1 to 9, and the private one casts them to the base constructor's types. Once the root is
 * tagged with this binding, a rebind is requested, and executeBindings only clears the flag.
 */
package app.databinding;

import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;
import com.titan.smartworld.R;

import caldabex.reflex.widget.DotsIndicator;

public final class OnboardingBinding4 extends OnboardingBinding3 {

  // The same views under the names the choose-band screen's code reads them by.
  public final ImageView secondaryButton;
  public final ViewPager2 viewPager;
  public final DotsIndicator indicator;

  public OnboardingBinding4(final DataBindingComponent bindingComponent, final View view) {
    // The 10 slots cover indices 0 to 9. Slot 0 is absent from sparseIndices and is taken from the
    // root itself.
    this(bindingComponent, view, mapBindings(bindingComponent, view, 10, null, sparseIndices));
  }

  private OnboardingBinding4(final DataBindingComponent bindingComponent, final View view, final Object[] views) {
    // Arguments are positional. R.id.view_pager maps to 7, so views[7] is cast to ViewPager2 and
    // passed last. Renumbering the static block without changing these indices hands over the
    // wrong view or throws ClassCastException.
    super(bindingComponent, view, (ImageView)views[4], (ConstraintLayout)views[0], (MaterialButton)views[9], (DotsIndicator)views[8], (ViewPager2)views[7]);
    // Views the base binding doesn't hold; they are only cast to check their types
    this.secondaryButton = this.imageView;
    // These are read after super returns, so each alias refers to the same object the base
    // constructor stored in imageView, pager or dotsIndicator.
    this.viewPager = this.pager;
    this.indicator = this.dotsIndicator;
    final TextView bandsNearYou = (TextView)views[6];
    final TextView chooseBand = (TextView)views[5];
    final Guideline guidelineH96 = (Guideline)views[3];
    final Guideline guidelineV08 = (Guideline)views[1];
    final Guideline guidelineV92 = (Guideline)views[2];
    this.dirtyFlags = -1L;
    this.container.setTag((Object)null);
    // Lets DataBindingUtil return this binding for the root view.
    view.setTag(R.id.dataBinding, this);
    this.invalidateAll();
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
      return this.dirtyFlags != 0L;
    }
  }

  @Override
  public final void invalidateAll() {
    synchronized (this) {
      this.dirtyFlags = 1L;
    }
    // Requests a rebind that only clears the flag, since nothing here reads it.
    this.requestRebind();
  }

  public long dirtyFlags;
  public static final SparseIntArray sparseIndices;

  static {
    (sparseIndices = new SparseIntArray()).put(R.id.guideline_v_08, 1);
    OnboardingBinding4.sparseIndices.put(R.id.guideline_v_92, 2);
    OnboardingBinding4.sparseIndices.put(R.id.guideline_h_96, 3);
    OnboardingBinding4.sparseIndices.put(R.id.close_button, 4);
    OnboardingBinding4.sparseIndices.put(R.id.choose_band, 5);
    OnboardingBinding4.sparseIndices.put(R.id.bands_near_you, 6);
    OnboardingBinding4.sparseIndices.put(R.id.view_pager, 7);
    OnboardingBinding4.sparseIndices.put(R.id.dots_indicator, 8);
    OnboardingBinding4.sparseIndices.put(R.id.continue_button, 9);
  }

  @Override
  public boolean setVariable(int variableId, Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  public static OnboardingBinding4 inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // With attachToParent true the inflated root is added to parent. With false, parent only
    // supplies layout parameters.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_choose_band, parent, attachToParent);
  }
}
