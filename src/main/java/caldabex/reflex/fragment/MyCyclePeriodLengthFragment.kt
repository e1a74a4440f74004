/*
 * Runs the period-length step of onboarding and offers lengths of 3 to 8 days. The selected length
 * is shown in the title, and taps and wheel selections go to listener classes built from this
 * fragment and a number. navigateToCycleDuration moves on to the cycle-length screen, but only
 * when the onboarding activity hosts the fragment.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.navigation.Navigation
import app.adapters.TouchHandler
import base.BaseFragment
import app.callbacks.CyclePeriodRunnable
import app.callbacks.MyCyclePeriodLengthClickListener
import app.databinding.PeriodDateBinding as FragmentMyCyclePeriodLengthBinding
import app.dispatch.CallbackDispatcher
import com.titan.smartworld.R
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.WomenHealthOnboardActivity
import java.util.ArrayList

class MyCyclePeriodLengthFragment : BaseFragment<FragmentMyCyclePeriodLengthBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    @JvmField
    var periodLengthOptions = ArrayList<String>()
    /** The same options under the name the wheel's listeners read. */
    @JvmField
    val durationList = periodLengthOptions
    @JvmField
    var defaultPeriodLength = 5
    @JvmField
    var selectedPeriodIndex = 2

    init {
        for (i in 3 until 9) {
            periodLengthOptions.add(i.toString())
        }
    }

    @JvmField
    val onPeriodDecrementClickListener = CyclePeriodRunnable(this, 0)
    @JvmField
    val onPeriodIncrementClickListener = CyclePeriodRunnable(this, 1)
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentMyCyclePeriodLengthBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    public override fun onViewCreated() {
        // The title shows the option at selectedPeriodIndex; with the defaults it reads "5".
        binding.titleView.text = periodLengthOptions.get(selectedPeriodIndex)
        binding.imageView.setOnClickListener(MyCyclePeriodLengthClickListener(this, 0))
        binding.titleView.setOnClickListener(MyCyclePeriodLengthClickListener(this, 1))
        binding.picker.setOnItemSelectedListener(CallbackDispatcher(this, 20))
        binding.cancelButton.setOnClickListener(MyCyclePeriodLengthClickListener(this, 2))
        binding.confirmButton.setOnClickListener(MyCyclePeriodLengthClickListener(this, 3))
    }

    fun navigateToCycleDuration() {
        // Navigates only under WomenHealthOnboardActivity; a SettingsActivity host stays on this
        // screen.
        when (context) {
            is WomenHealthOnboardActivity -> {
                with((context as WomenHealthOnboardActivity)) {
                    Navigation.findNavController(binding.womenHealth).navigate(R.id.action_womenHealthDuration_to_womenHealthCycleDuration, null, null)
                }
            }

            is SettingsActivity -> {
            }

        }
    }
}
