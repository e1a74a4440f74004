/*
 * Holds the views of a home layout: a scroll view, header and list layouts, a curved top
 * navigation, a content frame, a bottom navigation bar, the root layout, a title and an icon. The
 * constructor stores each of the nine views once, then assigns seven of them again to fields named
 * after dashboard ids. Both sets of names therefore reach the same objects, and the layout has no
 * bound variables.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.BottomNavBar;
import caldabex.reflex.widget.CurvedTopNavigationView;

public abstract class HomeBinding extends ViewDataBinding {

    /**
     * There are zero observable local fields, so no field-change listeners are registered.
     */
    public static final int LOCAL_FIELD_COUNT;

    public final ScrollView scrollView;

    public final LinearLayout headerLayout;

    public final ImageView icon;

    public final LinearLayout listLayout;

    public final CurvedTopNavigationView navigationView;

    public final FrameLayout contentFrame;

    public final BottomNavBar navBar;

    public final ConstraintLayout root;

    public final TextView title;

    /** The same views under their activity_dashboard ids, as the dashboard screen and its callbacks read them. */
    public final LinearLayout container;

    public final CurvedTopNavigationView topNavigation;

    public final LinearLayout bottomNavigationContainer;

    public final ConstraintLayout noInternetContainer;

    public final FrameLayout dashboardLayout;

    public final TextView retryButton;

    public final ImageView closeButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public HomeBinding(Object _bindingComponent, View _root
        , ScrollView scrollView
        , LinearLayout headerLayout
        , ImageView icon
        , LinearLayout listLayout
        , CurvedTopNavigationView navigationView
        , FrameLayout contentFrame
        , BottomNavBar navBar
        , ConstraintLayout root
        , TextView title
    ) {
        super(_bindingComponent, _root, 0);
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.icon = icon;
        this.listLayout = listLayout;
        this.navigationView = navigationView;
        this.contentFrame = contentFrame;
        this.navBar = navBar;
        this.root = root;
        this.title = title;
        // Sets up the aliases: container is listLayout, topNavigation is navigationView,
        // bottomNavigationContainer is headerLayout, noInternetContainer is the root,
        // dashboardLayout is contentFrame, retryButton is the title text and closeButton is the
        // icon. A change made through one name shows up under the other.
        this.container = listLayout;
        this.topNavigation = navigationView;
        this.bottomNavigationContainer = headerLayout;
        this.noInternetContainer = root;
        this.dashboardLayout = contentFrame;
        this.retryButton = title;
        this.closeButton = icon;
    }

}
