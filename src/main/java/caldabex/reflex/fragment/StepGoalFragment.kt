/*
 * Lets the user pick a daily step goal, stores it in the secure user profile, pushes it to the
 * paired band and submits it to the server. setupViews fills the wheel picker from stepOptions and
 * shows the stored goal in stepsGoal, and the click and selection handlers it installs call back
 * into this fragment. saveStepGoal writes the goal locally, sends it to the band chosen by product
 * code, then always calls submitStepsGoal. submitStepsGoal posts the goal online, and when offline
 * it either offers a retry during onboarding or saves locally and closes on the dashboard.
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
import app.sync.DeviceSync
import app.sync.PrefBooleanCallback as GoalSyncListener
import app.sync.ResultForwardingListener as ProfileSyncListener
import app.sync.Reflex3SyncHelper
import app.sync.ReflexEasyTechHelper as ReflexCurvHelper
import app.sync.DeviceSync as ReflexDataSync
import app.sync.DeviceSync as ReflexSyncManager
import app.sync.NoOpListener as StepTargetListener
import app.sync.NoOpListener as SystemSettingsListener
import app.sync.TitanSmartTalkSHelper as TalkSHelper
import app.sync.NoOpListener as EmptyWriteListener
import app.sync2.DataHelper
import app.sync2.DailyOptimizerHelper as SettingsSyncManager
import app.sync2.resolveThemeAttribute as getColorFromAttr
import app.sync2.UnitConverter.toMetricHeight as heightInCm
import app.sync2.isNetworkConnected as isNetworkAvailable
import app.sync2.UnitConverter.toMetricWeight as weightInKg
import androidx.core.content.res.ResourcesCompat
import app.util2.CommonUtils
import app.media.StyledTypefaceSpan
import com.google.gson.JsonObject
import app.watch.Result as Response
import app.watch.ResultListener as ResponseListener
import app.watch.WatchCommander
import app.adapters.TouchHandler
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import caldabex.reflex.Gender
import caldabex.reflex.Reflex
import caldabex.reflex.UnitSystem
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.api.model.UserRequest
import caldabex.reflex.api.router.OnboardingApi
import app.datasave.ApiClient
import base.BaseFragment
import app.ble.StepsTarget
import app.dispatch.CallbackDispatcher
import app.databinding.SleepGoalViewBinding
import app.callbacks.StepGoalClickListener
import app.callbacks.StepGoalStateObserver
import app.callbacks.StepGoalUpdater
import app.camera2.Clock
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.sync.NoOpListener as EmptyResultListener
import app.core.model.DeviceModel
import app.core.model.GoalType
import app.core.model.UserProfile
import java.util.Date
import com.titan.smartworld.R

class StepGoalFragment : BaseFragment<SleepGoalViewBinding>() {

    /**
     * Current goal in steps. setupViews seeds it from SecurePrefs, and both saveStepGoal and
     * submitStepsGoal copy it back into the stored profile.
     */
    var stepsGoal: Long = 0L
    /**
     * At most one processing dialog is kept here; showProcessing replaces it and dismissProcessing
     * clears it.
     */
    var loadingDialog: MultiTypeDialog? = null
    val stepOptions = ArrayList<String>()
    val mainHandler = Handler(Looper.getMainLooper())
    val viewModel: OnboardingApi by viewModels()
    /**
     * Used by the offline retry message in submitStepsGoal: confirming runs the whole submission
     * again, including the network check, so it can prompt again if still offline.
     */
    var retryAction: SettingsCallback = object : SettingsCallback {
        override fun onCancel() {}

        override fun onConfirm() {
            submitStepsGoal()
        }
    }
    var dismissAction: SettingsCallback = object : SettingsCallback {
        override fun onCancel() {}

        override fun onConfirm() {
            submitStepsGoal()
        }
    }

    /**
     * Runs after the property initializers above it, so stepOptions already exists here; moving
     * this block above stepOptions would touch it before it is created. The loop yields 98
     * strings, from i=3 giving "3000" to i=100 giving "100000".
     */
    init {
        // step goal choices from 3,000 to 100,000 in steps of 1,000
        for (i in 3 until 101) {
            stepOptions.add((i * 1000).toString())
        }
    }

    val firstClickListener = StepGoalUpdater(this, 0)
    val secondClickListener = StepGoalUpdater(this, 1)

    /**
     * Builds a UserRequest from the stored profile and sends it as an update through the view
     * model's loadResult. The unit-system field comes from ReflexPreferences.isUnitsPreference
     * (true gives METRIC, false gives IMPERIAL), while the height and weight units come from the
     * profile itself.
     */
    fun updateUserInfo() {
        val userInfo = SecurePrefs.userInfo
        val viewModel = viewModel
        val userRequest = UserRequest(
            userInfo.gender.toString(),
            userInfo.name,
            userInfo.email,
            userInfo.dateOfBirth,
            userInfo.height,
            userInfo.weight,
            (if (ReflexPreferences.isUnitsPreference) UnitSystem.METRIC else UnitSystem.IMPERIAL).toString(),
            userInfo.heightUnitSystem.toString(),
            userInfo.weightUnitSystem.toString()
        )
        viewModel.loadResult.execute(ApiClient.ApiEndpoints.updateUser(userRequest)).observe(
            this,
            StepGoalStateObserver(
                fragment = this@StepGoalFragment,
                kind = 1)
        )
    }

    /**
     * The band writes finish asynchronously and report only through resultCallback, so the server
     * submission at the end does not wait for them.
     */
    fun saveStepGoal() {
        val resultCallback = UpdateResultCallback()
        val prefs = SecurePrefs
        val userInfo = prefs.userInfo
        // The profile is read, changed and assigned back, so the setter stores the new goal before
        // any band helper reads the profile.
        userInfo.stepsGoal = stepsGoal
        prefs.userInfo = userInfo
        val command = DeviceModel.Companion
        val payload = ReflexPreferences
        // send the new goal to the paired band, depending on its model
        when {
            command.isReflexBasic(payload.reflexBand?.productCode) -> {
                ReflexDataSync.instance.syncProfile(resultCallback)
            }

            command.isReflex3(payload.reflexBand?.productCode) -> {
                val syncHelper = Reflex3SyncHelper.instance
                DecisionPrefs.userProfileUpdate
                val settings = syncHelper.buildUserSettings()
                val commander = WatchCommander.instance
                // Four writes go to the band, and only the last one (the sleep goal settings)
                // carries resultCallback, so only that write's outcome can raise the error toast
                // or refresh the goals.
                commander.sendWorkoutData(settings, EmptyResultListener())
                commander.sendStepGoal(settings, SystemSettingsListener())
                val goalSettings = UserProfile.UserGoalSettings(
                    GoalType.STEP,
                    settings.stepsTarget,
                    settings.sleepTarget,
                    settings.isMale,
                    settings.height
                )
                commander.sendWorkoutData(goalSettings, EmptyWriteListener())
                val sleepSettings = UserProfile.SleepGoalSettings(
                    settings.sleepTarget,
                    settings.isMale,
                    settings.height
                )
                commander.sendWorkoutData(sleepSettings, GoalSyncListener(resultCallback))
            }

            command.isReflexSlay(payload.reflexBand?.productCode) -> {
                DecisionPrefs.userProfileUpdate
                val profileInfo = SecurePrefs.userInfo
                val dateFormat = CommonUtils.dateFormat()
                // If the stored date of birth parses to null, the current date is used instead.
                val birthDate = dateFormat.parse(profileInfo.dateOfBirth) ?: Date()
                val isMale = (profileInfo.gender == Gender.MALE)
                // Height and weight are converted to metric from the units recorded in the profile
                // before they are sent in RestingUserInfo.
                val heightCm = heightInCm(profileInfo.height, profileInfo.heightUnitSystem)
                val weightKg = weightInKg(profileInfo.weight, profileInfo.weightUnitSystem)
                val metricUserInfo = UserProfile.RestingUserInfo(
                    birthDate,
                    weightKg,
                    heightCm,
                    isMale
                )
                val stepsTarget = StepsTarget(profileInfo.stepsGoal)
                val commander = WatchCommander.instance
                commander.sendWorkoutData(metricUserInfo, ProfileSyncListener(resultCallback))
                commander.sendStepsTarget(stepsTarget, StepTargetListener())
            }

            command.isReflexCurv(payload.reflexBand?.productCode) -> {
                ReflexCurvHelper.instance.syncUserProfile(resultCallback)
            }

            !command.isTitanTalkS(payload.reflexBand?.productCode) -> {
                if (DeviceSync.isKnownCode(payload.reflexBand?.productCode)) {
                    ReflexSyncManager.instance.startSync()
                }
            }

            else -> {
                TalkSHelper.instance.syncUserProfile(resultCallback)
            }
        }
        submitStepsGoal()
    }

    /**
     * Sends stepsGoal as JSON. During onboarding, the sleep and multi-sport goals from the profile
     * are also added, so they are submitted in the same request.
     */
    fun submitStepsGoal() {
        val prefs = SecurePrefs
        val userInfo = prefs.userInfo
        userInfo.stepsGoal = stepsGoal
        prefs.userInfo = userInfo
        val obj = JsonObject()
        obj.addProperty("stepsGoal", userInfo.stepsGoal)
        if (context is OnboardingActivity) {
            obj.addProperty("sleepGoal", userInfo.sleepGoal)
            obj.addProperty("multiSportGoal", userInfo.multiSportGoal)
        }
        // Online, the result is observed with kind 0. Offline, behaviour depends on the host:
        // onboarding shows a retry prompt, the dashboard saves locally and goes back, and any
        // other host does nothing further.
        if (isNetworkAvailable(context)) {
            viewModel.submitOnboarding(obj).observe(
                this,
                StepGoalStateObserver(
                    fragment = this@StepGoalFragment,
                    kind = 0
                )
            )
        } else {
            val ctx = context
            if (ctx is OnboardingActivity) {
                showMessage(binding.container, getString(R.string.retry), retryAction)
            } else if (ctx is DashboardSummaryActivity) {
                // Clearing settingsSaved marks the goals as not yet saved to the server before
                // they are applied locally through both helpers.
                DecisionPrefs.settingsSaved = false
                SettingsSyncManager.instance.updateGoals()
                DataHelper.instance.updateGoals()
                Toast.makeText(
                    context,
                    (context as DashboardSummaryActivity).getString(R.string.settings_successfully_updated),
                    Toast.LENGTH_LONG
                ).show()
                (context as DashboardSummaryActivity).onBackPressed()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The binding must be set here, because onViewCreated calls setupViews, which reads it.
        binding = SleepGoalViewBinding.inflate(inflater, container, false)
        binding.getRoot().setOnTouchListener(TouchHandler.consumeTouch)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        if (context is OnboardingActivity)
            (context as OnboardingActivity).setHeaderVisibility(View.GONE)
    }

    override fun setupViews() {
        val ctx = context
        // On either dashboard host, the continue button reads "save changes" instead of its
        // onboarding label.
        if (ctx is DashboardSummaryActivity || ctx is TitanDashboardActivity) {
            binding.continueButton.text = getString(R.string.save_changes)
        }
        // Title styling needs a context for fonts and theme colours. With no context, the title
        // keeps its plain text and the rest of the setup still runs.
        ctx?.let {
            // style the two parts of the title differently
            val span = SpannableString(getString(R.string.set_your_step_goal))
            val regularFont = ResourcesCompat.getFont(it, R.font.poppins_regular)
            // Span ends are exclusive, so characters 0 to 10 get the regular font and characters
            // 12 to 20 get the medium font and the accent colour. These ranges assume the length
            // of the set_your_step_goal string.
            span.setSpan(
                StyledTypefaceSpan(regularFont), 0, 11, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            val mediumFont = ResourcesCompat.getFont(it, R.font.poppins_medium)
            span.setSpan(
                StyledTypefaceSpan(mediumFont),
                12, 21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            span.setSpan(
                ForegroundColorSpan(getColorFromAttr(it, R.attr.onBoardingSpecialColor)),
                12, 21,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE
            )
            binding.inputTypeView.text = span
        }

        // Starting from the stored goal means that continuing without touching the picker saves
        // the same value again.
        stepsGoal = SecurePrefs.userInfo.stepsGoal
        binding.inputView.text = "$stepsGoal"
        binding.wheelPicker.setData(stepOptions)
        binding.inputView.setOnClickListener(StepGoalClickListener(this@StepGoalFragment, 0))
        binding.backButton.setOnClickListener(StepGoalClickListener(this@StepGoalFragment, 1))
        binding.wheelPicker.setOnItemSelectedListener(
            CallbackDispatcher(this@StepGoalFragment, 26)
        )
        binding.container.setOnClickListener(
            StepGoalClickListener(this@StepGoalFragment, 2)
        )
        binding.continueButton.setOnClickListener(
            StepGoalClickListener(this@StepGoalFragment, 3)
        )
    }

    override fun initLogger() {
        logger = Clock.create()
    }

    /**
     * Any earlier dialog is dismissed before it is replaced. With no context, the field becomes
     * null and nothing is shown.
     */
    fun showProcessing() {
        loadingDialog?.dismissDialog()
        loadingDialog = context?.let { MultiTypeDialog(it, binding.container, 2) }
        loadingDialog?.setMessage(getString(R.string.processing))
        loadingDialog?.showDialog()
    }

    override fun dismissProcessing() {
        loadingDialog?.dismissDialog()
        loadingDialog = null
    }

    // shows an error toast when the band rejects the new settings
    class UpdateResultCallback : ResponseListener<Boolean> {
        override fun onResult(response: Response<Boolean>) {
            if (response is Response.Success) {
                if (!response.value) {
                    Toast.makeText(
                        Reflex.getAppContext(),
                        "Error while updating the settings to the band please try again.",
                        Toast.LENGTH_SHORT
                    ).show()
                } else {
                    DataHelper.instance.updateGoals()
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
