package app.ble

/** The steps of one date, as Reflex3SyncHelper asks a band that reads steps by date (setDate). */
typealias DatedStepsRequest = app.response.TimeSyncCommand
