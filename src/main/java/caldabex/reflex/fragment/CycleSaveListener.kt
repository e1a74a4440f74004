/*
 * Starts a period-tracking save or update when the settings dialog reports cancel. Confirm does
 * nothing.
 */
package caldabex.reflex.fragment

import app.media.PeriodCycleHelper
import app.settings.SettingsCallback

import caldabex.reflex.api.model.SaveAndUpdatePeriodTrackingModel

class CycleSaveListener(
    private val cycleId: String?,
    private val fragment: SettingsFragment,
    private val saveAndUpdatePeriodTrackingModel: SaveAndUpdatePeriodTrackingModel?,
    private val updateCycleId: String?,
    private val updateSaveAndUpdatePeriodTrackingModel: SaveAndUpdatePeriodTrackingModel?,
    private val cycleSyncListener: PeriodCycleHelper.CycleSyncListener
) : SettingsCallback {

    override fun onConfirm() {
    }

    override fun onCancel() {
        // A null cycleId takes the save path. That call gets updateCycleId, or the literal "save"
        // when it is absent, plus both models.
        if (cycleId == null) {
            // The call is skipped when the fragment has no context or the save model is null.
            fragment.context?.let {
                saveAndUpdatePeriodTrackingModel?.let { saveAndUpdateModel ->
                    PeriodCycleHelper.savePeriodTracking(
                        it,
                        updateCycleId ?: "save",
                        saveAndUpdateModel,
                        updateSaveAndUpdatePeriodTrackingModel,
                        cycleSyncListener
                    )
                }
            }
        } else {
            // With a cycleId, only the update model is sent. The call is skipped when that model
            // or the context is null.
            fragment.context?.let { context ->
                updateSaveAndUpdatePeriodTrackingModel?.let { updateModel ->
                    PeriodCycleHelper.updatePeriodTracking(
                        context,
                        cycleId,
                        updateModel,
                        cycleSyncListener
                    )
                }
            }
        }
    }
}
