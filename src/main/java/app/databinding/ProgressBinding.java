package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

/**
 * Base binding for a progress row. It passes 0 observable fields to ViewDataBinding.
 */
public abstract class ProgressBinding extends ViewDataBinding {

  public final TextView subtitle;
  public final TextView title;
  public final TextView value;
  public final LinearLayout rootLayout;
  public final ProgressBar progressBar;
  // The same views under the names the multisport daily summary list reads
  // (item_multi_sport_summary): the date, the activity count, the progress bar, the total time and
  // the children's list.
  public final TextView tvActivityDate, titleView, valueView;
  public final ProgressBar msDailyProgress;
  public final LinearLayout container;

  /**
   * Arguments are positional and three share the TextView type, so subclasses must pass title,
   * subtitle and value in this order or the texts swap silently.
   */
  public ProgressBinding(Object bindingComponent, View view,
      LinearLayout rootLayout,
      ProgressBar progressBar,
      TextView title,
      TextView subtitle,
      TextView value) {
    super(bindingComponent, view, 0);
    this.rootLayout = rootLayout;
    this.progressBar = progressBar;
    this.title = title;
    this.subtitle = subtitle;
    this.value = value;
    this.tvActivityDate = subtitle;
    this.titleView = title;
    this.valueView = value;
    this.msDailyProgress = progressBar;
    this.container = rootLayout;
  }
}
