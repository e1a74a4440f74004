/*
 * Abstract data binding for one inflated layout that keeps its child views as final fields, each
 * set once by the constructor from views the concrete subclass finds. After the main assignments
 * the constructor stores a second set of names that point at views already passed in, so the
 * report form and update-step fields are extra names for existing views, not extra views.
 * inflate() builds the layout through DataBindingUtil, which returns the binding class generated
 * for that layout, and the message variable goes through the abstract setMessage that subclass
 * implements.
 */
package app.databinding;

import com.titan.smartworld.R;
import androidx.databinding.DataBindingUtil;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.ContentLoadingProgressBar;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.button.MaterialButton;

public abstract class AccountFormBinding extends ViewDataBinding {

    /**
     * Assigned in the static block rather than inline, so it is not a compile-time constant and
     * other classes read it at run time instead of copying the 0 into their own code.
     */
    public static final int DEFAULT_VALUE;

    public final ImageView logo;

    public final ConstraintLayout headerLayout;

    public final ConstraintLayout formLayout;

    public final TextView titleText;

    public final ConstraintLayout buttonLayout;

    public final Button continueButton;

    public final EditText emailInput;

    public final TextView emailLabel;

    public final EditText passwordInput;

    public final ConstraintLayout passwordLayout;

    public final TextView passwordLabel;

    public final MaterialButton loginButton;

    public final MaterialButton signUpButton;

    public final ConstraintLayout socialLayout;

    public final TextView forgotText;

    public final MaterialButton googleButton;

    public final ConstraintLayout facebookLayout;

    public final TextView facebookText;

    public final MaterialButton appleButton;

    public final EditText phoneInput;

    public final ConstraintLayout phoneLayout;

    public final ConstraintLayout codeLayout;

    public final MaterialButton verifyButton;

    public final ConstraintLayout progressLayout;

    public final ContentLoadingProgressBar loadingBar;

    public final TextView errorText;

    public final TextView hintText;

    public final TextView footerText;

    public final Button backButton;

    public final MaterialButton nextButton;

    public final MaterialButton resendButton;

    public final ConstraintLayout termsLayout;

    public final ConstraintLayout privacyLayout;

    public final MaterialButton cancelButton;

    public final TextView noticeText;

    public final ConstraintLayout bottomBarLayout;

    public final MaterialButton submitButton;

    /**
     * Plain public field with no change tracking; assigning it directly skips whatever setMessage
     * does.
     */
    public String message;

    static {
        DEFAULT_VALUE = 0;
    }

    /**
     * The firmware update screen's report form and views under its layout ids' names: name_et,
     * email_et, issue_desc_et, error, report_issue_btn, and the root that its dialogs go over.
     */
    public final EditText nameEt;
    public final EditText emailEt;
    public final EditText issueDescEt;
    public final TextView error;
    public final MaterialButton reportIssueBtn;
    public final ConstraintLayout container;
    /**
     * The same screen's views under the names its update steps use: the let's-begin prompt and its
     * update-later button, the firmware check (loading_layout, loading_text), the low battery prompt
     * and its dismiss button, and the back arrow (back_button).
     */
    public final MaterialButton letsBeginUpdateLaterButton;
    public final ConstraintLayout letsBeginLayout;
    public final TextView checkingFirmwareText;
    public final ConstraintLayout checkingFirmwareLayout;
    public final MaterialButton lowBatteryDismissButton;
    public final ConstraintLayout lowBatteryLayout;
    public final ImageView navigateButton;

