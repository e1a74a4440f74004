/*
 * Holds an onboarding layout's image, container, action button, dots indicator and pager for a
 * subclass to fill. There are no bound variables, and the constructor only stores the five views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.DotsIndicator;

public abstract class OnboardingBinding3 extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ImageView imageView;

    public final ConstraintLayout container;

    public final MaterialButton actionButton;

    public final DotsIndicator dotsIndicator;

    public final ViewPager2 pager;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public OnboardingBinding3(Object _bindingComponent, View _root
        , ImageView imageView
        , ConstraintLayout container
        , MaterialButton actionButton
        , DotsIndicator dotsIndicator
        , ViewPager2 pager
    ) {
        // The 0 is the observable local field count, so no field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.imageView = imageView;
        this.container = container;
        this.actionButton = actionButton;
        this.dotsIndicator = dotsIndicator;
        this.pager = pager;
    }

}
