/*
 * Shows three labels for picking a day, week or month TimeScale and keeps the highlight on the
 * chosen one. The constructor inflates the layout into this LinearLayout, gives each label a
 * SummaryRangeClickListener, and styles the day label as the starting choice. setScope rebinds the
 * data, moves the underline and selected mark to the chosen label, stores the scale and then tells
 * the optional listener.
 */
package caldabex.reflex.widget;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import app.databinding.ThreeLabelBinding;
import app.model.SummaryRangeClickListener;
import app.model.SummaryRangeListener;
import app.model.TimeScale;
import app.sync2.AppHelpersKt;

import views.ViewVisibilityUtils;

import com.titan.smartworld.R;

import java.util.LinkedHashMap;

public final class SummarySwitch extends LinearLayout{

  /**
   * Set once in the constructor; every label read and style change goes through this binding.
   */
  public ThreeLabelBinding binding;

  public SummarySwitch(Context context, AttributeSet attrs) {
    super(context, attrs);
    new LinkedHashMap<>();
    // Set before inflation so setData below binds DAY, and so setScope's equality check treats DAY
    // as already current.
    this.scope = TimeScale.DAY;

    ThreeLabelBinding inflate = (ThreeLabelBinding) DataBindingUtil
      .inflate(LayoutInflater.from(this.getContext()), R.layout.view_summary_switch, this, true, null);
    this.binding = inflate;

    // The indexes 0, 1, 2 follow the order labelOne, labelThree, labelTwo, not the digits in the
    // field names.
    this.binding.labelOne.setOnClickListener(new SummaryRangeClickListener(this, 0));
    this.binding.labelThree.setOnClickListener(new SummaryRangeClickListener(this, 1));
    this.binding.labelTwo.setOnClickListener(new SummaryRangeClickListener(this, 2));
    this.binding.setData(this.scope);
    ThreeLabelBinding labels = this.binding;
    TextView dayLabel = labels.labelOne;
    Intrinsics.checkNotNullExpressionValue(dayLabel, "binding.day");
    // The initial state is underlined and marked selected here, because setScope(DAY) returns
    // early while the scope is DAY.
    AppHelpersKt.underlineText(dayLabel);
    ViewVisibilityUtils.markSelected(dayLabel);
  }

  /**
   * May be null; it is called only when setScope actually changes the scale, never for the initial
   * DAY.
   */
  public SummaryRangeListener listener;

  /**
   * Assigning this field directly skips the restyling and the listener call that setScope
   * performs.
   */
  public TimeScale scope;
  public static final int DEFAULT_VALUE = 0;

  public final void setScope(TimeScale scope) {
    Intrinsics.checkNotNullParameter(scope, "scope");
    // Choosing the current scale again, such as tapping the day label twice, does nothing and
    // sends no callback.
    if (this.scope == scope) return;
    this.binding.setData(scope);
    // Highlight the chosen range and restore the texts of the other two
    switch (scope) {
      case DAY:
        ThreeLabelBinding labels = this.binding;
        TextView label = labels.labelOne;
        Intrinsics.checkNotNullExpressionValue(label, "binding.day");
        AppHelpersKt.underlineText(label);
        labels = this.binding;
        label = labels.labelOne;
        Intrinsics.checkNotNullExpressionValue(label, "binding.day");
        ViewVisibilityUtils.markSelected(label);
        labels = this.binding;
        label = labels.labelThree;
        Intrinsics.checkNotNullExpressionValue(label, "binding.week");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        label = labels.labelTwo;
        Intrinsics.checkNotNullExpressionValue(label, "binding.month");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        labels.labelThree.setText(this.getContext().getString(R.string.week));
        labels = this.binding;
        labels.labelTwo.setText(this.getContext().getString(R.string.month));
        break;
      case WEEK:
        labels = this.binding;
        label = labels.labelThree;
        Intrinsics.checkNotNullExpressionValue(label, "binding.week");
        AppHelpersKt.underlineText(label);
        labels = this.binding;
        label = labels.labelOne;
        Intrinsics.checkNotNullExpressionValue(label, "binding.day");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        label = labels.labelThree;
        Intrinsics.checkNotNullExpressionValue(label, "binding.week");
        ViewVisibilityUtils.markSelected(label);
        labels = this.binding;
        label = labels.labelTwo;
        Intrinsics.checkNotNullExpressionValue(label, "binding.month");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        labels.labelOne.setText(this.getContext().getString(R.string.day));
        labels = this.binding;
        labels.labelTwo.setText(this.getContext().getString(R.string.month));
        break;
      case MONTH:
        labels = this.binding;
        label = labels.labelTwo;
        Intrinsics.checkNotNullExpressionValue(label, "binding.month");
        AppHelpersKt.underlineText(label);
        labels = this.binding;
        label = labels.labelOne;
        Intrinsics.checkNotNullExpressionValue(label, "binding.day");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        label = labels.labelThree;
        Intrinsics.checkNotNullExpressionValue(label, "binding.week");
        ViewVisibilityUtils.markUnselected(label);
        labels = this.binding;
        label = labels.labelTwo;
        Intrinsics.checkNotNullExpressionValue(label, "binding.month");
        ViewVisibilityUtils.markSelected(label);
        labels = this.binding;
        labels.labelOne.setText(this.getContext().getString(R.string.day));
        labels = this.binding;
        labels.labelThree.setText(this.getContext().getString(R.string.week));
        break;
    }

    // Stored after the views are restyled and before the callback, so a listener that reads scope
    // sees the new value.
    this.scope = scope;
    SummaryRangeListener rangeListener = this.listener;
    if (rangeListener != null) {
      rangeListener.onRangeSelected(scope);
    }

  }

  public final SummaryRangeListener getListener() {
    return this.listener;
  }

  /**
   * Replaces any earlier listener; passing null stops notifications.
   */
  public final void setListener(SummaryRangeListener listener) {
    this.listener = listener;
  }
}
