package app.sync

import app.core.model.StepsSleepData
import app.datasave.Callback
import app.logging.Logger2
import app.sync2.BandDataHelper

/**
 * Saves the head sleep entry. It is removed only when the save reports completion, and then the
 * sync starts again for the next one.
 */
suspend fun notifySleepQueue(sync: DeviceSync) {
    sync.run {

        eventQueue.let {
            if (!it.isNullOrEmpty()) {

                it.peek()?.run {

                    // Throws ClassCastException if the head entry is not a StepsSleepData.
                    Logger2.log("SLEEP_DATE= ${(this as StepsSleepData).date}")

                    BandDataHelper.instance.saveSleepData(this, object : Callback {
                        override fun onComplete() {
                            Logger2.log("SLEEP_DATE= DONE ${(this@run as StepsSleepData).date}")
                            // drop the handled entry and continue with the next one
                            sync.apply {
                                // If onComplete never fires, the entry stays at the head and the
                                // queue stops here.
                                eventQueue.poll()
                                launchDeviceSync(this)
                            }

                        }
                    })

                }
            }
        }
    }


}

/** Starts the save of the queue's head entry again, as DeviceSync.launchDeviceSync does. */
fun launchDeviceSync(sync: DeviceSync) = DeviceSync.launchDeviceSync(sync)
