package app.model2

/**
 * The media session now playing on the phone, as the notification listener last saw it: the app,
 * and the title and artist last sent to the band. Null until a session plays.
 */
var currentPlaying: CurrentPlaying? = null
