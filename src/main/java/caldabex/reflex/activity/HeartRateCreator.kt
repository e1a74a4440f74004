/*
 * Creates a fresh WeatherSender on every call; nothing is cached.
 */
package caldabex.reflex.activity

import app.media.WeatherSender

object HeartRateCreator : Function0<WeatherSender> {
    override fun invoke(): WeatherSender {
        return WeatherSender()
    }
}
