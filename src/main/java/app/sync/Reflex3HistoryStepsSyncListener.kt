package app.sync

/**
 * The Reflex 3's stored steps history under the name Reflex3SyncHelper builds its listener by: the
 * steps listener StepsSyncListener (saves a successful batch, then completes the command).
 */
typealias Reflex3HistoryStepsSyncListener = StepsSyncListener
