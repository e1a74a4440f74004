package app.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds a scroll view, a container, a root layout and a bottom navigation bar; it has no data
 * variables.
 */
public abstract class HomeNavBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final BottomNavigationView bottomNav;

    public final LinearLayout container;

    public final ConstraintLayout rootLayout;

    public final ScrollView scrollView;

    /** The bottom navigation under the name the screens hide it by (opening the search screen). */
    public final BottomNavigationView bottomNavigationContainer;

    /** The bottom navigation under its view id's name (nav_bar), as the dashboard sets it up. */
    public final BottomNavigationView navBar;

    public HomeNavBinding(Object obj, View view, ScrollView scrollView, LinearLayout container, ConstraintLayout rootLayout, BottomNavigationView bottomNav) {
        // The 0 is the number of observed fields, and this binding has none.
        super(obj, view, 0);
        this.scrollView = scrollView;
        this.container = container;
        this.rootLayout = rootLayout;
        this.bottomNav = bottomNav;
        this.bottomNavigationContainer = bottomNav;
        this.navBar = bottomNav;
    }
}
