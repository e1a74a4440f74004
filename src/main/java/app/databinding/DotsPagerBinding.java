/*
 * Base binding that holds the views of a paged layout, a ViewPager2, a dots indicator and an
 * action button, each set once in the constructor. The 0 passed up means no observable fields are
 * tracked.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;

public abstract class DotsPagerBinding extends ViewDataBinding {

    public final DotsIndicator dotsIndicator;

    public final MaterialButton actionButton;

    public final ViewPager2 viewPager;

    public DotsPagerBinding(Object _bindingComponent, View _root,
            DotsIndicator dotsIndicator, MaterialButton actionButton, ViewPager2 viewPager) {
        super(_bindingComponent, _root, 0);
        this.dotsIndicator = dotsIndicator;
        this.actionButton = actionButton;
        this.viewPager = viewPager;
    }
}
