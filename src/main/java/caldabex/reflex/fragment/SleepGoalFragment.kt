/*
 * Shows a wheel picker of whole-hour sleep goals (6 to 18) and sends the chosen goal to the
 * server. The starting goal comes from SecurePrefs in minutes and is shown in hours. Views forward
 * clicks and wheel selections to helper listeners built with this fragment and a numeric index.
 * Saving goes to the view model when the device is online, or updates goals locally otherwise. One
 * loadingDialog field holds either the processing dialog or the retry alert; each is dismissed
 * before it is replaced.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.viewModels
import app.adapters.TouchHandler
import app.callbacks.SleepGoalClickListener
import app.callbacks.SleepGoalWheelRunnable
import app.camera2.Clock
import app.camera2.ScreenObserver
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.SecurePrefs
import app.databinding.PickerBinding
import app.media.StyledTypefaceSpan
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import app.sync2.DailyOptimizerHelper
import app.sync2.DataHelper
import app.sync2.isNetworkConnected
import app.sync2.resolveThemeAttribute
import androidx.core.content.res.ResourcesCompat
import app.dispatch.CallbackDispatcher
import com.google.gson.JsonObject
import com.titan.smartworld.R
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.api.router.OnboardingApi
import base.BaseFragment

class SleepGoalFragment : BaseFragment<PickerBinding>() {

    companion object {
        const val DEFAULT_ID = 0
    }

    val viewModel: OnboardingApi by viewModels()

    /**
     * Filled once in init with 13 labels, "6" through "18", and handed to the wheel picker in
     * setupViews.
     */
    val hourOptions = ArrayList<String>()
    /**
     * Held in minutes: it is divided by 60 for display and sent unchanged in the save request.
     */
    var sleepGoal = DEFAULT_ID

    var loadingDialog: MultiTypeDialog? = null
    val mainHandler = Handler(Looper.getMainLooper())

    init {
        /**
         * selectable sleep goal hours
         */
        for (i in 6..18) {
            hourOptions.add(i.toString())
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = PickerBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    override fun onViewCreated(view: View) {
        setupViews()

        // The progress step is reported only when the host is the onboarding activity; other hosts
        // skip it.
        if (context is OnboardingActivity) {
            (context as OnboardingActivity).updateProgress(6)
        }
    }

    override fun setupViews() {

        // Under the settings or dashboard hosts the confirm button reads as saving changes rather
        // than keeping its layout label.
        if( context is SettingsActivity ||  context is DashboardSummaryActivity){
            binding.confirmButton.text = getString(R.string.save_changes)
        }

        context?.apply {
            val spannable = SpannableString(this@SleepGoalFragment.getString(R.string.set_your_sleep_goal))
            // Span ranges are fixed character offsets (0 to 11, then 12 to 22), so the localized
            // string must be at least 22 characters long for setSpan to accept them.
            spannable.setSpan(
                    StyledTypefaceSpan(ResourcesCompat.getFont(this, R.font.poppins_regular)),
                    0,
                    11,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            spannable.setSpan(
                    StyledTypefaceSpan(ResourcesCompat.getFont(this, R.font.poppins_medium)),
                    12,
                    22,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            // Characters 12 to 22 get both the medium font and the theme's special colour.
            spannable.setSpan(
                    ForegroundColorSpan(
                            this.resolveThemeAttribute(R.attr.onBoardingSpecialColor)
                    ),
                    12,
                    22,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.subtitleView.setText(spannable)
        }

        sleepGoal = SecurePrefs.userInfo.sleepGoal
        binding.apply {
            // Integer division drops leftover minutes: 480 shows "8", and 450 shows "7".
            titleView.text = (sleepGoal / 60).toString()
            wheelPicker.setData(hourOptions)
            titleView.setOnClickListener( SleepGoalClickListener(this@SleepGoalFragment, 0) )
            icon.setOnClickListener( SleepGoalClickListener(this@SleepGoalFragment, 1) )
            wheelPicker.setOnItemSelectedListener (
                CallbackDispatcher(this@SleepGoalFragment, 24)
            )
            container.setOnClickListener( SleepGoalClickListener(this@SleepGoalFragment, 2) )
            confirmButton.setOnClickListener( SleepGoalClickListener(this@SleepGoalFragment, 3) )
        }
    }

    override fun initialize() {
        screenStartTime = Clock.now()
    }

    fun saveSleepGoal() {
        if (context.isNetworkConnected()) {
            val mapResponse = JsonObject()
            mapResponse.addProperty("sleepGoal", sleepGoal)

            // The fragment itself is the lifecycle owner here, so the result is delivered to
            // ScreenObserver only while the fragment is active.
            viewModel.submitOnboarding(mapResponse).observe(this, ScreenObserver(this, 19))

        } else {
            // Offline path: no request is sent. It clears settingsSaved, calls updateGoals on both
            // helpers, shows the success toast and goes back.
            DecisionPrefs.settingsSaved = false
            DailyOptimizerHelper.instance.updateGoals()
            DataHelper.instance.updateGoals()

            Toast.makeText(context, getString(R.string.settings_successfully_updated), Toast.LENGTH_LONG).show()
            activity?.onBackPressed()
        }
    }

    fun showProcessing() {
        // Any open dialog is dismissed first so only one is tracked. If context is null,
        // loadingDialog becomes null and the following calls do nothing.
        loadingDialog?.dismissDialog()
        loadingDialog = context?.let {
            MultiTypeDialog(it, binding.container, 2)
        }
        loadingDialog?.setTitle(null)
        loadingDialog?.setMessage(getString(R.string.processing))
        loadingDialog?.showDialog()
    }

    val callback = object : SettingsCallback {
        override fun onConfirm() { }

        // The retry alert sets this object as its listener, so a cancel triggers the whole save
        // again, including the network check.
        override fun onCancel() {
            saveSleepGoal()
        }
    }

    /** A failed save (ScreenObserver case 19): an alert whose button sends the goal again (callback). */
    fun showSaveError(message: String) {
        loadingDialog?.dismissDialog()
        loadingDialog = context?.let { MultiTypeDialog(it, binding.container, 1) }
        loadingDialog?.setTitle(getString(R.string.alert))
        loadingDialog?.setMessage(message)
        loadingDialog?.setPositiveText(getString(R.string.retry))
        loadingDialog?.actionListener = callback
        loadingDialog?.showDialog()
    }

    val primaryClickListener = SleepGoalWheelRunnable(this, 0)

    val secondaryClickListener = SleepGoalWheelRunnable(this, 1)

    override fun dismissLoading() {
        loadingDialog?.dismissDialog()
        // Clearing the field means a later showProcessing or showSaveError does not dismiss a
        // dialog that is already gone.
        loadingDialog = null
    }
}
