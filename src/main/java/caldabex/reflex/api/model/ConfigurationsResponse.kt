/*
 * Carries product names, a weather_key and optional feature flags that are nullable Booleans.
 */
package caldabex.reflex.api.model

import androidx.annotation.Keep
import java.util.ArrayList

@Keep
data class ConfigurationsResponse(val products:ArrayList<String>,
                                  val weather_key:String,
                                  val app_features: AppFeatures?){
    /**
     * A plain class, so it has no generated equals or copy.
     */
    @Keep
    class AppFeatures(val sleep_music:Boolean?,val articles:Boolean?)
}
