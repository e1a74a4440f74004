/*
 * Holds references to a large set of views and keeps several of them again under second names that
 * other screens read. The constructor stores each argument in its own field, then points the alias
 * fields at the same objects: container at contentLayout, previewImage at rightIcon2, and the
 * eight ordinal text fields at chosen labels. Nothing here writes to the views; subclasses supply
 * setNotificationsEnabled.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import caldabex.reflex.widget.CircleImageView;

/**
 * Abstract: a concrete subclass must implement setNotificationsEnabled and pass every view to the
 * long constructor in the order it lists.
 */
public abstract class FilterDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    /**
     * Unlike the view fields it is not final, and it stays null until something assigns it.
     */
    public Boolean selected;
    public final ImageView iconView;
    public final Button doneButton;
    public final ConstraintLayout headerLayout;
    public final ConstraintLayout contentLayout;
    public final FrameLayout firstFrame;
    public final FrameLayout secondFrame;
    public final FrameLayout thirdFrame;
    public final ImageView leftIcon2;
    public final ImageView rightIcon2;
    public final CircleImageView avatarView;
    public final ImageView badgeIcon;
    public final LinearLayout optionsLayout;
    public final RadioButton optionOne;
    public final RadioButton optionTwo;
    public final RadioButton optionThree;
    public final RadioButton optionFour;
    public final RadioButton optionFive;
    public final RadioButton optionSix;
    public final RadioButton optionSeven;
    public final RadioButton optionEight;
    public final RadioButton optionNine;
    public final RadioButton optionTen;
    public final RecyclerView listView;
    public final RecyclerView gridView;
    public final RadioGroup groupOne;
    public final RadioGroup groupTwo;
    public final ScrollView scrollView;
    public final TextView labelOne;
    public final TextView labelTwo;
    public final TextView labelThree;
    public final TextView labelFour;
    public final TextView labelFive;
    public final TextView labelSix;
    public final TextView labelSeven;
    public final TextView labelEight;
    public final TextView labelNine;
    public final TextView labelTen;
    public final TextView labelEleven;
    public final TextView labelTwelve;
    public final TextView labelThirteen;
    /**
     * The watch-face preview's texts that take the picked colour, as the colour picker names them:
     * the photo face's date and time (tv_date_sop, tv_time_sop), then the round and square faces'
     * element and time texts.
     */
    public final TextView primaryText;
    public final TextView secondaryText;
    public final TextView tertiaryText;
    public final TextView quaternaryText;
    public final TextView quinaryText;
    public final TextView senaryText;
    public final TextView septenaryText;
    public final TextView octonaryText;
    /** The photo face's picture (iv_picture_sop), as the wallpaper bitmap callback names it. */
    public final ImageView previewImage;
    public final LinearLayout footerLayout;
    public final LinearLayout bottomLayout;
    /** The root (contentLayout) under the name the custom watch face screen anchors its colour picker to. */
    public final ConstraintLayout container;

    static {
        DEFAULT_FLAGS = 0;
    }

    /**
     * Arguments must arrive in exactly this order. Swapping two views of the same type, such as
     * two RadioButtons or two labels, still compiles and moves every alias that points at them.
     */
    public FilterDialogBinding(Object _bindingComponent, View _root, ImageView iconView,
            Button doneButton, ConstraintLayout headerLayout, ConstraintLayout contentLayout,
            FrameLayout firstFrame, FrameLayout secondFrame, FrameLayout thirdFrame,
            ImageView leftIcon2, ImageView rightIcon2, CircleImageView avatarView, ImageView badgeIcon,
            LinearLayout optionsLayout, RadioButton optionOne, RadioButton optionTwo, RadioButton optionThree,
            RadioButton optionFour, RadioButton optionFive, RadioButton optionSix, RadioButton optionSeven,
            RadioButton optionEight, RadioButton optionNine, RadioButton optionTen, RecyclerView listView,
            RecyclerView gridView, RadioGroup groupOne, RadioGroup groupTwo, ScrollView scrollView,
            TextView labelOne, TextView labelTwo, TextView labelThree, TextView labelFour, TextView labelFive,
            TextView labelSix, TextView labelSeven, TextView labelEight, TextView labelNine, TextView labelTen,
            TextView labelEleven, TextView labelTwelve, TextView labelThirteen, LinearLayout footerLayout,
            LinearLayout bottomLayout) {
        // The 0 is the count of observable local fields, so none of these views update themselves
        // from an observable.
        super(_bindingComponent, _root, 0);
        this.iconView = iconView;
        this.doneButton = doneButton;
        this.headerLayout = headerLayout;
        this.contentLayout = contentLayout;
        // container and contentLayout are one object; a change made through either name is seen
        // through the other.
        this.container = contentLayout;
        this.firstFrame = firstFrame;
        this.secondFrame = secondFrame;
        this.thirdFrame = thirdFrame;
        this.leftIcon2 = leftIcon2;
        this.rightIcon2 = rightIcon2;
        this.avatarView = avatarView;
        this.badgeIcon = badgeIcon;
        this.optionsLayout = optionsLayout;
        this.optionOne = optionOne;
        this.optionTwo = optionTwo;
        this.optionThree = optionThree;
        this.optionFour = optionFour;
        this.optionFive = optionFive;
        this.optionSix = optionSix;
        this.optionSeven = optionSeven;
        this.optionEight = optionEight;
        this.optionNine = optionNine;
        this.optionTen = optionTen;
        this.listView = listView;
        this.gridView = gridView;
        this.groupOne = groupOne;
        this.groupTwo = groupTwo;
        this.scrollView = scrollView;
        this.labelOne = labelOne;
        this.labelTwo = labelTwo;
        this.labelThree = labelThree;
        this.labelFour = labelFour;
        this.labelFive = labelFive;
        this.labelSix = labelSix;
        this.labelSeven = labelSeven;
        this.labelEight = labelEight;
        this.labelNine = labelNine;
        this.labelTen = labelTen;
        this.labelEleven = labelEleven;
        this.labelTwelve = labelTwelve;
        this.labelThirteen = labelThirteen;
        // The colour targets do not follow the label numbers: primary is labelThree, secondary
        // labelEleven, then labels five to eight, then twelve and thirteen. labelOne, labelTwo,
        // labelFour, labelNine and labelTen have no alias.
        this.primaryText = labelThree;
        this.secondaryText = labelEleven;
        this.tertiaryText = labelFive;
        this.quaternaryText = labelSix;
        this.quinaryText = labelSeven;
        this.senaryText = labelEight;
        this.septenaryText = labelTwelve;
        this.octonaryText = labelThirteen;
        // previewImage shares its object with rightIcon2; leftIcon2 has no alias.
        this.previewImage = rightIcon2;
        this.footerLayout = footerLayout;
        this.bottomLayout = bottomLayout;
    }

    /**
     * This class keeps no field for the flag, so each concrete subclass decides where it is stored
     * and what it changes in these views.
     */
    public abstract void setNotificationsEnabled(Boolean notificationsEnabled);
}
