package fc

import app.sync2.HealthDataType

/**
 * The task kinds the dashboard shows: those whose progress the app works out from the band's data
 * (the kinds app.sync2.DatePresenter.validate checks).
 */
object TaskConfig {

    @JvmStatic
    fun enabledTypes(): List<HealthDataType> = listOf(
        HealthDataType.APP_CHECK_IN,
        HealthDataType.STEP_GOAL,
        HealthDataType.STEPS,
        HealthDataType.ACTIVE_TIME,
        HealthDataType.CALORIES,
        HealthDataType.ANY_MULTI_SPORT_ACTIVITY,
        HealthDataType.MULTI_SPORT_ACTIVITY,
        HealthDataType.MULTI_SPORT_ACTIVITY_TIME
    )
}
