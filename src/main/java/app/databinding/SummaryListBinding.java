/*
 * Abstract binding for three summary rows, each with a container, a details layout, an icon and a
 * label, plus a title; rows one and two also have a value view. The constructor exposes the same
 * views again under goal names: each goal's tab and button are one row container, and its content
 * is that row's details layout. A DailyOptimizer summary and an expanded flag are held for
 * subclasses, which set them through the abstract setters.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import api.request.DailyOptimizer;

public abstract class SummaryListBinding extends ViewDataBinding {
  public static final int NONE;

  public final TextView titleOne;

  public final ConstraintLayout rowOneContainer;

  public final LinearLayout rowOneDetails;

  public final ImageView rowOneIcon;

  public final TextView rowOneValue;

  public final TextView rowOneLabel;

  public final ConstraintLayout rowTwoContainer;

  public final LinearLayout rowTwoDetails;

  public final ImageView rowTwoIcon;

  public final TextView rowTwoValue;

  public final TextView rowTwoLabel;

  public final ConstraintLayout rowThreeContainer;

  public final LinearLayout rowThreeDetails;

  public final ImageView rowThreeIcon;

  public final TextView rowThreeLabel;

  /**
   * The daily optimizer goal view's names for the rows: each goal's tab (its row, which is also
   * the button highlighted while the goal is chosen) and the content shown under it.
   */
  public final ConstraintLayout sleepTab;
  public final ConstraintLayout stepsTab;
  public final ConstraintLayout multiSportTab;
  public final ConstraintLayout sleepButton;
  public final ConstraintLayout stepsButton;
  public final ConstraintLayout multiSportButton;
  public final LinearLayout sleepContent;
  public final LinearLayout stepsContent;
  public final LinearLayout multiSportContent;

  public DailyOptimizer mSummary;

  /**
   * Boxed Boolean, so it can be null as well as true or false.
   */
  public Boolean mExpanded;

  static {
    NONE = 0;
  }

  public SummaryListBinding(Object _bindingComponent, View _root,
      TextView titleOne, ConstraintLayout rowOneContainer, LinearLayout rowOneDetails,
      ImageView rowOneIcon, TextView rowOneValue, TextView rowOneLabel,
      ConstraintLayout rowTwoContainer, LinearLayout rowTwoDetails, ImageView rowTwoIcon,
      TextView rowTwoValue, TextView rowTwoLabel, ConstraintLayout rowThreeContainer,
      LinearLayout rowThreeDetails, ImageView rowThreeIcon, TextView rowThreeLabel) {
    // The 0 means no observable local fields are tracked.
    super(_bindingComponent, _root, 0);
    this.titleOne = titleOne;
    this.rowOneContainer = rowOneContainer;
    this.rowOneDetails = rowOneDetails;
    this.rowOneIcon = rowOneIcon;
    this.rowOneValue = rowOneValue;
    this.rowOneLabel = rowOneLabel;
    this.rowTwoContainer = rowTwoContainer;
    this.rowTwoDetails = rowTwoDetails;
    this.rowTwoIcon = rowTwoIcon;
    this.rowTwoValue = rowTwoValue;
    this.rowTwoLabel = rowTwoLabel;
    this.rowThreeContainer = rowThreeContainer;
    this.rowThreeDetails = rowThreeDetails;
    this.rowThreeIcon = rowThreeIcon;
    this.rowThreeLabel = rowThreeLabel;
    // Sleep maps to row two, steps to row three and multi-sport to row one, so sleepTab and
    // rowTwoContainer are the same view.
    this.sleepTab = rowTwoContainer;
    this.stepsTab = rowThreeContainer;
    this.multiSportTab = rowOneContainer;
    // The buttons alias the same containers as the tabs, so changing a button's state or style
    // also changes its tab and row container.
    this.sleepButton = rowTwoContainer;
    this.stepsButton = rowThreeContainer;
    this.multiSportButton = rowOneContainer;
    // Each goal's content is its row's details layout, so showing or hiding it affects that row's
    // details view.
    this.sleepContent = rowTwoDetails;
    this.stepsContent = rowThreeDetails;
    this.multiSportContent = rowOneDetails;
  }

  public abstract void setSummary(DailyOptimizer summary);

  public abstract void setExpanded(Boolean expanded);
}
