/*
 * Focus listener shared by two screens; the type fixed at construction decides whether the held
 * fragment is treated as DateOfBirthFragment or OTPValidationFragment. Only gaining focus does
 * work: it calls padSingleDigits or focusFirstEmptyPin. Losing focus does nothing.
 */
package app.callbacks;

import android.view.View;

import base.BaseFragment;
import caldabex.reflex.fragment.DateOfBirthFragment;
import caldabex.reflex.fragment.OTPValidationFragment;
import kotlin.jvm.internal.Intrinsics;

public final class FocusChangeHandler implements View.OnFocusChangeListener {
    // 0 handles DateOfBirthFragment, anything else OTPValidationFragment.
    public final int type;
    public final BaseFragment fragment;

    public FocusChangeHandler(BaseFragment obj, int i) {
        this.type = i;
        this.fragment = obj;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        int i = this.type;
        BaseFragment baseFragment = this.fragment;
        switch (i) {
            case 0:
                // The cast throws ClassCastException if a fragment of another class was passed
                // with type 0, so the constructor's type and fragment must match.
                DateOfBirthFragment dateOfBirthFragment = (DateOfBirthFragment) baseFragment;
                int i2 = DateOfBirthFragment.INITIAL_STATE;
                Intrinsics.checkNotNullParameter(dateOfBirthFragment, "this$0");
                if (hasFocus) {
                    dateOfBirthFragment.padSingleDigits();
                    return;
                }
                return;
            default:
                // Any type other than 0 lands here, so the fragment must be an
                // OTPValidationFragment.
                OTPValidationFragment otpValidationFragment = (OTPValidationFragment) baseFragment;
                int i3 = OTPValidationFragment.DEFAULT_STRING;
                Intrinsics.checkNotNullParameter(otpValidationFragment, "this$0");
                if (hasFocus) {
                    otpValidationFragment.focusFirstEmptyPin();
                    return;
                }
                return;
        }
    }
}
