/*
 * Runs the onboarding flow inside one navigation host. onCreate picks the graph's first step from
 * stored preferences and the session token, and step screens call back into this activity to move
 * between steps, show progress, lock the back button or finish onboarding. The pairing moves go
 * through navigateIfDestinationExists, so a call made from the wrong step does nothing.
 * failedPairAttempts is shared by the pairing paths: each failure path reads and then increments
 * it, and the two paired paths reset it. openDashboard ends the flow by recording that user info
 * was entered and replacing this activity with the dashboard.
 */
package caldabex.reflex.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.annotation.IdRes
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import androidx.navigation.Navigation
import androidx.navigation.NavOptions
import androidx.navigation.fragment.FragmentNavigator
import androidx.navigation.fragment.NavHostFragment
import app.adapters.SupportedBand
import base.BaseActivity
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import app.databinding.FragmentContainerBinding
import app.core.model.DeviceModel
import caldabex.reflex.background.ReflexService
import app.livedata.DaFitBindingTimeLiveData
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.settings.SettingsCallback
import app.sync2.WearableDevice
import caldabex.reflex.callbacks.ViewUtils
import app.core.AppUtils

/**
 * binding is assigned in onCreate, so every method here that touches binding or the nav controller
 * must run after onCreate.
 */
class OnboardingActivity : BaseActivity<FragmentContainerBinding> (){

    /**
     * While true, onBackPressed ignores the back press entirely, so the keyboard is not hidden and
     * the default back handling is skipped.
     */
    var backPressLocked = false
    /** Whether the battery-optimization prompt is up; cleared when onboarding moves past it. */
    var batteryPromptShown = false
    /**
     * Counts failed pair attempts in a row. The three unable-pair paths read it before
     * incrementing it, and only the chooseBand and qrScan paired paths reset it to 0.
     */
    var failedPairAttempts = 0
    var deviceSearchHelper: SettingsCallback? = null
    /**
     * Lazy, so the fragment lookup runs only after setContentView in onCreate has put the host
     * fragment in place. The cast to a non-null type throws if the lookup returns null or a
     * different fragment type.
     */
    private val navHostFragmentLazy: Lazy<NavHostFragment> = lazy {
        supportFragmentManager.findFragmentById(R.id.onboarding_fragment) as NavHostFragment
    }



    /**
     * A no-op observer kept in a field so that onDestroy can remove the same instance that
     * onCreate registered.
     */
    private val backPressCallback: Observer<Any?> = Observer { }


    val deviceList = ArrayList<WearableDevice>()
    /**
     * Builds the list of bands the user can pick. Each code comes from
     * ReflexPreferences.supportedProducts and is kept only if the product config also lists it and
     * it maps to one of the models handled below. A code listed twice yields two entries.
     */
    fun buildProductList() : List<SupportedBand> {
        val list = ArrayList<SupportedBand>()
        for (code in ReflexPreferences.supportedProducts) {
            var sortingID = 0
            // Takes the sortingID of the first config product with this code, or 0 if none has it.
            sortingID =
                BluetoothCommManager.getInstance().productConfig.products.find { it.code == code }?.sortingID ?: 0
            if (BluetoothCommManager.getInstance().productConfig.products.any { it.code == code }) {
                val deviceModel = DeviceModel.findByCode(code)
                // Any other model maps to null and is left out of the list.
                val band: SupportedBand? = when (deviceModel) {
                    DeviceModel.REFLEX_3 -> SupportedBand(
                        getString(R.string.reflex_3),
                        DeviceModel.REFLEX_3.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_3),
                        sortingID
                    )

                    DeviceModel.REFLEX_CURV -> SupportedBand(
                        getString(R.string.reflex_curv),
                        DeviceModel.REFLEX_CURV.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_curv),
                        sortingID
                    )

                    DeviceModel.REFLEX_PLAY -> SupportedBand(
                        getString(R.string.reflex_play),
                        DeviceModel.REFLEX_PLAY.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_play),
                        sortingID
                    )

                    DeviceModel.REFLEX_PLAY_PLUS -> SupportedBand(
                        getString(R.string.reflex_play_plus),
                        DeviceModel.REFLEX_PLAY_PLUS.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_play_plus),
                        sortingID
                    )

