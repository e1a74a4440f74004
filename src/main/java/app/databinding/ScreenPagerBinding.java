/*
 * Abstract binding holding a pager screen's views: a root frame, a content layout, a loading icon,
 * two texts and a ViewPager2, all stored as passed.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import caldabex.reflex.widget.LoadingIcon;

public abstract class ScreenPagerBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final FrameLayout rootFrame;
    @NonNull
    public final ConstraintLayout contentLayout;
    @NonNull
    public final LoadingIcon loadingIndicator;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final TextView messageText;
    @NonNull
    public final ViewPager2 pager;
    // The same views under their layout ids' names, as the articles view reads them.
    public final FrameLayout articleContentLayout;
    /**
     * Holds the same TextView object as titleText, so text or visibility set through either name
     * shows on that one view.
     */
    public final TextView noArticlesFound;

    public ScreenPagerBinding(Object _bindingComponent, View _root,
        FrameLayout rootFrame, ConstraintLayout contentLayout, LoadingIcon loadingIndicator,
        TextView titleText, TextView messageText, ViewPager2 pager) {
        super(_bindingComponent, _root, 0);
        this.rootFrame = rootFrame;
        this.contentLayout = contentLayout;
        this.loadingIndicator = loadingIndicator;
        this.titleText = titleText;
        this.messageText = messageText;
        this.pager = pager;
        // No views are looked up here; the alias fields reuse the constructor arguments. They are
        // therefore null exactly when rootFrame or titleText was passed null.
        this.articleContentLayout = rootFrame;
        this.noArticlesFound = titleText;
    }

}
