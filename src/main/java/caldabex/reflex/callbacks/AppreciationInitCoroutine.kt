/*
 * When invoked, applies the activity's appreciationStack via
 * AppreciationActivity.applyAppreciations, then starts a coroutine on the activity's ioScope whose
 * block finishes the activity.
 */
package caldabex.reflex.callbacks

import caldabex.reflex.activity.AppreciationActivity
import app.util2.CommonUtils

class AppreciationInitCoroutine(
    private val activity: AppreciationActivity // The `activity` field
) {
    suspend operator fun invoke() {
        AppreciationActivity.applyAppreciations(activity, activity.appreciationStack)
        CommonUtils.startCoroutine(
            activity.ioScope,
            null,
            { _: Any?, _: Any? ->
                activity.finish()
            },
            3
        )
    }
}
