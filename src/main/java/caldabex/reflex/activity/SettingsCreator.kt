/*
 * Creates a fresh ResultStatusLiveData on every call; nothing is cached.
 */
package caldabex.reflex.activity

import app.livedata.ResultStatusLiveData

object SettingsCreator : Function0<ResultStatusLiveData> {
    override fun invoke(): ResultStatusLiveData {
        return ResultStatusLiveData()
    }
}
