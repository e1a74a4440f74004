/*
 * Holds the views of a timeline layout as final fields and declares setters for its string and
 * timestamp values, which subclasses implement. The constructor stores eight views and then reuses
 * four of them under second names, so each alias and its original field point to the same view.
 * The String and Long value fields start as null.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.TimeLineSwitch;

public abstract class TimeLineBinding extends ViewDataBinding {
  public final ImageView leftIcon;

  public final ImageView rightIcon;

  public final LinearLayout itemsContainer;

  public final RecyclerView itemList;

  public final TimeLineSwitch timeLineSwitch;

  public final TextView startLabel;

  public final TextView endLabel;

  public final TextView totalLabel;
  /** The multi-sport summary's name for endLabel: the period header (tvHeaderText). */
  public final TextView tvHeaderText;

  /** The summary list, its header and its empty-list note under their layout ids' names. */
  public final LinearLayout lnSummaryHeader;

  public final RecyclerView rvMultiSportSummaryList;

  public final TextView tvEmptyRvText;

  public String headerTitle;

  public String subtitle;

  public String footer;

  public String note;

  public String label;

  public String caption;

  /**
   * Boxed Long, so it can be null where a primitive long could not.
   */
  public Long timestamp;

  public TimeLineBinding(Object component, View root, ImageView leftIcon, ImageView rightIcon,
      LinearLayout itemsContainer, RecyclerView itemList, TimeLineSwitch timeLineSwitch,
      TextView startLabel, TextView endLabel, TextView totalLabel) {
    // The 0 tells ViewDataBinding that no observable fields are tracked.
    super(component, root, 0);
    this.leftIcon = leftIcon;
    this.rightIcon = rightIcon;
    this.itemsContainer = itemsContainer;
    this.itemList = itemList;
    this.timeLineSwitch = timeLineSwitch;
    this.startLabel = startLabel;
    this.endLabel = endLabel;
    this.totalLabel = totalLabel;
    // Four pairs share one view each: endLabel and tvHeaderText, itemsContainer and
    // lnSummaryHeader, itemList and rvMultiSportSummaryList, and startLabel and tvEmptyRvText.
    // Setting text or visibility through either name changes the same view.
    this.tvHeaderText = endLabel;
    this.lnSummaryHeader = itemsContainer;
    this.rvMultiSportSummaryList = itemList;
    this.tvEmptyRvText = startLabel;
  }

  public abstract void setHeaderTitle(String headerTitle);

  public abstract void clearValues();

  public abstract void setSubtitle(String subtitle);

  public abstract void setFooter(String footer);

  public abstract void setNote(String note);

  public abstract void setLabel(String label);

  public abstract void setCaption(String caption);

  public abstract void setTimestamp(Long timestamp);

  public static final int layoutId = 0;
}
