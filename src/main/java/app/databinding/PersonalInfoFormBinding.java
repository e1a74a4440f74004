/*
 * Abstract base for a personal-info form binding. It exposes the title, close button, wheel
 * picker, loading indicator, three buttons and two layouts as final fields; a concrete subclass
 * maps the views and passes them in.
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
import caldabex.reflex.widget.PersonalInfoWheelPicker;

public abstract class PersonalInfoFormBinding extends ViewDataBinding {
    public static final int sDefaultIndex = 0;
    public final Button cancelButton;
    public final ImageButton closeButton;
    public final ConstraintLayout container;
    public final ConstraintLayout contentLayout;
    public final TextView messageView;
    public final Button okayButton;
    public final LinearLayout loadingContainer;
    public final LoadingIcon loadingIcon;
    public final Button saveButton;
    public final TextView titleView;
    public final PersonalInfoWheelPicker wheelPicker;

    /**
     * The parameter order differs from the field order, running from titleView first to
     * contentLayout last. Subclasses must follow this order, since swapping two arguments of the
     * same type, such as the Buttons, compiles but wires the wrong view.
     */
    public PersonalInfoFormBinding(Object bindingComponent, View view, TextView titleView, ImageButton closeButton, ConstraintLayout container, PersonalInfoWheelPicker wheelPicker, LinearLayout loadingContainer, LoadingIcon loadingIcon, Button cancelButton, Button saveButton, TextView messageView, Button okayButton, ConstraintLayout contentLayout) {
        // 0 tells ViewDataBinding there are no observable fields to track.
        super(bindingComponent, view, 0);
        this.titleView = titleView;
        this.closeButton = closeButton;
        this.container = container;
        this.wheelPicker = wheelPicker;
        this.loadingContainer = loadingContainer;
        this.loadingIcon = loadingIcon;
        this.cancelButton = cancelButton;
        this.saveButton = saveButton;
        this.messageView = messageView;
        this.okayButton = okayButton;
        this.contentLayout = contentLayout;
    }
}
