package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.BottomNavBar;

/**
 * Base binding that exposes the bottom navigation bar. It passes 0 observable fields to
 * ViewDataBinding.
 */
public abstract class BottomNavBinding extends ViewDataBinding {

  public static final int resource = 0;
  public final BottomNavBar bottomNavView;
  /** The same bar under its layout id (nav_bar), as the health screen reads it. */
  public final BottomNavBar navBar;

  public BottomNavBinding(Object bindingComponent, View view,
      BottomNavBar bottomNavView) {
    super(bindingComponent, view, resource);
    this.bottomNavView = bottomNavView;
    this.navBar = bottomNavView;
  }
}
