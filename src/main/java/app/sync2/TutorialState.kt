package app.sync2

/**
 * The dashboard tutorial's stored state (ReflexPreferences.tutorialState): completed turns true
 * when the tutorial has run to its end, and the daily optimizer syncs with the server only then.
 */
class TutorialState {
    var completed: Boolean = false

    /** The dashboard's weather location prompt was shown (answered or skipped). */
    var isLocationPromptShown: Boolean = false

    /** The dashboard's DND access prompt was shown. */
    var isDndPromptShown: Boolean = false

    /** The DND prompt waits until the tutorial has run to its end and the location prompt was shown. */
    fun canShowDndPrompt(): Boolean = completed && isLocationPromptShown
}
