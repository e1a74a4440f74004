package constants

import caldabex.reflex.callbacks.HomeSection

/**
 * The result SettingsActivity gives when opened from the dashboard's settings tab during set-up;
 * the dashboard's result handler matches it against the settings section's id.
 */
@JvmField
val RESULT_FOR_SETTINGS_ONBOARDING_FLOW: Int = HomeSection.SETTINGS.id