    public AccountFormBinding(Object _bindingComponent, View _root,
        ImageView logo, ConstraintLayout headerLayout,
        ConstraintLayout formLayout, TextView titleText,
        ConstraintLayout buttonLayout, Button continueButton,
        EditText emailInput, TextView emailLabel,
        EditText passwordInput, ConstraintLayout passwordLayout,
        TextView passwordLabel,
        MaterialButton loginButton,
        MaterialButton signUpButton,
        ConstraintLayout socialLayout, TextView forgotText,
        MaterialButton googleButton,
        ConstraintLayout facebookLayout, TextView facebookText,
        MaterialButton appleButton,
        EditText phoneInput, ConstraintLayout phoneLayout,
        ConstraintLayout codeLayout,
        MaterialButton verifyButton,
        ConstraintLayout progressLayout,
        ContentLoadingProgressBar loadingBar, TextView errorText,
        TextView hintText, TextView footerText,
        Button backButton,
        MaterialButton nextButton,
        MaterialButton resendButton,
        ConstraintLayout termsLayout, ConstraintLayout privacyLayout,
        MaterialButton cancelButton,
        TextView noticeText, ConstraintLayout bottomBarLayout,
        MaterialButton submitButton) {
        // The 0 is the local field count passed to ViewDataBinding, so no observable fields are
        // registered for change callbacks.
        super(_bindingComponent, _root, 0);
        this.logo = logo;
        this.headerLayout = headerLayout;
        this.formLayout = formLayout;
        this.titleText = titleText;
        this.buttonLayout = buttonLayout;
        this.continueButton = continueButton;
        this.emailInput = emailInput;
        this.emailLabel = emailLabel;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.passwordLabel = passwordLabel;
        this.loginButton = loginButton;
        this.signUpButton = signUpButton;
        this.socialLayout = socialLayout;
        this.forgotText = forgotText;
        this.googleButton = googleButton;
        this.facebookLayout = facebookLayout;
        this.facebookText = facebookText;
        this.appleButton = appleButton;
        this.phoneInput = phoneInput;
        this.phoneLayout = phoneLayout;
        this.codeLayout = codeLayout;
        this.verifyButton = verifyButton;
        this.progressLayout = progressLayout;
        this.loadingBar = loadingBar;
        this.errorText = errorText;
        this.hintText = hintText;
        this.footerText = footerText;
        this.backButton = backButton;
        this.nextButton = nextButton;
        this.resendButton = resendButton;
        this.termsLayout = termsLayout;
        this.privacyLayout = privacyLayout;
        this.cancelButton = cancelButton;
        this.noticeText = noticeText;
        this.bottomBarLayout = bottomBarLayout;
        // From here each second name reuses a parameter already stored above, e.g. nameEt is the
        // same EditText as phoneInput and error is the same TextView as emailLabel, so a change
        // made through one name shows through the other.
        this.nameEt = phoneInput;
        this.emailEt = emailInput;
        this.issueDescEt = passwordInput;
        this.error = emailLabel;
        this.reportIssueBtn = resendButton;
        // container is the same object as buttonLayout.
        this.container = buttonLayout;
        // The update-step names reuse earlier views too: letsBeginLayout is passwordLayout,
        // checkingFirmwareLayout is socialLayout and lowBatteryLayout is facebookLayout, so
        // showing or hiding one step's layout does the same to the view under the other name.
        this.letsBeginUpdateLaterButton = signUpButton;
        this.letsBeginLayout = passwordLayout;
        this.checkingFirmwareText = forgotText;
        this.checkingFirmwareLayout = socialLayout;
        this.lowBatteryDismissButton = googleButton;
        this.lowBatteryLayout = facebookLayout;
        // navigateButton is the logo ImageView, and a view holds one click listener, so a listener
        // set through either name replaces one set through the other.
        this.navigateButton = logo;
        this.submitButton = submitButton;
    }

    public abstract void setMessage(String message);

  public static AccountFormBinding inflate(LayoutInflater inflater) {
    // Passes a null parent with attach false, so the root is added to no view group and its
    // layout_ attributes have no parent to apply to until the caller adds it. The binding
    // generated for activity_fota must extend this class, or the value returned from the generic
    // inflate fails its cast with ClassCastException.
    return DataBindingUtil.inflate(inflater, R.layout.activity_fota, null, false);
  }
}
