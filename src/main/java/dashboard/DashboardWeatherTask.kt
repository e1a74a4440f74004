package dashboard

import caldabex.reflex.activity.DashboardActivity
import caldabex.reflex.api.model.ServerWeatherModel

/**
 * The dashboard's fetched weather for a band with direct weather sync, as its turn comes on
 * app.sync2.WatchCommandManager: sent through the dashboard's weather helper; [retry] lets a
 * failed send be repeated once.
 */
class DashboardWeatherTask(
    private val activity: DashboardActivity,
    private val weather: ServerWeatherModel,
    private val retry: Boolean
) : Runnable {
    override fun run() {
        activity.weatherHelper.sendWeather(weather, retry)
    }
}
