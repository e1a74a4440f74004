/*
 * Abstract binding for a wheel-based time sheet: four wheel pickers, a close button, several
 * labels and buttons, a loading icon and its row, and the layouts around them. The constructor
 * assigns each view to its own field and then to one or more alias fields, so several public names
 * can lead to the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public abstract class WheelPickerBinding3 extends ViewDataBinding {
    /**
     * Always 0, set once in the static block.
     */
    public static final int DEFAULT_VALUE;
    public final WheelPicker hourWheel;
    public final ImageButton btnClose;
    public final WheelPicker minuteWheel;
    public final ConstraintLayout parent;
    public final TextView parent3;
    public final WheelPicker secondWheel;
    public final LinearLayout buttonLayout;
    public final LoadingIcon timePicker;
    public final TextView messageNotSupported;
    public final WheelPicker amPmWheel;
    public final Button confirmationSubmitButton;
    public final TextView tvWheel;
    public final TextView tvWheel2;
    public final TextView tvWheel3;
    public final LinearLayout layoutWheels;
    public final Button detectButton;
    public final Button startMusicButton;
    /**
     * Holds a ConstraintLayout, the same object later stored as wheelContainer and footerLayout.
     */
    public final ConstraintLayout barrier;

    // The same views under the names the sleep schedule sheet (dialog_auto_sleep) and its click
    // listener read: the start and end time labels, the save label that applies the wheels, the
    // hour, separator, minute and am/pm wheels, the wheels' row and their container.
    public final Button okayButton, confirmButton, updateButton, turnOffButton;
    public final ImageButton closeButton;
    public final TextView labelFirst, labelSecond, labelThird, titleText, subtitleText;
    /**
     * hoursPicker and twelveHourPicker both hold secondWheel, minutePicker holds minuteWheel,
     * ampmPicker holds amPmWheel, and amPmWheelPicker and hourPicker both hold hourWheel.
     */
    public final WheelPicker hoursPicker, twelveHourPicker, minutePicker, ampmPicker, amPmWheelPicker, hourPicker;
    /**
     * actionRow holds layoutWheels and loadingContainer holds buttonLayout.
     */
    public final LinearLayout actionRow, loadingContainer;
    /**
     * wheelContainer and footerLayout hold barrier; contentLayout holds parent.
     */
    public final ConstraintLayout wheelContainer, footerLayout, contentLayout;
    public final LoadingIcon loadingIcon;

    static {
        DEFAULT_VALUE = 0;
    }

    public WheelPickerBinding3(Object _bindingComponent, View _root
            , WheelPicker hourWheel, ImageButton btnClose, WheelPicker minuteWheel
            , ConstraintLayout parent, TextView parent3, WheelPicker secondWheel
            , LinearLayout buttonLayout, LoadingIcon timePicker, TextView messageNotSupported
            , WheelPicker amPmWheel, Button confirmationSubmitButton, TextView tvWheel, TextView tvWheel2
            , TextView tvWheel3, LinearLayout layoutWheels, Button detectButton, Button startMusicButton
            , ConstraintLayout barrier) {
        // The 0 means no observable local fields are tracked.
        super(_bindingComponent, _root, 0);
        this.hourWheel = hourWheel;
        this.btnClose = btnClose;
        this.minuteWheel = minuteWheel;
        this.parent = parent;
        this.parent3 = parent3;
        this.secondWheel = secondWheel;
        this.buttonLayout = buttonLayout;
        this.timePicker = timePicker;
        this.messageNotSupported = messageNotSupported;
        this.amPmWheel = amPmWheel;
        this.confirmationSubmitButton = confirmationSubmitButton;
        this.tvWheel = tvWheel;
        this.tvWheel2 = tvWheel2;
        this.tvWheel3 = tvWheel3;
        this.layoutWheels = layoutWheels;
        this.detectButton = detectButton;
        this.startMusicButton = startMusicButton;
        this.barrier = barrier;
        // Aliases copy references only, so setting visibility or text through an alias acts on the
        // same view as its original.
        this.okayButton = confirmationSubmitButton;
        this.confirmButton = confirmationSubmitButton;
        this.updateButton = startMusicButton;
        this.turnOffButton = detectButton;
        this.closeButton = btnClose;
        this.labelFirst = tvWheel;
        this.labelSecond = tvWheel2;
        this.labelThird = tvWheel3;
        // titleText is parent3 and subtitleText is messageNotSupported; labelFirst to labelThird
        // are tvWheel, tvWheel2 and tvWheel3.
        this.titleText = parent3;
        this.subtitleText = messageNotSupported;
        this.hoursPicker = secondWheel;
        this.twelveHourPicker = secondWheel;
        this.minutePicker = minuteWheel;
        this.ampmPicker = amPmWheel;
        this.amPmWheelPicker = hourWheel;
        this.hourPicker = hourWheel;
        this.actionRow = layoutWheels;
        this.loadingContainer = buttonLayout;
        this.wheelContainer = barrier;
        this.footerLayout = barrier;
        this.contentLayout = parent;
        this.loadingIcon = timePicker;
    }
}
