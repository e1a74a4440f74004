/*
 * Abstract binding for the sedentary alert sheet: the concrete subclass passes twenty-one views,
 * which are stored under their own names and again under the role names the sheet and its click
 * listener read. The aliases are assigned in the constructor from the same arguments, so each
 * alias and its source field are one view object. Instances are created by inflate through
 * DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;
import caldabex.reflex.widget.WheelPicker;

public abstract class PickerSettingsBinding extends ViewDataBinding {
    public final WheelPicker hourPicker;
    public final ImageButton pickImageButton;
    public final WheelPicker minutePicker;
    public final ConstraintLayout rootLayout;
    public final TextView titleView;
    public final TextView descriptionView;
    public final WheelPicker secondPicker;
    public final TextView subtitleView;
    public final LinearLayout buttonRow;
    public final LoadingIcon loadingIcon;
    public final TextView valueView;
    public final WheelPicker thirdPicker;
    public final Button confirmButton;
    public final TextView labelView;
    public final SeekBar progressSeekBar;
    public final TextView startLabel;
    public final TextView endLabel;
    public final LinearLayout footerRow;
    public final Button cancelButton;
    public final Button saveButton;
    public final ConstraintLayout contentLayout;
    // The same views under the names the sedentary alert sheet (dialog_sedentary_alert) and its
    // click listener read: the am/pm wheel, the three buttons, the interval's value, the wheels'
    // container, the loading row and the root it shows its messages over.
    public final WheelPicker amPmWheelPicker;
    /**
     * Role aliases: okay is confirmButton, update is saveButton and turn-off is cancelButton.
     */
    public final Button okayButton, updateButton, turnOffButton;
    /**
     * intervalLabel and hintView both point at descriptionView, so text written through either one
     * replaces what the other shows.
     */
    public final TextView intervalLabel, hintView;
    /**
     * wheelContainer is contentLayout and container is rootLayout.
     */
    public final ConstraintLayout wheelContainer, container;
    /**
     * loadingContainer is buttonRow, not footerRow.
     */
    public final LinearLayout loadingContainer;
    public static final int NO_TAG = 0;




    /**
     * The twenty-one arguments must come in this order, because the alias block at the end reads
     * hourPicker, confirmButton, saveButton, cancelButton, descriptionView, contentLayout,
     * rootLayout and buttonRow from their positions. The super call passes 0 local fields.
     */
    public PickerSettingsBinding(Object _bindingComponent, View _root
        , WheelPicker hourPicker, ImageButton pickImageButton, WheelPicker minutePicker, ConstraintLayout rootLayout, TextView titleView, TextView descriptionView, WheelPicker secondPicker, TextView subtitleView
        , LinearLayout buttonRow, LoadingIcon loadingIcon, TextView valueView, WheelPicker thirdPicker, Button confirmButton, TextView labelView, SeekBar progressSeekBar, TextView startLabel, TextView endLabel, LinearLayout footerRow
        , Button cancelButton, Button saveButton, ConstraintLayout contentLayout) {
        super(_bindingComponent, _root, 0);
        this.hourPicker = hourPicker;
        this.pickImageButton = pickImageButton;
        this.minutePicker = minutePicker;
        this.rootLayout = rootLayout;
        this.titleView = titleView;
        this.descriptionView = descriptionView;
        this.secondPicker = secondPicker;
        this.subtitleView = subtitleView;
        this.buttonRow = buttonRow;
        this.loadingIcon = loadingIcon;
        this.valueView = valueView;
        this.thirdPicker = thirdPicker;
        this.confirmButton = confirmButton;
        this.labelView = labelView;
        this.progressSeekBar = progressSeekBar;
        this.startLabel = startLabel;
        this.endLabel = endLabel;
        this.footerRow = footerRow;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.contentLayout = contentLayout;
        // The am/pm wheel is hourPicker itself; minutePicker, secondPicker and thirdPicker get no
        // alias.
        this.amPmWheelPicker = hourPicker;
        this.okayButton = confirmButton;
        this.updateButton = saveButton;
        this.turnOffButton = cancelButton;
        this.intervalLabel = descriptionView;
        this.hintView = descriptionView;
        this.wheelContainer = contentLayout;
        this.container = rootLayout;
        this.loadingContainer = buttonRow;
    }

  /**
   * Inflates dialog_sedentary_alert; attachToParent decides whether the root is added to parent.
   */
  public static PickerSettingsBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.dialog_sedentary_alert, parent, attachToParent);
  }
}
