/*
 * Pairs a mobile number with the OTP entered for it.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep

@Keep
data class ValidateOTPRequest(
    val mobile:String,
    val otp:String)
