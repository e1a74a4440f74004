package app.response

/** The steps of a day counted back from today, as Reflex3SyncHelper asks the basic bands (setDayOffset). */
typealias DailyStepsRequest = app.ble.StepsRequestHandler
