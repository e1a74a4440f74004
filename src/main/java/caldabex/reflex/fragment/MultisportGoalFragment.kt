/*
 * Lets the user pick a multisport goal on a wheel and saves it, either to the server or, when
 * offline, locally for the settings and dashboard screens. setupViews fills the wheel with fixed
 * options, shows the stored goal and wires the buttons. saveGoal sends selectedGoal, and a failed
 * response opens an alert through showSaveError whose retry path calls saveGoal again. The open
 * alert is held in request, so a new one replaces it and cleanUp can dismiss it.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.SpannableString
import android.text.Spanned
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import base.BaseFragment
import app.callbacks.GoalWheelRunnable
import app.callbacks.MultisportGoalClickListener
import com.google.gson.JsonObject
import com.titan.smartworld.R
import app.databinding.WheelPickerBinding
import app.dispatch.CallbackDispatcher
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.api.router.OnboardingApi
import androidx.core.content.res.ResourcesCompat
import app.camera2.ScreenObserver as ResponseObserver
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import app.media.StyledTypefaceSpan
import app.sync2.DailyOptimizerHelper
import app.sync2.DataHelper
import app.sync2.isNetworkConnected
import app.sync2.resolveThemeAttribute

class MultisportGoalFragment : BaseFragment<WheelPickerBinding>() {

    /**
     * This is the value saveGoal sends; setupViews loads it from stored user info, so any value
     * set before that call is overwritten.
     */
    var selectedGoal = 0

    private var request: MultiTypeDialog? = null

    /**
     * Bound to the main looper, so anything posted through it runs on the UI thread.
     */
    val handler = Handler(Looper.getMainLooper())

    private val saveListener = object : SettingsCallback {

        // Retry goes through onCancel; onConfirm is empty, so this is the only path that resends.
        override fun onCancel() {

            saveGoal()

        }

        override fun onConfirm() {}

    }

    val plusListener = GoalWheelRunnable(this, 0)

    val minusListener = GoalWheelRunnable(this, 1)

    private val goalOptions = ArrayList<String>()

    private val viewModel: OnboardingApi by viewModels()

    init {

        // Yields 29 strings from "20" to "300" in steps of 10. They are built at construction, so
        // they exist before setupViews hands them to the picker.
        for (i in 2..30) {

            goalOptions.add((i * 10).toString())

        }

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = WheelPickerBinding.inflate(inflater, container, false)

        binding.root.setOnTouchListener(TouchHandler.TOUCH_LISTENER)

        return binding.root

    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {

        setupViews()

        if (context is OnboardingActivity) (context as OnboardingActivity).updateProgress(7)

    }

    override fun setupViews() {

        // Only the two dashboard hosts relabel the button; other hosts keep the layout's text.
        if (context is DashboardSummaryActivity || context is TitanDashboardActivity) {

            binding.saveButton.text = getString(R.string.save_changes)

        }

        context?.let {

            val fullText = getString(R.string.select_multisport_goal)

            val spannable = SpannableString(fullText)

            // Characters 0–19 get the regular face and characters 21 to the end get the medium
            // face plus the accent color, leaving character 20 unstyled. The string must be at
            // least 21 characters long, or setSpan throws.
            spannable.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_regular)),
                0,
                20,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            spannable.setSpan(
                StyledTypefaceSpan(ResourcesCompat.getFont(it, R.font.poppins_medium)),
                21,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            val customColor = resolveThemeAttribute(it, R.attr.onBoardingSpecialColor)

            spannable.setSpan(
                ForegroundColorSpan(customColor),
                21,
                fullText.length,
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
            )

            binding.titleText.text = spannable

        }

        selectedGoal = SecurePrefs.userInfo.multiSportGoal

        binding.goalText.text = selectedGoal.toString()

        binding.goalPicker.setData(goalOptions)

        binding.goalText.setOnClickListener(MultisportGoalClickListener(this, 0))

        binding.backButton.setOnClickListener(MultisportGoalClickListener(this, 1))

        binding.goalPicker.setOnItemSelectedListener(CallbackDispatcher(this, 18))

        binding.skipButton.setOnClickListener(MultisportGoalClickListener(this, 2))

        binding.saveButton.setOnClickListener(MultisportGoalClickListener(this, 3))

    }

    fun saveGoal() {

        // Online, the result arrives asynchronously through the observer. Offline, the goal is not
        // sent anywhere, and only the settings and dashboard hosts react.
        if (isNetworkConnected(context)) {

            val requestBody = JsonObject()

            // The body has a single field, e.g. {"multiSportGoal":120} when selectedGoal is 120.
            requestBody.addProperty("multiSportGoal", selectedGoal)

            viewModel.submitOnboarding(requestBody)

                .observe(this, ResponseObserver(this, 16))

        } else {

            // Any other host, such as onboarding, gets no feedback when offline.
            if (context is SettingsActivity) {

                // Clears the saved flag and calls updateGoals on both helpers before showing the
                // toast and leaving the screen.
                DecisionPrefs.settingsSaved = false

                DailyOptimizerHelper.instance.updateGoals()

                DataHelper.instance.updateGoals()

                Toast.makeText(context, (context as SettingsActivity).getString(
                    R.string.settings_successfully_updated
                ), Toast.LENGTH_LONG)

                    .show()

                (context as SettingsActivity).onBackPressed()

            } else if (context is DashboardSummaryActivity) {

                DecisionPrefs.settingsSaved = false

                DailyOptimizerHelper.instance.updateGoals()

                DataHelper.instance.updateGoals()

                Toast.makeText(context, (context as DashboardSummaryActivity).getString(
                    R.string.settings_successfully_updated
                ), Toast.LENGTH_LONG)

                    .show()

                (context as DashboardSummaryActivity).onBackPressed()

            }

        }

    }

    /** A failed save (ScreenObserver case 16): an alert whose button sends the goal again (saveListener). */
    fun showSaveError(message: String) {
        // Dismisses any alert still open, so at most one is shown.
        request?.dismissDialog()
        // With no context the dialog stays null, and every call that follows is skipped.
        request = context?.let { MultiTypeDialog(it, binding.rootLayout, 1) }
        request?.setTitle(getString(R.string.alert))
        request?.setMessage(message)
        request?.setPositiveText(getString(R.string.retry))
        request?.actionListener = saveListener
        request?.showDialog()
    }

    override fun cleanUp() {

        // Dismisses the dialog, then drops the reference so it does not outlive the view.
        request?.dismissDialog()

        request = null

    }

}
