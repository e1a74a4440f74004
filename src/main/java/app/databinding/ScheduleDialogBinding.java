/*
 * Holds the views of the report-issue dialog layout and inflates it through DataBindingUtil. Each
 * view is stored once under a generic name and again under the names the report-issue sheet reads,
 * so several names can lead to one view. No variables or observed fields exist.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class ScheduleDialogBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageButton closeButton;

    public final ConstraintLayout contentLayout;

    public final TextView descriptionText;

    public final LinearLayout buttonContainer;

    public final LoadingIcon loadingIcon;

    public final Guideline guidelineEnd;

    public final Guideline guidelineStart;

    public final Guideline guidelineTop;

    public final EditText inputText;

    public final TextView titleText;

    public final TextView subtitleText;

    public final ConstraintLayout rootLayout;

    public final Button saveButton;

    // The same views under the names the report-issue sheet and its listeners read
    // (dialog_report_issue): the message box, its counter and error line, the send button, the
    // loading row, the details block and the guidelines it is anchored to with and without the
    // keyboard (keyboard: h_40 to h_72; default: h_50 to h_72).
    public final EditText messageView, issueInput, input;
    public final TextView counterView, error;
    public final Button sendButton;
    public final LinearLayout loadingContainer;
    public final ConstraintLayout contentView;
    /** The sheet's root, where the report-issue sheet's notices are shown. */
    public final ConstraintLayout container;
    public final Guideline keyboardTopAnchor, keyboardBottomAnchor, defaultTopAnchor, defaultBottomAnchor;

    public ScheduleDialogBinding(Object obj, View view, ImageButton closeButton, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, ConstraintLayout contentLayout, TextView descriptionText, Guideline guidelineStart, Guideline guidelineTop, Guideline guidelineEnd, LinearLayout buttonContainer, LoadingIcon loadingIcon, EditText inputText, Button saveButton) {
        super(obj, view, 0);
        this.closeButton = closeButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.contentLayout = contentLayout;
        this.descriptionText = descriptionText;
        this.guidelineStart = guidelineStart;
        this.guidelineTop = guidelineTop;
        this.guidelineEnd = guidelineEnd;
        this.buttonContainer = buttonContainer;
        this.loadingIcon = loadingIcon;
        this.inputText = inputText;
        this.saveButton = saveButton;
        // messageView, issueInput and input are one EditText, so text or listeners set through any
        // of them apply to all three.
        this.messageView = inputText;
        this.issueInput = inputText;
        this.input = inputText;
        // The counter is the title text view and the error line is the description view, so
        // writing a count or an error replaces what those views showed.
        this.counterView = titleText;
        this.error = descriptionText;
        this.sendButton = saveButton;
        this.loadingContainer = buttonContainer;
        this.contentView = contentLayout;
        this.container = rootLayout;
        // Both bottom anchors are guidelineEnd, so switching between keyboard and default
        // placement changes only the top guideline: guidelineStart with the keyboard, guidelineTop
        // without it.
        this.keyboardTopAnchor = guidelineStart;
        this.keyboardBottomAnchor = guidelineEnd;
        this.defaultTopAnchor = guidelineTop;
        this.defaultBottomAnchor = guidelineEnd;
    }

  public static ScheduleDialogBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The binding class registered for dialog_report_issue must be a ScheduleDialogBinding, or the
    // cast at this return throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_report_issue, parent, attachToParent);
  }
}
