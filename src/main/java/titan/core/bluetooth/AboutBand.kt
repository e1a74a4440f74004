/*
 * Immutable set of five link strings for the terms, privacy policy, user manual, product and
 * company pages.
 */
package titan.core.bluetooth

import androidx.annotation.Keep

@Keep
data class AboutBand(
    val termsAndConditionsURL: String,
    val privacyPolicyURL: String,
    val bandUserManualURL: String,
    val aboutTheProductURL: String,
    val aboutCompanyURL: String,
)
