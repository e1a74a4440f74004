/*
 * Returns a new CallLogPermissionLiveData each call; nothing is cached between calls.
 */
package caldabex.reflex.activity

import app.livedata.CallLogPermissionLiveData

object ServiceCreator : Function0<CallLogPermissionLiveData> {
    override fun invoke(): CallLogPermissionLiveData {
        return CallLogPermissionLiveData()
    }
}
