package app.callback

import app.core.model.Marker
import app.logging.Logger2
import app.watch.Result
import app.watch.ResultListener

/** The band's answer to the level request sent beside the supported-function sync: logged only. */
class LevelCallback : ResultListener<Marker> {
    override fun onResult(result: Result<Marker>) {
        Logger2.log("Band level: $result")
    }
}
