/*
 * Key listener that clears the OTP fragment's PIN fields each time backspace is pressed.
 */
package app.callbacks;

import android.view.KeyEvent;
import android.view.View;

import caldabex.reflex.fragment.OTPValidationFragment;

public final class OtpKeyListener implements View.OnKeyListener {
    public final OTPValidationFragment fragment;

    public OtpKeyListener(OTPValidationFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public final boolean onKey(View view, int keyCode, KeyEvent keyEvent) {
        // Action 0 is ACTION_DOWN and key code 67 is KEYCODE_DEL, so the fields clear once per
        // press and not again on release.
        if (keyEvent.getAction() == 0 && keyEvent.getKeyCode() == 67) {
            this.fragment.clearPinFields();
        }
        // Returning false leaves the event unconsumed, so the view still handles the key in its
        // usual way.
        return false;
    }
}
