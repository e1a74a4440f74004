/*
 * Abstract binding base for a two-button dialog. It holds two clickable views and their two labels
 * as final fields that the constructor sets once, and declares no variables or inflate helper.
 */
package app.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class DialogActionBinding extends ViewDataBinding {

    /**
     * Zero observed local fields are passed to ViewDataBinding.
     */
    public static final int sDefaultFlags = 0;

    public final View firstButton;
    public final View secondButton;
    public final TextView firstLabel;
    public final TextView secondLabel;

    public DialogActionBinding(Object bindingComponent, View root, View firstButton, View secondButton, TextView firstLabel, TextView secondLabel) {
        super(bindingComponent, root, sDefaultFlags);
        this.firstButton = firstButton;
        this.secondButton = secondButton;
        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
    }

}
