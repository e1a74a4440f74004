/*
 * Holds a constraint root and two card views, plus the Boolean expanded variable that a subclass
 * binds through setExpanded().
 */
package app.databinding;

import android.view.View;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ExpandableCardBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final ConstraintLayout rootLayout;
  public final CardView firstCard;
  public final CardView secondCard;
  /**
   * A boxed Boolean, so before setExpanded() is first called it is null, which is a separate state
   * from false.
   */
  public Boolean expanded;
  
  public ExpandableCardBinding(Object bindingComponent, View root, ConstraintLayout rootLayout, CardView firstCard, CardView secondCard)
  {
    // Zero observable fields are registered, so only setExpanded() changes what is shown.
    super(bindingComponent, root, 0);
    this.rootLayout = rootLayout;
    this.firstCard = firstCard;
    this.secondCard = secondCard;
  }
  
  public abstract void setExpanded(Boolean expanded);
}
