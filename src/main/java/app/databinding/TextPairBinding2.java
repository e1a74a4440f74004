/*
 * Abstract binding pairing two text views with two strings that subclasses set through
 * setFirstText and setSecondText; the base class itself only stores the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextPairBinding2 extends ViewDataBinding {
  public static final int NONE;

  public final TextView firstView;

  public final TextView secondView;

  public String mFirstText;

  public String mSecondText;

  static {
    NONE = 0;
  }

  public TextPairBinding2(Object _bindingComponent, View _root,
      TextView firstView, TextView secondView) {
    // The 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.firstView = firstView;
    this.secondView = secondView;
  }

  public abstract void setFirstText(String firstText);

  public abstract void setSecondText(String secondText);
}