                    DeviceModel.REFLEX_2C -> SupportedBand(
                        getString(R.string.reflex_2c),
                        DeviceModel.REFLEX_2C.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_2c),
                        sortingID
                    )

                    DeviceModel.REFLEX_HELLO -> SupportedBand(
                        getString(R.string.reflex_hello),
                        DeviceModel.REFLEX_HELLO.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_hello),
                        sortingID
                    )
                    DeviceModel.REFLEX_SLAY -> SupportedBand(
                        getString(R.string.reflex_slay),
                        DeviceModel.REFLEX_SLAY.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_slay),
                        sortingID
                    )
                    DeviceModel.REFLEX_VIBE -> SupportedBand(
                        getString(R.string.reflex_vibe),
                        DeviceModel.REFLEX_VIBE.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_vybe),
                        sortingID
                    )
                    DeviceModel.REFLEX_VOX2 -> SupportedBand(
                        getString(R.string.reflex_jive),
                        DeviceModel.REFLEX_VOX2.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_vox2),
                        sortingID
                    )
                    DeviceModel.TITAN_ECG -> SupportedBand(
                        getString(R.string.titan_ecg),
                        DeviceModel.TITAN_ECG.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_reflex_play),
                        sortingID
                    )
                    DeviceModel.TITAN_SMART_TALK -> SupportedBand(
                        getString(R.string.titan_smart_talk),
                        DeviceModel.TITAN_SMART_TALK.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_smart_talk),
                        sortingID
                    )
                    DeviceModel.TITAN_TALK_S -> SupportedBand(
                        getString(R.string.titan_smart_s),
                        DeviceModel.TITAN_TALK_S.code,
                        ContextCompat.getDrawable(this,R.drawable.ic_watch_smart_talk),
                        sortingID
                    )

                    else -> {null}
                }
                if (band != null) {
                    list.add(band)
                }
            }
        }
        // Sorts in descending order because o2 is compared before o1. For example, sorting ids 1,
        // 3, 2 come out as 3, 2, 1. sortedWith is stable, so bands with equal ids keep their input
        // order.
        return list.sortedWith { o1, o2 -> compareValues(o2.sortingOrderId, o1.sortingOrderId) }
    }

    // Navigates only when the action's destination exists in the current graph.
    @SuppressLint("RestrictedApi")
    fun navigateIfDestinationExists(navController: NavController,
                                    @IdRes actionId: Int,
                                    args: Bundle?) {
        // The action's target id, or 0 when there is no current destination or it has no such
        // action.
        var safeId: Int? = 0
        safeId = navController.currentDestination?.getAction(actionId)?.destinationId ?: 0
        var graphfound: NavGraph? = null
        // The graph used for the lookup is the current destination itself when it is a graph,
        // otherwise the graph that contains it.
        if (navController.currentDestination is NavGraph) {
            graphfound = navController.currentDestination as NavGraph?
        } else {
            graphfound = navController.currentDestination?.parent
        }
        if (safeId != 0 && graphfound != null) {
            // findNode also searches parent graphs, so destinations outside the immediate graph
            // still count as existing.
            if (graphfound.findNode(
                    safeId.toInt()
                ) != null
            ) {
                // Navigates without NavOptions. When any check above fails, the call returns
                // silently with no navigation and no error.
                navController.navigate(actionId, args, null)
            }
        }
    }
    /**
     * Opens the step that the fragment class [fragmentName] shows: the destination of the
     * onboarding graph with that class. Without [addToBackStack] the current step is popped first.
     * A class the graph does not hold opens nothing.
     */
    fun showFragment(fragmentName: String, addToBackStack: Boolean) {
        val navController = Navigation.findNavController(binding.onboardingFragment)
        // Iterating a NavGraph visits only its direct children, so a destination inside a nested
        // graph is not matched.
        val destination = navController.graph.firstOrNull {
            (it as? FragmentNavigator.Destination)?.className == fragmentName
        } ?: return
        val current = navController.currentDestination?.id
        // popUpTo with inclusive true removes the current step, so back skips it. With no current
        // destination, nothing is popped.
        val options = if (addToBackStack || current == null) null
            else NavOptions.Builder().setPopUpTo(current, true).build()
        navController.navigate(destination.id, null, options)
    }

    fun navigateChooseBandToPaired() {
        val navController = Navigation.findNavController(
            binding.onboardingFragment
        )
        navigateIfDestinationExists(
            navController,
            R.id.action_chooseBand_to_bandPaired,
            null
        )
        // Resets the counter even when the navigation above was skipped.
        failedPairAttempts = 0
    }

    fun navigateQrScanToPaired() {
        val navController = Navigation.findNavController(
            binding.onboardingFragment
        )
        navigateIfDestinationExists(
            navController,
            R.id.action_qr_scanBand_to_bandPaired,
            null
        )
        failedPairAttempts = 0
    }

    fun openDashboard() {
        // onCreate reads this flag, so the name step is no longer chosen as the start on the next
        // launch.
        DecisionPrefs.prefs.edit().putBoolean("pref_user_info_entered", true).apply()
        val intent = Intent(this@OnboardingActivity, TitanDashboardActivity::class.java)
        startActivity(intent)
        // finish removes onboarding from the back stack, so back from the dashboard does not
        // return here.
        finish()
    }

    fun navigateMultisportToStepGoal() {
        ViewUtils.navigateTo(
            binding.onboardingFragment,
            "binding.onboardingFragment",
            binding.onboardingFragment,
            R.id.action_multisportGoal_to_stepGoal, null, null
        )
    }

    fun navigateSleepToStepGoal() {
        ViewUtils.navigateTo(
            binding.onboardingFragment,
            "binding.onboardingFragment",
            binding.onboardingFragment,
            R.id.action_sleepGoal_to_stepGoal, null, null
        )
    }

    fun navigateChooseBandToUnablePair() {
        val args = Bundle()
        // The flag is read before the increment, so failures 1 to 3 pass false (counter 0, 1, 2)
        // and the fourth failure passes true (counter 3).
        args.putBoolean("contactCustomerCare", failedPairAttempts > 2)
        val navController = Navigation.findNavController(
            binding.onboardingFragment
        )
        navigateIfDestinationExists(
            navController,
            R.id.action_chooseBand_to_unablePairBand,
            args
        )
        // Increments even when the navigation was skipped.
        failedPairAttempts++
    }

    fun navigateQrScanToUnablePair() {
        val args = Bundle()
        // The same rule as the chooseBand path applies, and the counter is shared with it.
        args.putBoolean("contactCustomerCare", failedPairAttempts > 2)
        val navController = Navigation.findNavController(
            binding.onboardingFragment
        )
        navigateIfDestinationExists(
            navController,
            R.id.action_qr_scanBand_to_unablePairBand,
            args
        )
        failedPairAttempts++
    }

    fun navigateSingleBandToUnablePair() {
        val args = Bundle()
        // The same rule applies here, but no method in this class resets the counter after a
        // single-band pairing.
        args.putBoolean("contactCustomerCare", failedPairAttempts > 2)
        val navController = Navigation.findNavController(binding.onboardingFragment)
        navigateIfDestinationExists(navController, R.id.action_singleBand_to_unablePairBand, args)
        failedPairAttempts++
    }

    /**
     * Forwards each result to every fragment currently held by the primary navigation fragment.
     * When there is none, or it has no fragments, the result goes no further than super.
     */
    public override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val navHostFragment: Fragment? =
            supportFragmentManager.primaryNavigationFragment
        val fragments: List<Fragment>? =
            navHostFragment?.childFragmentManager?.fragments
        if (fragments != null) {
            for (fragment: Fragment in fragments) {
                fragment.onActivityResult(requestCode, resultCode, data)
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = FragmentContainerBinding.inflate(
            layoutInflater
        )
        // The content view must be set before navHostFragmentLazy is first read, because its
        // lookup needs the host fragment from this layout.
        setContentView(binding.getRoot())
        // viewModelLazy is declared further down, but property initializers run at construction,
        // before onCreate, so the lazy already exists here.
        viewModelLazy.value.observe(this, backPressCallback)
        val navGraph = navHostFragmentLazy.value.navController.navInflater
            .inflate(R.navigation.onboarding_nav_graph)
        val sessionToken: String? = SecurePrefs.sessionToken

        // The first unmet condition picks the start step. If all of them are met, the graph keeps
        // its own start destination. The fota flag defaults to true, so a missing value counts as
        // synced. For example, with the walkthrough done, a token present, a band stored, the fota
        // flag unset and pref_data_synced false, the flow starts at dataSyncFragment.
        if (!DecisionPrefs.prefs.getBoolean("pref_walk_through_done", false)) {
            canNavigate = false
            navGraph.setStartDestination(R.id.walkThroughFragment)
        } else if (sessionToken == null || sessionToken.isBlank()) {
            navGraph.setStartDestination(R.id.permissionFragment)
        } else if (ReflexPreferences.reflexBand == null) {
            navGraph.setStartDestination(R.id.qrScannerFragment)
        } else if (!DecisionPrefs.prefs.getBoolean("pref_is_fota_synced", true)) {
            navGraph.setStartDestination(R.id.bandPairedFragment)
        } else if (!DecisionPrefs.prefs.getBoolean("pref_data_synced", false)) {
            navGraph.setStartDestination(R.id.dataSyncFragment)
        } else if (!DecisionPrefs.prefs.getBoolean("pref_user_info_entered", false)) {
            navGraph.setStartDestination(R.id.nameFragment)
        }
        // The graph is set only after its start destination has been chosen, because the start
        // step is fixed when the graph is set.
        navHostFragmentLazy.value.navController.setGraph(navGraph, null)

        // Any exception from stopping the service is swallowed, so onboarding still starts.
        try {
            stopService(Intent(this, ReflexService::class.java))
        } catch (ignored: Exception) {
        }
    }

    public override fun onDestroy() {
        super.onDestroy()
        // Pairs with the observe call in onCreate and uses the same observer instance.
        viewModelLazy.value.removeObserver(backPressCallback)
    }

    override fun handleNewIntent(intent: Intent?) {
        canNavigate = false
    }

    fun updateProgress(progress: Int) {
        // Any value above 0 shows the bar, and 0 or less hides it while still storing the value.
        // INITIAL_STEP (0) therefore hides it.
        binding.progressHorizontal.visibility =
            if ((progress > 0)) View.VISIBLE else View.GONE
        binding.progressHorizontal.progress = progress
    }

    /** The onboarding step a screen stands at, as its progress bar shows it. */
    fun setCurrentStep(step: Int) = updateProgress(step)

    /** Shows or hides the steps' header (the progress bar), as a step screen asks (View.GONE). */
    fun setHeaderVisibility(visibility: Int) {
        binding.progressHorizontal.visibility = visibility
    }

    /** Tells the user that a step needs the internet, at the bottom of [view]. */
    fun showNoNetworkError(view: View) {
        com.google.android.material.snackbar.Snackbar.make(view, getString(R.string.no_internet_connection),
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }

    private val viewModelLazy: Lazy<DaFitBindingTimeLiveData> = lazy { DaFitBindingTimeLiveData() }

    override fun onBackPressed() {
        if (!backPressLocked) {
            // The keyboard is hidden before the default back handling runs.
            AppUtils.hideKeyboard(this)
            super.onBackPressed()
        }
    }

    companion object {
        @JvmField
        val INITIAL_STEP: Int = 0
    }
}
