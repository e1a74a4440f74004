/*
 * Abstract binding base shared by six layouts, each mapping its own views onto four generic
 * fields. Every constructor assigns textView and mainView, which are final. secondaryView and
 * extraView are not final and stay null when a constructor leaves them out.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

public abstract class PagerBinding extends ViewDataBinding {

    @NonNull
    public final TextView textView;

    /**
     * Typed View because, across the constructors, it holds a Button, an ImageView, a TextView, a
     * ConstraintLayout or a Guideline.
     */
    @NonNull
    public final View mainView;

    @Nullable
    public View secondaryView;

    @Nullable
    public View extraView;

    /**
     * Button layout: the end button is mainView, subtitle is textView, the Guideline is
     * secondaryView and title is extraView.
     */
    public PagerBinding(Object bindingComponent, View root,      Button      endButton,
                                      Guideline   guideline_h_80,
                            TextView       subtitle,
                                          TextView         title) {
        super(bindingComponent, root, 0);
        this.textView = subtitle;
        this.mainView = endButton;
        this.secondaryView = guideline_h_80;
        this.extraView = title;
    }

    /**
     * Two images and a label: secondImage is mainView and firstImage is extraView, while
     * secondaryView stays null.
     */
    public PagerBinding(Object bindingComponent, View root,      ImageView   firstImage,
                                      ImageView   secondImage,
                                          TextView         label) {
        super(bindingComponent, root, 0);
        this.extraView = firstImage;
        this.mainView = secondImage;
        this.textView = label;
    }

    /**
     * Two texts: uvstatus becomes mainView, and both secondaryView and extraView stay null.
     */
    public PagerBinding(Object bindingComponent, View root,      TextView       calenderText,
                                          TextView         uvstatus) {
        super(bindingComponent, root, 0);
        this.textView = calenderText;
        this.mainView = uvstatus;
    }

    /**
     * Tracker layout: the ConstraintLayout is mainView, the tracker image is extraView and the
     * Guideline is secondaryView.
     */
    public PagerBinding(Object bindingComponent, View root,      Guideline   guideline_h_50,
                                      ImageView   tracker_image,
                                          ConstraintLayout     constraintLayout,
                                          android.widget.TextView      connectionStatus) {
        super(bindingComponent, root, 0);
        this.textView = connectionStatus;
        this.mainView = constraintLayout;
        this.secondaryView = guideline_h_50;
        this.extraView = tracker_image;
    }

    /**
     * tvCelsius goes to secondaryView here, and extraView stays null.
     */
    public PagerBinding(Object bindingComponent, View root,          TextView       uvText,
                                      TextView       uvStatus,
                                                android.widget.TextView         tvCelsius) {
        super(bindingComponent, root, 0);
        this.textView = uvText;
        this.mainView = uvStatus;
        this.secondaryView = tvCelsius;
    }

    /**
     * mainView holds a Guideline here and the ViewPager2 sits in extraView, so callers of this
     * layout have to cast extraView to reach the pager.
     */
    public PagerBinding(Object bindingComponent, View root,      Guideline   guideline,
                                      TextView       label,
                                      Guideline   secondGuideline,
                                          ViewPager2         pager) {
        super(bindingComponent, root, 0);
        this.secondaryView = guideline;
        this.textView = label;
        this.mainView = secondGuideline;
        this.extraView = pager;
    }
}
