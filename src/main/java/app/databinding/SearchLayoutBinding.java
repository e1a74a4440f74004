/*
 * Abstract binding for the fragment_email layout, holding a clear icon, a send button, a text
 * input, two texts and a MotionLayout root. Three extra fields reuse these same views under other
 * names, and inflate builds the binding through DataBindingUtil.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.ViewGroup;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class SearchLayoutBinding extends ViewDataBinding {

    public static final int DEFAULT_FLAGS = 0;

    @NonNull
    public final ImageView clearIcon;
    @NonNull
    public final MaterialButton sendButton;
    @NonNull
    public final EditText messageInput;
    @NonNull
    public final TextView titleText;
    @NonNull
    public final MotionLayout rootMotion;
    @NonNull
    public final TextView footerText;

    // The same views under the names the email screen's code reads them by (its input, error line
    // and title).
    public final EditText emailInput;
    /**
     * error is titleText itself, so text set through error replaces what titleText shows. label
     * likewise shares its view with footerText.
     */
    public final TextView error;
    public final TextView label;

    public SearchLayoutBinding(Object _bindingComponent, View _root,
        ImageView clearIcon, MaterialButton sendButton, EditText messageInput, TextView titleText,
        MotionLayout rootMotion, TextView footerText) {
        super(_bindingComponent, _root, 0);
        this.clearIcon = clearIcon;
        this.sendButton = sendButton;
        this.messageInput = messageInput;
        this.titleText = titleText;
        this.rootMotion = rootMotion;
        this.footerText = footerText;
        this.emailInput = messageInput;
        this.error = titleText;
        this.label = footerText;
    }

  /**
   * With attachToParent true, the inflated root is added to parent. The result is cast to
   * SearchLayoutBinding on return and throws ClassCastException if fragment_email binds to another
   * type.
   */
  public static SearchLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.fragment_email, parent, attachToParent);
  }
}
