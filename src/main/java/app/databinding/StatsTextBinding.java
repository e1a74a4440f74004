/*
 * Holds seven stats text views for a layout that binds no data; subclasses supply the views.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class StatsTextBinding extends ViewDataBinding {

  /**
   * Passed as the base constructor's local field count, so the binding watches no observable
   * fields.
   */
  public static final int resource = 0;
  public final TextView stats2;
  public final TextView stats7;
  public final TextView stats5;
  public final TextView stats6;
  public final TextView stats3;
  public final TextView stats4;
  public final TextView stats1;

  public StatsTextBinding(Object bindingComponent, View view,
      TextView stats1,
      TextView stats2,
      TextView stats3,
      TextView stats4,
      TextView stats5,
      TextView stats6,
      TextView stats7) {
    // Fields are assigned by parameter name, so their declaration order does not matter.
    super(bindingComponent, view, resource);
    this.stats1 = stats1;
    this.stats2 = stats2;
    this.stats3 = stats3;
    this.stats4 = stats4;
    this.stats5 = stats5;
    this.stats6 = stats6;
    this.stats7 = stats7;
  }
}
