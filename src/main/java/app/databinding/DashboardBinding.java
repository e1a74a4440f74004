/*
 * Holds references to the many views of the fragment_reflex_games layout, among them three
 * recycler views and several constraint panels, and binds no variables. The constructor only
 * stores each view argument in its field. The static inflate() inflates that layout through
 * DataBindingUtil and returns its binding typed as this class.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class DashboardBinding
  extends ViewDataBinding
{
  public static final int defaultFlags = 0;
  public final TextView titleView;
  public final ImageView iconView;
  public final TextView valueView;
  public final TextView captionView;
  public final ConstraintLayout summaryLayout;
  public final TextView subtitleView;
  public final TextView detailView;
  public final RecyclerView itemList;
  public final ConstraintLayout headerLayout;
  public final ConstraintLayout footerLayout;
  public final ImageButton closeButton;
  public final TextView badgeView;
  public final ConstraintLayout leftPanel;
  public final ConstraintLayout rightPanel;
  public final TextView infoView;
  public final RecyclerView tabList;
  public final ConstraintLayout topPanel;
  public final ConstraintLayout bottomPanel;
  public final TextView timeView;
  public final TextView dateView;
  public final RecyclerView eventList;
  public final ImageView avatarView;
  public final TextView noteView;
  public final FrameLayout contentFrame;
  public final TextView tagView;
  public final ConstraintLayout footerPanel;
  public final TextView countView;
  public final ConstraintLayout bodyPanel;
  
  /**
   * Each parameter is stored in the field of the same name. Callers must pass the views in exactly
   * this order, because many share a type and a swapped pair would still compile.
   */
  public DashboardBinding(Object bindingComponent, View root, TextView titleView, ImageView iconView, TextView valueView, TextView captionView, ConstraintLayout summaryLayout, TextView subtitleView, TextView detailView, RecyclerView itemList, ConstraintLayout headerLayout, ConstraintLayout footerLayout, ImageButton closeButton, TextView badgeView, ConstraintLayout leftPanel, ConstraintLayout rightPanel, TextView infoView, RecyclerView tabList, ConstraintLayout topPanel, ConstraintLayout bottomPanel, TextView timeView, TextView dateView, RecyclerView eventList, ImageView avatarView, TextView noteView, FrameLayout contentFrame, TextView tagView, ConstraintLayout footerPanel, TextView countView, ConstraintLayout bodyPanel)
  {
    // Zero observable fields, so this binding never listens for data changes itself.
    super(bindingComponent, root, 0);
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.captionView = captionView;
    this.summaryLayout = summaryLayout;
    this.subtitleView = subtitleView;
    this.detailView = detailView;
    this.itemList = itemList;
    this.headerLayout = headerLayout;
    this.footerLayout = footerLayout;
    this.closeButton = closeButton;
    this.badgeView = badgeView;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.infoView = infoView;
    this.tabList = tabList;
    this.topPanel = topPanel;
    this.bottomPanel = bottomPanel;
    this.timeView = timeView;
    this.dateView = dateView;
    this.eventList = eventList;
    this.avatarView = avatarView;
    this.noteView = noteView;
    this.contentFrame = contentFrame;
    this.tagView = tagView;
    this.footerPanel = footerPanel;
    this.countView = countView;
    this.bodyPanel = bodyPanel;
  }

  /**
   * When attachToParent is true and parent is not null, the inflated view is added to parent.
   * Otherwise parent only supplies layout parameters, and it may be null.
   */
  public static DashboardBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // DataBindingUtil.inflate is generic. If the binding of this layout were not a
    // DashboardBinding, the implicit cast on return would throw ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.fragment_reflex_games, parent, attachToParent);
  }
}
