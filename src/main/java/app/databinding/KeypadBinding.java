package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Keypad binding with twelve buttons, three edit texts and a label, all inside a root
 * ConstraintLayout.
 */
public abstract class KeypadBinding extends ViewDataBinding {

    public static final int NONE = 0;

    public final EditText input1;

    public final EditText input2;

    public final EditText input3;

    public final TextView label;

    public final Button key10;

    public final Button key11;

    public final Button key12;

    public final Button key1;

    public final Button key2;

    public final Button key3;

    public final Button key4;

    public final Button key5;

    public final Button key6;

    public final Button key7;

    public final Button key8;

    public final Button key9;

    public final ConstraintLayout rootLayout;
    /** The send-watch-face button (key9), which the test screen clicks again after a watch face is deleted. */
    public Button actionButton;
    /**
     * The edit texts under the names the test screen's click listener reads them by: the call
     * test's caller name and number (input1, input2) as a notification's title and text, and the
     * watch face id (input3) as the name of the watch face asset.
     */
    public final EditText titleInput, messageInput, fileNameInput;

    /**
     * The parameters are interleaved (key1, input1, key2 … label, key8, input2 …), so callers must
     * follow this order. Swapping two Buttons or two EditTexts would still compile.
     */
    public KeypadBinding(Object obj, View view, ConstraintLayout rootLayout, Button key1, EditText input1, Button key2, Button key3, Button key4, Button key5, Button key6, Button key7, TextView label, Button key8, EditText input2, Button key9, Button key10, Button key11, Button key12, EditText input3) {
        super(obj, view, 0);
        this.rootLayout = rootLayout;
        this.key1 = key1;
        this.input1 = input1;
        this.key2 = key2;
        this.key3 = key3;
        this.key4 = key4;
        this.key5 = key5;
        this.key6 = key6;
        this.key7 = key7;
        this.label = label;
        this.key8 = key8;
        this.input2 = input2;
        this.key9 = key9;
        this.key10 = key10;
        this.key11 = key11;
        this.key12 = key12;
        this.input3 = input3;
        this.actionButton = key9;
        this.titleInput = input1;
        this.messageInput = input2;
        this.fileNameInput = input3;
    }
}
