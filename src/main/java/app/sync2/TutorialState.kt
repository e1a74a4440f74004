package app.sync2

/**
 * The dashboard tutorial's stored state (ReflexPreferences.tutorialState): completed turns true
 * when the tutorial has run to its end, and the daily optimizer syncs with the server only then.
 */
class TutorialState {
    var completed: Boolean = false
}
