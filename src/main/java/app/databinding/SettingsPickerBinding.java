/*
 * Abstract binding for a picker sheet with three buttons, a close button, two cards, two wheel
 * pickers, two switches, and title, subtitle and footer texts. The constructor stores every view
 * once, then points six cycle-named fields at the same objects. Code written for the cycle sheet
 * and code using the generic names therefore act on one set of views. Nothing here is bound;
 * concrete subclasses supply the view tree.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.Switch;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.PersonalInfoWheelPicker;

public abstract class SettingsPickerBinding extends ViewDataBinding {
    public static final int DEFAULT_VALUE;
    public final MaterialButton primaryButton;
    public final Button cancelButton;
    public final Button confirmButton;
    public final ImageButton closeButton;
    public final ConstraintLayout layoutRoot;
    public final CardView firstCard;
    public final CardView secondCard;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView footerText;
    public final Switch firstSwitch;
    public final Switch secondSwitch;
    public final PersonalInfoWheelPicker firstPicker;
    public final PersonalInfoWheelPicker secondPicker;
    // The same views under the names the cycle sheet's click listener reads (dialog_my_cycle):
    // the cycle length's text, card and wheel, and the period length's.
    public final TextView cycleLengthText, periodLengthText;
    public final CardView cycleLengthPickerLayout, periodLengthPickerLayout;
    public final PersonalInfoWheelPicker wheelDayCycleLength, wheelDayPeriodLength;

    static {
        DEFAULT_VALUE = 0;
    }

    public SettingsPickerBinding(Object _bindingComponent, View _root, MaterialButton primaryButton, Button cancelButton, Button confirmButton, ImageButton closeButton, ConstraintLayout layoutRoot, CardView firstCard, CardView secondCard, TextView titleText, TextView subtitleText, TextView footerText, Switch firstSwitch, Switch secondSwitch, PersonalInfoWheelPicker firstPicker, PersonalInfoWheelPicker secondPicker) {
        // Zero tells the superclass there are no observable fields to track.
        super(_bindingComponent, _root, 0);
        this.primaryButton = primaryButton;
        this.cancelButton = cancelButton;
        this.confirmButton = confirmButton;
        this.closeButton = closeButton;
        this.layoutRoot = layoutRoot;
        this.firstCard = firstCard;
        this.secondCard = secondCard;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerText = footerText;
        this.firstSwitch = firstSwitch;
        this.secondSwitch = secondSwitch;
        this.firstPicker = firstPicker;
        this.secondPicker = secondPicker;
        // Alias map, traced: cycleLengthText is titleText and periodLengthText is footerText.
        // firstCard and secondCard become the cycle and period picker layouts, and firstPicker and
        // secondPicker become wheelDayCycleLength and wheelDayPeriodLength. subtitleText, the
        // buttons and the switches have no alias.
        this.cycleLengthText = titleText;
        this.periodLengthText = footerText;
        this.cycleLengthPickerLayout = firstCard;
        this.periodLengthPickerLayout = secondCard;
        this.wheelDayCycleLength = firstPicker;
        this.wheelDayPeriodLength = secondPicker;
    }
}
