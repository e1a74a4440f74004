/*
 * Holds a form's back button, layout, loading icon, input field and two buttons, and repeats each
 * one under a second name. The constructor copies every argument into both fields, so each pair
 * always points at the same view.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import caldabex.reflex.widget.LoadingIcon;

public abstract class LoginFormBinding extends ViewDataBinding {

    public final ImageButton backButton;

    public final LinearLayout formLayout;

    public final LoadingIcon loadingIcon;

    public final EditText inputField;

    public final Button primaryButton;

    public final Button secondaryButton;
    // The same views under the names the bind-code sheet and its click listener read
    // (dialog_bind_code_alert): close, the okay (submit) and resend (cancel) buttons, the loading
    // row and the code field.
    public final ImageButton closeButton;
    public final Button submitButton, cancelButton;
    public final LinearLayout loadingContainer;
    /**
     * This is the inputField object, so it is typed EditText, not TextView.
     */
    public final EditText messageView;

    /**
     * primaryButton and secondaryButton share the Button type. Swapping them at the call site
     * still compiles, and it also swaps submitButton with cancelButton.
     */
    public LoginFormBinding(Object bindingComponent,
        View root, ImageButton backButton,
        LinearLayout formLayout, LoadingIcon loadingIcon,
        EditText inputField,
        Button primaryButton,
        Button secondaryButton) {
        super(bindingComponent, root, BINDING_VERSION);
        this.backButton = backButton;
        this.formLayout = formLayout;
        this.loadingIcon = loadingIcon;
        this.inputField = inputField;
        this.primaryButton = primaryButton;
        this.secondaryButton = secondaryButton;
        this.closeButton = backButton;
        this.submitButton = primaryButton;
        this.cancelButton = secondaryButton;
        this.loadingContainer = formLayout;
        this.messageView = inputField;
    }


    public static final int BINDING_VERSION = 0;
}
