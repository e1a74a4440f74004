package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

import androidx.databinding.ViewDataBinding;

/**
 * Views of the layout that IntervalDialogBinding binds, as its constructor hands them on.
 */
public abstract class SedentaryAlertBinding extends ViewDataBinding {
    public final WheelPicker amPmWheelPicker;
    public final ImageButton closeBtn;
    public final WheelPicker colonWheelPicker;
    public final ConstraintLayout contentLayout;
    public final TextView endHour;
    public final TextView frequency;
    public final WheelPicker hourWheelPicker;
    public final TextView intervalTv;
    public final LinearLayout loadingContainer;
    public final LoadingIcon loadingIcon;
    public final TextView messageView;
    public final WheelPicker minWheelPicker;
    public final Button okayButton;
    public final TextView save;
    public final SeekBar seekBar;
    public final TextView startHour;
    public final TextView titleView;
    public final LinearLayout transparentView;
    public final Button turnOffButton;
    public final Button updateButton;
    public final ConstraintLayout wheelContainer;

    public SedentaryAlertBinding(Object bindingComponent, View root, WheelPicker amPmWheelPicker, ImageButton closeBtn, WheelPicker colonWheelPicker, ConstraintLayout contentLayout, TextView endHour, TextView frequency, WheelPicker hourWheelPicker, TextView intervalTv, LinearLayout loadingContainer, LoadingIcon loadingIcon, TextView messageView, WheelPicker minWheelPicker, Button okayButton, TextView save, SeekBar seekBar, TextView startHour, TextView titleView, LinearLayout transparentView, Button turnOffButton, Button updateButton, ConstraintLayout wheelContainer) {
        super(bindingComponent, root, 0);
        this.amPmWheelPicker = amPmWheelPicker;
        this.closeBtn = closeBtn;
        this.colonWheelPicker = colonWheelPicker;
        this.contentLayout = contentLayout;
        this.endHour = endHour;
        this.frequency = frequency;
        this.hourWheelPicker = hourWheelPicker;
        this.intervalTv = intervalTv;
        this.loadingContainer = loadingContainer;
        this.loadingIcon = loadingIcon;
        this.messageView = messageView;
        this.minWheelPicker = minWheelPicker;
        this.okayButton = okayButton;
        this.save = save;
        this.seekBar = seekBar;
        this.startHour = startHour;
        this.titleView = titleView;
        this.transparentView = transparentView;
        this.turnOffButton = turnOffButton;
        this.updateButton = updateButton;
        this.wheelContainer = wheelContainer;
    }
}
