/*
 * Holds the views of a dialog with a title, a text field, a two-column picker and two labels, and
 * exposes several of them again under the names the height screen uses. The constructor points
 * each alias at an existing view, and getProgressBar looks its view up by id on each call instead
 * of keeping a field.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.widget.TwoPickerView;

public abstract class TwoPickerDialogBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS;

    public final ImageView closeButton;
    public final MotionLayout motionLayout;
    public final MaterialButton saveButton;
    public final TextView titleView;
    public final EditText searchField;
    public final TwoPickerView twoPicker;
    /** The picker under the name the height screen's keyboard listener hides. */
    public final TwoPickerView pickerView;
    public final TextView leftLabel;
    public final TextView rightLabel;

    // The same views under the names the height screen's code reads them by.
    public final EditText heightInput;
    public final TwoPickerView unitPicker;
    public final TextView error;

    static {
        DEFAULT_FLAGS = 0;
    }

    public TwoPickerDialogBinding(Object _bindingComponent, View _root, ImageView closeButton,
            MotionLayout motionLayout, MaterialButton saveButton, TextView titleView, EditText searchField,
            TwoPickerView twoPicker, TextView leftLabel, TextView rightLabel) {
        // The 0 is the count of observable local fields; this class writes nothing to its views
        // itself.
        super(_bindingComponent, _root, 0);
        this.closeButton = closeButton;
        this.motionLayout = motionLayout;
        this.saveButton = saveButton;
        this.titleView = titleView;
        this.searchField = searchField;
        this.twoPicker = twoPicker;
        // twoPicker, pickerView and unitPicker are one object, so hiding or changing it through
        // one name affects all three.
        this.pickerView = twoPicker;
        this.leftLabel = leftLabel;
        this.rightLabel = rightLabel;
        this.heightInput = searchField;
        this.unitPicker = twoPicker;
        // error is rightLabel, so text set as an error replaces that label's text.
        this.error = rightLabel;
    }

    /** The busy indicator (id progress_bar) the height screen's save shows and hides. */
    public final android.widget.ProgressBar getProgressBar() {
        // Searches the root's view tree on every call and returns null when it has no progress_bar
        // view.
        return getRoot().findViewById(com.titan.smartworld.R.id.progress_bar);
    }
}
