package base

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import com.titan.smartworld.R
import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding
import app.logging.Analytics
import app.sync.CommonUtils

/**
 * Fragment that keeps its screen's binding. The subclass inflates the binding in onCreateView,
 * assigns it to [binding] (Java: [viewBinding]) and returns its root.
 *
 * The screens name their steps differently; each hook below is an empty step the base runs at
 * the lifecycle point its name gives, so a screen overrides the ones it needs:
 * - view created: [onViewCreated] (view) by default runs [onViewReady], then the set-up hooks;
 *   [onViewReady] by default runs [onViewCreated] () and [initViews]. A screen that overrides
 *   one of these runs the hooks it replaces itself.
 * - start / resume / pause / stop, and view destroyed: the hooks named after them.
 *
 * While a screen with a [screenName] is resumed, its time on screen is measured from
 * [screenStartTime] and recorded with Analytics when it pauses.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    @JvmField
    var viewBinding: VB? = null

    var binding: VB
        get() = viewBinding ?: throw IllegalStateException("Binding read before onCreateView set it")
        set(value) {
            viewBinding = value
        }

    @Suppress("PropertyName")
    var _binding: VB?
        get() = viewBinding
        set(value) {
            viewBinding = value
        }

    /** The binding, once onCreateView has set it. */
    fun requireBinding(): VB = binding

    /** The analytics name of this screen; null records no screen time. */
    @JvmField
    var screenName: String? = null

    /** The screen name under the name the screens' save listeners set it by. */
    var source: String?
        get() = screenName
        set(value) {
            screenName = value
        }

    /** When the current span on screen began (epoch ms); 0 while none is running. */
    @JvmField
    var screenStartTime: Long = 0L

    /** [screenStartTime] under the name the SpO2 screen uses. */
    var cachedSummary: Long
        get() = screenStartTime
        set(value) {
            screenStartTime = value
        }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        onViewCreated(view)
    }

    open fun onViewCreated(view: View) {
        onViewReady(view)
        setupViews()
        initView()
        setupViewPager()
        initScreen()
        setupObservers()
        setupListeners()
        bindListeners()
        initData()
        initObservers()
        initListeners()
        populateViews()
        populateFields()
        setupUi()
    }

    open fun onViewReady(view: View) {
        onViewCreated()
        initViews()
    }

    open fun onViewCreated() {}
    open fun initViews() {}
    open fun setupViews() {}
    open fun initView() {}
    open fun setupViewPager() {}
    open fun initScreen() {}
    open fun setupObservers() {}
    open fun setupListeners() {}
    open fun bindListeners() {}
    open fun initData() {}
    open fun initObservers() {}
    open fun initListeners() {}
    open fun populateViews() {}
    open fun populateFields() {}
    open fun setupUi() {}

    /** Drops the screen's cached view lookups; a screen that keeps such a cache overrides it. */
    open fun clearFindViewByIdCache() {}

    override fun onStart() {
        super.onStart()
        onScreenStart()
    }

    override fun onResume() {
        super.onResume()
        screenStartTime = System.currentTimeMillis()
        initLogger()
        initialize()
        addObservers()
        onScreenResume()
        onScreenResumed()
        onFragmentResume()
        onFragmentResumed()
        onPageResumed()
        onPageVisible()
        onScreenShown()
        resumePlayer()
        registerListeners()
        addListeners()
        attachListeners()
    }

    override fun onPause() {
        unregisterListeners()
        removeListeners()
        detachListeners()
        onScreenPause()
        onScreenPaused()
        onFragmentPause()
        onPagePaused()
        onPageHidden()
        onScreenHidden()
        pausePlayer()
        recordScreenTime()
        super.onPause()
    }

    override fun onStop() {
        onScreenStop()
        super.onStop()
    }

    override fun onDestroyView() {
        removeObservers()
        clearObservers()
        clearCallbacks()
        releaseResources()
        dismissDialogs()
        dismissTooltip()
        releaseDialogs()
        dismissLoader()
        dismissLoading()
        dismissProcessing()
        hideLoader()
        cleanUp()
        clearReferences()
        clearPlayer()
        onCleanup()
        onScreenDestroy()
        onFragmentDestroy()
        clearViewCache()
        `_$_clearFindViewByIdCache`()
        super.onDestroyView()
    }

    /** Records the span on screen under [screenName], if one is running. */
    private fun recordScreenTime() {
        val name = screenName
        if (name != null && screenStartTime > 0L) {
            Analytics.logScreenTime(screenStartTime, name, CommonUtils.secondsSince(screenStartTime))
        }
        screenStartTime = 0L
    }

    open fun onScreenStart() {}
    open fun initLogger() {}

    /** The clock the screen reads the time from, when its initLogger sets one. */
    var logger: app.camera2.Clock? = null
    open fun initialize() {}
    open fun addObservers() {}
    open fun onScreenResume() {}
    open fun onScreenResumed() {}
    open fun onFragmentResume() {}
    open fun onFragmentResumed() {}
    open fun onPageResumed() {}
    open fun onPageVisible() {}
    open fun onScreenShown() {}
    open fun registerListeners() {}
    open fun addListeners() {}
    open fun attachListeners() {}

    open fun unregisterListeners() {}
    open fun removeListeners() {}
    open fun detachListeners() {}
    open fun onScreenPause() {}
    open fun onScreenPaused() {}
    open fun onFragmentPause() {}
    open fun onPagePaused() {}
    open fun onPageHidden() {}
    open fun onScreenHidden() {}
    open fun onScreenStop() {}
    /** A screen's media or dialog timer (a badge sheet's), paused and resumed with the screen. */
    open fun pausePlayer() {}
    open fun resumePlayer() {}
    open fun dismissTooltip() {}
    open fun clearReferences() {}
    open fun clearPlayer() {}

    open fun removeObservers() {}
    open fun clearObservers() {}
    open fun clearCallbacks() {}
    open fun releaseResources() {}
    open fun dismissDialogs() {}
    open fun releaseDialogs() {}
    open fun dismissLoader() {}
    open fun dismissLoading() {}
    open fun dismissProcessing() {}
    open fun hideLoader() {}
    open fun cleanUp() {}
    open fun onCleanup() {}
    open fun onScreenDestroy() {}
    open fun onFragmentDestroy() {}
    open fun clearViewCache() {}
    open fun `_$_clearFindViewByIdCache`() {}

    /** The alert that showMessage shows; replaced by the next one. */
    var messageDialog: MultiTypeDialog? = null

    /**
     * The not-online alert over [container]: its button reads [positiveText], and its buttons call
     * [listener] (the screen's retry).
     */
    fun showMessage(container: ViewGroup, positiveText: String, listener: SettingsCallback?) {
        messageDialog?.dismissDialog()
        val dialog = MultiTypeDialog(requireContext(), container, 1)
        messageDialog = dialog
        dialog.setTitle(getString(R.string.alert))
        dialog.setMessage(getString(R.string.not_online))
        dialog.setPositiveText(positiveText)
        dialog.actionListener = listener
        dialog.showDialog()
    }

    /** An alert over [container] that tells [message], with an OK button that closes it. */
    fun showMessage(container: ViewGroup, message: String) {
        messageDialog?.dismissDialog()
        val dialog = MultiTypeDialog(requireContext(), container, 1)
        messageDialog = dialog
        dialog.setTitle(getString(R.string.alert))
        dialog.setMessage(message)
        dialog.setPositiveText(getString(R.string.ok))
        dialog.showDialog()
    }

    /**
     * An alert over [container] that tells [message], with a button reading [positiveText]; its
     * buttons call [listener] (the screen's retry).
     */
    fun showRetry(container: ViewGroup, message: String, positiveText: String, listener: SettingsCallback?) {
        messageDialog?.dismissDialog()
        val dialog = MultiTypeDialog(requireContext(), container, 1)
        messageDialog = dialog
        dialog.setTitle(getString(R.string.alert))
        dialog.setMessage(message)
        dialog.setPositiveText(positiveText)
        dialog.actionListener = listener
        dialog.showDialog()
    }

    /** A short message at the foot of [container]. */
    fun showSnackBar(container: View, message: String?) {
        com.google.android.material.snackbar.Snackbar.make(container, message.orEmpty(),
            com.google.android.material.snackbar.Snackbar.LENGTH_LONG).show()
    }

    /**
     * A message at the foot of [container] with an action reading [actionText]: the action calls
     * [listener]'s onConfirm; the message leaving any other way calls its onCancel.
     */
    fun showSnackBar(container: View, message: String?, actionText: String, listener: SettingsCallback) {
        val bar = com.google.android.material.snackbar.Snackbar.make(container, message.orEmpty(),
            com.google.android.material.snackbar.Snackbar.LENGTH_INDEFINITE)
        bar.setAction(actionText) { listener.onConfirm() }
        bar.addCallback(object : com.google.android.material.snackbar.Snackbar.Callback() {
            override fun onDismissed(transientBottomBar: com.google.android.material.snackbar.Snackbar?, event: Int) {
                if (event != DISMISS_EVENT_ACTION) listener.onCancel()
            }
        })
        bar.show()
    }

    /** Ties a view model's lifecycle hooks to this screen's lifecycle. */
    fun bindViewModel(viewModel: androidx.lifecycle.LifecycleObserver) {
        lifecycle.addObserver(viewModel)
    }

    /** The not-online alert over [t], the screen's container, with an OK button. */
    fun showNoInternet(t: ViewGroup) = showMessage(t, getString(R.string.ok), null)

    /** Back pressed while this screen is shown; the host hands it on. */
    open fun onBackPressed() {}

    /** The screen's retry action (after a failed step). */
    open fun onRetry() {}
}
