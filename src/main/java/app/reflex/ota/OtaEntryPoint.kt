package app.reflex.ota

/**
 * Where the firmware update screen was opened from, handed to it as the intent's
 * "extra_ota_entry_point_from": onboarding (right after pairing) or the dashboard.
 */
enum class OtaEntryPoint {
    ON_BOARDING,
    DASHBOARD,
    /** The band settings' firmware update entry. */
    SETTINGS,
    /** No entry point given (the screen's start value). */
    NONE
}
