/*
 * Holds a sign-in layout's logo, root layout, sign-in button and submit button for a subclass to
 * fill. There are no bound variables, and the constructor only stores the four views.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

import caldabex.reflex.view.GoogleSignInButton;

public abstract class SignInBinding2 extends ViewDataBinding {

    public static final int LOCAL_FIELD_COUNT;

    public final ImageView logo;

    public final ConstraintLayout root;

    public final GoogleSignInButton googleButton;

    public final MaterialButton submitButton;

    static {
        LOCAL_FIELD_COUNT = 0;
    }

    public SignInBinding2(Object _bindingComponent, View _root
        , ImageView logo
        , ConstraintLayout root
        , GoogleSignInButton googleButton
        , MaterialButton submitButton
    ) {
        // The 0 is the observable local field count, so no field listeners are set up.
        super(_bindingComponent, _root, 0);
        this.logo = logo;
        this.root = root;
        this.googleButton = googleButton;
        this.submitButton = submitButton;
    }

}
