/*
 * Watches global layout passes to detect the soft keyboard opening or closing, and adapts one
 * screen's layout when that happens. The constructor's integer picks which screen the listener
 * serves. The target object must have the matching type, because each branch casts it without
 * checking and a mismatch throws ClassCastException. Every branch measures in the same way. It
 * then uses a boolean held on the target to act only when the keyboard state changes, since layout
 * passes keep firing while the keyboard stays in place. Showing the keyboard moves a MotionLayout
 * to its end state, hides an alphabet index or error text, or re-pins content; hiding it undoes
 * most of that.
 */
package app.settings;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import caldabex.reflex.fragment.CountryCodeFragment;
import caldabex.reflex.fragment.DateOfBirthFragment;
import caldabex.reflex.fragment.EmailFragment;
import caldabex.reflex.fragment.HeightFragment;
import caldabex.reflex.fragment.LanguageFragment;
import caldabex.reflex.fragment.MobileNumberFragment;
import caldabex.reflex.fragment.NameFragment;
import caldabex.reflex.fragment.OTPValidationFragment;
import caldabex.reflex.fragment.SelectFavouriteContactsFragment;
import caldabex.reflex.fragment.WeightFragment;

import java.util.Objects;

import base.BaseFragment;
import app.databinding.CardEditBinding;
import app.databinding.SearchContactsBinding;
import app.databinding.CountryCodeBinding;
import app.databinding.FormBinding;
import app.databinding.LanguageBinding;
import app.databinding.MotionFormBinding;
import app.databinding.MotionFormBinding2;
import app.databinding.ScheduleDialogBinding;
import app.databinding.SearchLayoutBinding;
import app.databinding.TwoPickerBinding;
import app.databinding.TwoPickerDialogBinding;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    /**
     * Picks the branch in onGlobalLayout: 0 report issue alert, 1 country code, 2 date of birth, 3
     * email, 4 height, 5 language, 6 mobile number, 7 name, 8 OTP validation, 9 favourite
     * contacts, and any other value the weight screen.
     */
    public final int caseId;
    /**
     * The screen the chosen branch casts and updates; its runtime type has to match caseId.
     */
    public final Object target;

    public KeyboardVisibilityListener(Object object, int i) {
        this.caseId = i;
        this.target = object;
    }

    // The soft keyboard counts as shown once it hides more than 15% of the root view's height.
    @Override
    public void onGlobalLayout() {
        int i = this.caseId;
        // Starts true and is cleared when a search field holds text, so an alphabet index comes
        // back only when its search is empty.
        boolean hasInput = true;

        View alphabetsView;
        // Worked case for every branch: with a root height of 2000 px the threshold is 300 px. A
        // visible frame ending at 1200 leaves 800 px covered, so the keyboard counts as shown. A
        // frame ending at 1950 leaves 50 px, so it counts as hidden.
        switch (i) {
            case 0:
                ReportIssueAlert reportAlert = (ReportIssueAlert) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(reportAlert, "this$0");
                // The visible display frame leaves out the area the keyboard covers, so the root
                // view's full height minus the frame's bottom is the keyboard's height.
                Rect visibleFrame = new Rect();
                ((ScheduleDialogBinding) reportAlert.getBinding()).rootLayout.getWindowVisibleDisplayFrame(visibleFrame);
                int height = ((ScheduleDialogBinding) reportAlert.getBinding()).rootLayout.getRootView().getHeight();
                int keyboardHeight = height - visibleFrame.bottom;
                if (keyboardHeight > height * 0.15) {
                    // Here isSending records that the keyboard layout is already applied;
                    // returning early keeps the constraints from being rebuilt on every layout
                    // pass.
                    if (reportAlert.isSending) {
                        return;
                    }
                    // Raises the minimum height to the root height minus 750, for example 1650 for
                    // a 2400 px root.
                    reportAlert.isSending = true;
                    ((ScheduleDialogBinding) reportAlert.getBinding()).rootLayout.setMinHeight(height - 750);
                    androidx.constraintlayout.widget.ConstraintSet constraintSet = new androidx.constraintlayout.widget.ConstraintSet();
                    // Cloning copies the root's current constraints, so applying the set changes
                    // only the two connections made below.
                    constraintSet.clone(reportAlert.getBinding().rootLayout);
                    // In ConstraintSet, side 3 is TOP and 4 is BOTTOM. The content's top is pinned
                    // under keyboardTopAnchor and, on the next line, its bottom above
                    // keyboardBottomAnchor.
                    constraintSet.connect(reportAlert.getBinding().contentView.getId(), 3, reportAlert.getBinding().keyboardTopAnchor.getId(), 4);
                    constraintSet.connect(reportAlert.getBinding().contentView.getId(), 4, reportAlert.getBinding().keyboardBottomAnchor.getId(), 3);
                    constraintSet.applyTo(reportAlert.getBinding().rootLayout);
                    return;
                } else {
                    // Only the change from shown to hidden restores the layout; if the flag is
                    // already clear, nothing was moved.
                    if (!reportAlert.isSending) {
                        return;
                    }
                    // Restores a fixed minimum height of 180 and pins the content between the
                    // default anchors again, using the same clone, connect and apply sequence.
                    reportAlert.isSending = false;
                    ((ScheduleDialogBinding) reportAlert.getBinding()).rootLayout.setMinHeight(180);
                    androidx.constraintlayout.widget.ConstraintSet constraintSet2 = new androidx.constraintlayout.widget.ConstraintSet();
                    constraintSet2.clone(reportAlert.getBinding().rootLayout);
                    constraintSet2.connect(reportAlert.getBinding().contentView.getId(), 3, reportAlert.getBinding().defaultTopAnchor.getId(), 4);
                    constraintSet2.connect(reportAlert.getBinding().contentView.getId(), 4, reportAlert.getBinding().defaultBottomAnchor.getId(), 3);
                    constraintSet2.applyTo(reportAlert.getBinding().rootLayout);
                    return;
                }
            case 1:
                // Same measurement on the country code root; getHasPendingSelection serves as this
                // screen's keyboard flag.
                CountryCodeFragment countryCodeFragment = (CountryCodeFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(countryCodeFragment, "this$0");
                Rect countryBounds = new Rect();
                ((CountryCodeBinding) countryCodeFragment.requireBinding()).rootLayout.getWindowVisibleDisplayFrame(countryBounds);
                int countryHeight = ((CountryCodeBinding) countryCodeFragment.requireBinding()).rootLayout.getRootView().getHeight();
                if (countryHeight - countryBounds.bottom > countryHeight * 0.15) {
                    if (countryCodeFragment.getHasPendingSelection()) {
                        return;
                    }
                    countryCodeFragment.setHasPendingSelection(true);
                    View alphabetsView2 = countryCodeFragment.requireBinding().alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView2, "binding.alphabetsView");
                    // Visibility 4 is INVISIBLE, so the alphabet index keeps its space but is not
                    // drawn while the keyboard is up.
                    alphabetsView2.setVisibility(4);
                    return;
                }
                if (countryCodeFragment.getHasPendingSelection()) {
                    countryCodeFragment.setHasPendingSelection(false);
                    BaseFragment countryFragment = countryCodeFragment;
                    // A nonzero length from EditTextUtils.getTextLength for the search bar clears
                    // hasInput, and the branch returns with the index still hidden.
                    if (EditTextUtils.getTextLength(((CountryCodeBinding) countryFragment.requireBinding()).searchBar, "binding.searchBar.text") != 0) {
                        hasInput = false;
                    }
                    if (!hasInput) {
                        return;
                    }
                    alphabetsView = ((CountryCodeBinding) countryFragment.requireBinding()).alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView, "binding.alphabetsView");
                    // Visibility 0 is VISIBLE, so the index returns once the keyboard closes with
                    // an empty search.
                    alphabetsView.setVisibility(0);
                    return;
                }
                return;
            case 2:
                DateOfBirthFragment dateOfBirthFragment = (DateOfBirthFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dateOfBirthFragment, "this$0");
                Rect dobBounds = new Rect();
                ((MotionFormBinding2) dateOfBirthFragment.requireBinding()).motionRoot.getWindowVisibleDisplayFrame(dobBounds);
                int dobHeight = ((MotionFormBinding2) dateOfBirthFragment.requireBinding()).motionRoot.getRootView().getHeight();
                if (dobHeight - dobBounds.bottom > dobHeight * 0.15) {
                    // getKeyboardVisible holds this screen's state, so the transition starts only
                    // on the first layout pass after the keyboard opens.
                    if (dateOfBirthFragment.getKeyboardVisible()) {
                        return;
                    }
                    dateOfBirthFragment.setKeyboardVisible(true);
                    dateOfBirthFragment.requireBinding().motionRoot.transitionToEnd();
                    return;
                }
                if (dateOfBirthFragment.getKeyboardVisible()) {
                    dateOfBirthFragment.setKeyboardVisible(false);
                    // setProgress(0) puts the MotionLayout straight back at its start state;
                    // padSingleDigits then runs after the reset.
                    dateOfBirthFragment.requireBinding().motionRoot.setProgress(0.0f);
                    dateOfBirthFragment.padSingleDigits();
                    return;
                }
                return;
            case 3:
                EmailFragment emailFragment = (EmailFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(emailFragment, "this$0");
                Rect emailBounds = new Rect();
                ((SearchLayoutBinding) emailFragment.requireBinding()).rootMotion.getWindowVisibleDisplayFrame(emailBounds);
                int emailHeight = ((SearchLayoutBinding) emailFragment.requireBinding()).rootMotion.getRootView().getHeight();
                if (emailHeight - emailBounds.bottom > emailHeight * 0.15) {
                    if (emailFragment.getKeyboardVisible()) {
                        return;
                    }
                    emailFragment.setKeyboardVisible(true);
                    // The email screen follows the same pattern on rootMotion, with its own
                    // keyboard flag.
                    emailFragment.requireBinding().rootMotion.transitionToEnd();
                    return;
                }
                if (emailFragment.getKeyboardVisible()) {
                    emailFragment.setKeyboardVisible(false);
                    // Unlike the date of birth branch, nothing else runs after the reset.
                    emailFragment.requireBinding().rootMotion.setProgress(0.0f);
                    return;
                }
                return;
            case 4:
                HeightFragment heightFragment = (HeightFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(heightFragment, "this$0");
                Rect heightBounds = new Rect();
                ((TwoPickerDialogBinding) heightFragment.requireBinding()).motionLayout.getWindowVisibleDisplayFrame(heightBounds);
                int heightHeight = ((TwoPickerDialogBinding) heightFragment.requireBinding()).motionLayout.getRootView().getHeight();
                if (heightHeight - heightBounds.bottom > heightHeight * 0.15) {
                    // getInitialized acts as the keyboard flag for the height screen.
                    if (heightFragment.getInitialized()) {
                        return;
                    }
                    heightFragment.setInitialized(true);
                    // The picker is set to GONE before the MotionLayout starts moving to its end
                    // state.
                    heightFragment.requireBinding().pickerView.setVisibility(View.GONE);
                    heightFragment.requireBinding().motionLayout.transitionToEnd();
                    return;
                }
                if (heightFragment.getInitialized()) {
                    heightFragment.setInitialized(false);
                    heightFragment.requireBinding().motionLayout.setProgress(0.0f);
                    // formatHeightInput runs only after the layout is back at its start state.
                    heightFragment.formatHeightInput();
                    return;
                }
                return;
            case 5:
                LanguageFragment languageFragment = (LanguageFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(languageFragment, "this$0");
                Rect languageBounds = new Rect();
                ((LanguageBinding) languageFragment.requireBinding()).rootLayout.getWindowVisibleDisplayFrame(languageBounds);
                int languageHeight = ((LanguageBinding) languageFragment.requireBinding()).rootLayout.getRootView().getHeight();
                if (languageHeight - languageBounds.bottom > languageHeight * 0.15) {
                    // Same pattern as the country code branch, with isLoaded as the keyboard flag
                    // and the same search bar check on closing.
                    if (languageFragment.isLoaded()) {
                        return;
                    }
                    languageFragment.setLoaded(true);
                    View alphabetsView3 = languageFragment.requireBinding().alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView3, "binding.alphabetsView");
                    alphabetsView3.setVisibility(4);
                    return;
                }
                if (languageFragment.isLoaded()) {
                    languageFragment.setLoaded(false);
                    BaseFragment languageFragment2 = languageFragment;
                    if (EditTextUtils.getTextLength(((LanguageBinding) languageFragment2.requireBinding()).searchBar, "binding.searchBar.text") != 0) {
                        hasInput = false;
                    }
                    if (!hasInput) {
                        return;
                    }
                    alphabetsView = ((LanguageBinding) languageFragment2.requireBinding()).alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView, "binding.alphabetsView");
                    alphabetsView.setVisibility(0);
                    return;
                }
                return;
            case 6:
                MobileNumberFragment mobileNumberFragment = (MobileNumberFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(mobileNumberFragment, "this$0");
                Rect mobileBounds = new Rect();
                ((MotionFormBinding) mobileNumberFragment.requireBinding()).motionLayout.getWindowVisibleDisplayFrame(mobileBounds);
                int mobileHeight = ((MotionFormBinding) mobileNumberFragment.requireBinding()).motionLayout.getRootView().getHeight();
                if (mobileHeight - mobileBounds.bottom > mobileHeight * 0.15) {
                    // The isPending field is read and written directly here as the keyboard flag.
                    if (mobileNumberFragment.isPending) {
                        return;
                    }
                    mobileNumberFragment.isPending = true;
                    mobileNumberFragment.requireBinding().motionLayout.transitionToEnd();
                    return;
                }
                if (mobileNumberFragment.isPending) {
                    mobileNumberFragment.isPending = false;
                    mobileNumberFragment.requireBinding().motionLayout.setProgress(0.0f);
                    return;
                }
                return;
            case 7:
                NameFragment nameFragment = (NameFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(nameFragment, "this$0");
                Rect nameBounds = new Rect();
                ((CardEditBinding) nameFragment.requireBinding()).motionLayout.getWindowVisibleDisplayFrame(nameBounds);
                int nameHeight = ((CardEditBinding) nameFragment.requireBinding()).motionLayout.getRootView().getHeight();
                if (nameHeight - nameBounds.bottom > nameHeight * 0.15) {
                    // The isInitialized field plays the same part for the name screen's
                    // MotionLayout.
                    if (nameFragment.isInitialized) {
                        return;
                    }
                    nameFragment.isInitialized = true;
                    nameFragment.requireBinding().motionLayout.transitionToEnd();
                    return;
                }
                if (nameFragment.isInitialized) {
                    nameFragment.isInitialized = false;
                    nameFragment.requireBinding().motionLayout.setProgress(0.0f);
                    return;
                }
                return;
            case 8:
                OTPValidationFragment otpValidationFragment = (OTPValidationFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(otpValidationFragment, "this$0");
                Rect otpBounds = new Rect();
                ((FormBinding) otpValidationFragment.requireBinding()).container.getWindowVisibleDisplayFrame(otpBounds);
                int otpHeight = ((FormBinding) otpValidationFragment.requireBinding()).container.getRootView().getHeight();
                if (otpHeight - otpBounds.bottom > otpHeight * 0.15) {
                    // isResendPending is the keyboard flag for the OTP screen.
                    if (otpValidationFragment.isResendPending) {
                        return;
                    }
                    otpValidationFragment.isResendPending = true;
                    View wrongOtp = otpValidationFragment.requireBinding().wrongOtp;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(wrongOtp, "binding.wrongOtp");
                    // Visibility 8 is GONE, so the wrong-OTP message is removed from layout while
                    // the keyboard is open.
                    wrongOtp.setVisibility(8);
                    return;
                }
                if (otpValidationFragment.isResendPending) {
                    // On hide, only the flag is cleared.
                    otpValidationFragment.isResendPending = false;
                    return;
                }
                return;
            case 9:
                SelectFavouriteContactsFragment contactsFragment = (SelectFavouriteContactsFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(contactsFragment, "this$0");
                Rect contactsBounds = new Rect();
                // This branch measures rootLayout without a cast, but casts to
                // SearchContactsBinding further down to reach etSearch and alphabetsView.
                contactsFragment.requireBinding().rootLayout.getWindowVisibleDisplayFrame(contactsBounds);
                int contactsHeight = contactsFragment.requireBinding().rootLayout.getRootView().getHeight();
                if (contactsHeight - contactsBounds.bottom > contactsHeight * 0.15) {
                    if (contactsFragment.getPendingPermissionCheck()) {
                        return;
                    }
                    contactsFragment.setPendingPermissionCheck(true);
                    View alphabetsView4 = contactsFragment.requireBinding().alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView4, "binding.alphabetsView");
                    alphabetsView4.setVisibility(4);
                    return;
                }
                if (contactsFragment.getPendingPermissionCheck()) {
                    contactsFragment.setPendingPermissionCheck(false);
                    BaseFragment contactsFragment2 = contactsFragment;
                    // Same empty-search rule as the other index screens, applied to etSearch.
                    if (EditTextUtils.getTextLength(((SearchContactsBinding) contactsFragment2.requireBinding()).etSearch, "binding.etSearch.text") != 0) {
                        hasInput = false;
                    }
                    if (!hasInput) {
                        return;
                    }
                    alphabetsView = ((SearchContactsBinding) contactsFragment2.requireBinding()).alphabetsView;
                    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(alphabetsView, "binding.alphabetsView");
                    alphabetsView.setVisibility(0);
                    return;
                }
                return;
            default:
                // Reached for every caseId other than 0 to 9, so the target must be a
                // WeightFragment.
                WeightFragment weightFragment = (WeightFragment) this.target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(weightFragment, "this$0");
                Rect weightBounds = new Rect();
                ((TwoPickerBinding) weightFragment.requireBinding()).motionLayout.getWindowVisibleDisplayFrame(weightBounds);
                int weightHeight = ((TwoPickerBinding) weightFragment.requireBinding()).motionLayout.getRootView().getHeight();
                if (weightHeight - weightBounds.bottom > weightHeight * 0.15) {
                    // getHasError serves as the keyboard flag for the weight screen.
                    if (weightFragment.getHasError()) {
                        return;
                    }
                    weightFragment.setHasError(true);
                    // As in the height branch, the picker is set to GONE before the transition to
                    // the end state.
                    weightFragment.requireBinding().pickerView.setVisibility(View.GONE);
                    weightFragment.requireBinding().motionLayout.transitionToEnd();
                    return;
                }
                if (weightFragment.getHasError()) {
                    weightFragment.setHasError(false);
                    // On closing, only the progress is reset; no formatting step follows, unlike
                    // the height branch.
                    weightFragment.requireBinding().motionLayout.setProgress(0.0f);
                    return;
                }
                return;
        }
    }
}
