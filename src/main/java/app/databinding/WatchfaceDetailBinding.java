/*
 * Holds the views of the auto heart rate dialog layout and inflates it through DataBindingUtil.
 * Each view is kept under a generic name and again under the layout id name that the sheet's
 * listeners use. No variables or observed fields exist.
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

public abstract class WatchfaceDetailBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final ImageButton backButton;

    public final LinearLayout buttonContainer;

    public final Button deleteButton;

    public final LoadingIcon loadingIcon;

    public final TextView messageText;

    public final ConstraintLayout rootLayout;

    public final Button saveButton;

    public final SeekBar seekBar;

    public final Button shareButton;

    public final TextView subtitleText;

    public final TextView titleText;

    // The same views under the names the auto heart rate sheet and its listeners read (the
    // layout's ids): okay, close, turn-off and update buttons, the interval and frequency labels,
    // the message, the loading row and the root layout.
    public final Button okayButton, turnOffButton, updateButton;

    public final ImageButton closeButton;

    public final TextView intervalTv, frequency, messageTv;

    public final LinearLayout loadingContainer;

    public final ConstraintLayout container;

    public WatchfaceDetailBinding(Object obj, View view, ImageButton backButton, ConstraintLayout rootLayout, TextView titleText, TextView subtitleText, LinearLayout buttonContainer, LoadingIcon loadingIcon, TextView messageText, Button saveButton, SeekBar seekBar, Button deleteButton, Button shareButton) {
        super(obj, view, 0);
        this.backButton = backButton;
        this.rootLayout = rootLayout;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.buttonContainer = buttonContainer;
        this.loadingIcon = loadingIcon;
        this.messageText = messageText;
        this.saveButton = saveButton;
        this.seekBar = seekBar;
        this.deleteButton = deleteButton;
        this.shareButton = shareButton;
        // The pairing is by position: save is okay, delete is turn-off, share is update and back
        // is close. A listener set through either name lands on the same button.
        this.okayButton = saveButton;
        this.turnOffButton = deleteButton;
        this.updateButton = shareButton;
        this.closeButton = backButton;
        // These are crossed, not parallel: the interval label is subtitleText and the frequency
        // label is titleText.
        this.intervalTv = subtitleText;
        this.frequency = titleText;
        this.messageTv = messageText;
        this.loadingContainer = buttonContainer;
        this.container = rootLayout;
    }

  public static WatchfaceDetailBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    // The binding class registered for dialog_auto_heart_rate must be this type, or the cast at
    // this return throws ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.dialog_auto_heart_rate, parent, attachToParent);
  }
}
