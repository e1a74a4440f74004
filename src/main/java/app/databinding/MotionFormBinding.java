/*
 * Abstract binding for a motion-layout form with an icon, an action button, a title, an input
 * field and helper text. Each view is held under two names: the generic fields and the
 * mobile-number fields point to the same objects, so either set can be used.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.motion.widget.MotionLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class MotionFormBinding extends ViewDataBinding {
    /**
     * A public flag with no tracking; setEnabled is abstract, so whether it updates this field
     * depends on the subclass.
     */
    public boolean enabled;
    public final ImageView ivIcon;
    public final MotionLayout motionLayout;
    public final MaterialButton actionButton;
    public final TextView titleText;
    public final EditText inputField;
    public final TextView helperText;
    /** The mobile number screen's names for its views: back, root, continue, country code, number. */
    public final ImageView backButton;
    public final MotionLayout container;
    public final MaterialButton continueButton;
    public final TextView countryCodeTv;
    public final EditText mobileNumberInput;

    /**
     * Passes 0 as the local field count, so no observable variables are tracked; the helper text
     * is the one view that has no mobile-number alias.
     */
    public MotionFormBinding(
            Object component,
            View view,
            ImageView iv,
            MotionLayout motionLayout,
            MaterialButton actionBtn,
            TextView title,
            EditText input,
            TextView helper) {
        super(component, view, 0);

        this.ivIcon = iv;
        this.motionLayout = motionLayout;
        this.actionButton = actionBtn;
        this.titleText = title;
        this.inputField = input;
        this.helperText = helper;
        this.backButton = iv;
        this.container = motionLayout;
        this.continueButton = actionBtn;
        this.countryCodeTv = title;
        this.mobileNumberInput = input;
    }

    public static final int layoutId  = 0;

    public abstract void setEnabled(boolean enabled);

    /** The mobile number screen's name for setEnabled: the edit-profile variant of the form. */
    public void setEditProfile(boolean editProfile) {
        setEnabled(editProfile);
    }
}
