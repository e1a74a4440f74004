/*
 * Handles a result returned to HealthActivity, with the constructor's mode choosing how. In mode 0
 * an OK result navigates the nav host to the cycle destination and any other result closes the
 * activity. Every other mode reads the first date from the SELECTED_DATE extra and passes its
 * start of day to the activity's stateHolder.
 */
package caldabex.reflex.callbacks

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.titan.smartworld.R
import caldabex.reflex.activity.HealthActivity
import app.annotations.NavigationHelper
import app.util2.CommonUtils
import java.util.Date

class HealthResultListener(
    private val activity: HealthActivity,
    private val mode: Int
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(activityResult: ActivityResult) {
        when (mode) {
            0 -> {

                if (activityResult.resultCode == Activity.RESULT_OK) {
                    NavigationHelper.findNavController(activity.getNavHostFragment()).navigate(
                        R.id.action_myCycleFragment,
                        null,
                        null
                    )
                } else {
                    activity.finish()
                }
            }

            else -> {
                if (activityResult.resultCode == Activity.RESULT_OK) {
                    val data = activityResult.data
                    if (data != null) {
                        if (data.hasExtra("SELECTED_DATE")) {
                            // The extra is cast unchecked to a list of dates, so a value of
                            // another type fails here at run time.
                            val selectedDates: ArrayList<Date> =
                                data.getSerializableExtra("SELECTED_DATE") as ArrayList<Date>
                            // An empty list, a missing extra, null data or a non-OK result all
                            // leave the state unchanged.
                            if (selectedDates.size > 0) {
                                val selectedDate = selectedDates[0]
                                activity.stateHolder.onDateSet(CommonUtils.startOfDay(selectedDate))
                            }
                        }
                    }
                }
            }
        }
    }
}
