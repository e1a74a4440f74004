package screens

import caldabex.reflex.api.model.ServerWeatherModel
import caldabex.reflex.fragment.HomeFragment

/**
 * The home screen's fetched weather for a band with direct weather sync, as its turn comes on
 * app.sync2.WatchCommandManager: sent through the screen's weather helper; [retry] lets a failed
 * send be repeated once.
 */
class HomeWeatherTask(
    private val fragment: HomeFragment,
    private val weather: ServerWeatherModel,
    private val retry: Boolean
) : Runnable {
    override fun run() {
        fragment.weatherHelper.sendWeather(weather, retry)
    }
}
