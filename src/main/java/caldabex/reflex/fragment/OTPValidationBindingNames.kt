package caldabex.reflex.fragment

import app.databinding.FormBinding

// OTPValidationFragment's names for the views of its binding (layout fragment_otp_validation):
// the four pin fields, the resend link (resend_otp), the countdown (timer) and the wrong-code note
// (wrong_otp).
internal val FormBinding.pin1 get() = firstInput
internal val FormBinding.pin2 get() = secondInput
internal val FormBinding.pin3 get() = thirdInput
internal val FormBinding.pin4 get() = fourthInput
internal val FormBinding.resendOtp get() = hintView
internal val FormBinding.timer get() = errorView
internal val FormBinding.wrongOtp get() = footerView
