package base

import android.content.Intent
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleObserver
import androidx.viewbinding.ViewBinding
import app.settings.MultiTypeDialog
import com.titan.smartworld.R

/**
 * Activity that keeps its screen's binding. The subclass inflates the binding in onCreate, assigns
 * it to [binding] and passes its root to setContentView.
 */
abstract class BaseActivity<VB : ViewBinding>() : AppCompatActivity() {
    lateinit var binding: VB

    /** The analytics name and flags the Java screens construct their base with. */
    @JvmField
    var screenName: String? = null
    @JvmField
    var screenFlags: Int = 0

    constructor(screenName: String?, screenFlags: Int) : this() {
        this.screenName = screenName
        this.screenFlags = screenFlags
    }

    /** The screen's last analytics action, and when its current timed span began (epoch ms). */
    @JvmField
    var lastAction: String? = null
    @JvmField
    var lastEventTime: Long = 0L

    /** The alert that showMessage shows; replaced by the next one. */
    var messageDialog: MultiTypeDialog? = null

    /** Ties a view model's lifecycle hooks to this screen's lifecycle. */
    fun bindViewModel(viewModel: LifecycleObserver) {
        lifecycle.addObserver(viewModel)
    }

    /** An alert over container: title and message default to the not-online alert. */
    fun showMessage(container: ViewGroup, title: String?, message: String?) {
        messageDialog?.dismissDialog()
        val dialog = MultiTypeDialog(this, container, 1)
        messageDialog = dialog
        dialog.setTitle(title ?: getString(R.string.alert))
        dialog.setMessage(message ?: getString(R.string.not_online))
        dialog.setPositiveText(getString(R.string.ok))
        dialog.showDialog()
    }

    /** The not-online alert over container. */
    fun showNoInternetMessage(container: ViewGroup) = showMessage(container, null, null)

    /** The clock the screen reads the time from, when its initClock sets one. */
    var clock: app.camera2.Clock? = null

    /** Runs before the screen's onCreate body: a screen that keeps a clock sets it here. */
    open fun initClock() {}

    /** The screen's dependency injector, as its setupInjector sets it. */
    var injector: app.sync2.AppInjector? = null

    /** Runs before the screen's onCreate body: a screen that takes injected parts sets [injector] here. */
    open fun setupInjector() {}

    /** Runs once the screen's onCreate body has set its views. */
    open fun initViews() {}

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        initClock()
        setupInjector()
        super.onCreate(savedInstanceState)
    }

    override fun onPostCreate(savedInstanceState: android.os.Bundle?) {
        super.onPostCreate(savedInstanceState)
        initViews()
    }

    /** Names the screen for its analytics (a screen shown for one item, such as a banner). */
    fun trackScreen(name: String) {
        screenName = name
    }

    open fun onScreenResumed() {}
    open fun onScreenStopped() {}
    open fun onScreenDestroyed() {}

    /** When the screen was last shown (epoch ms), as a screen's onScreenShown records it. */
    @JvmField
    var lastShownAt: Long = 0L

    /** Shown (onResume) and hidden (onPause). */
    open fun onScreenShown() {}
    open fun onScreenHidden() {}

    /** Observers that live while the screen is started: added in onStart, removed in onStop. */
    open fun observeData() {}
    open fun releaseResources() {}

    /** The screen is closing for good (onDestroy of a finishing activity). */
    open fun onScreenExit() {}

    override fun onStart() {
        super.onStart()
        observeData()
    }

    /** The binding, once onCreate has set it. */
    fun requireBinding(): VB = binding

    /** Cleared by a screen that must not be navigated away from yet (onboarding's walk-through). */
    var canNavigate = true

    /** A newer intent for this screen; onNewIntent hands it on. */
    open fun handleNewIntent(intent: Intent?) {}

    /** Listeners that live while the screen is resumed. */
    open fun registerListeners() {}

    open fun unregisterListeners() {}

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        handleNewIntent(intent)
    }

    override fun onResume() {
        super.onResume()
        lastEventTime = System.currentTimeMillis()
        registerListeners()
        onScreenResumed()
        onScreenShown()
    }

    override fun onStop() {
        releaseResources()
        onScreenStopped()
        super.onStop()
    }

    override fun onDestroy() {
        if (isFinishing) onScreenExit()
        onScreenDestroyed()
        messageDialog?.dismissDialog()
        clearDialogs()
        super.onDestroy()
    }

    /** Dismisses the screen's own dialogs (its permission notes) as the screen goes. */
    open fun clearDialogs() {}

    override fun onPause() {
        onScreenHidden()
        unregisterListeners()
        super.onPause()
    }
}
