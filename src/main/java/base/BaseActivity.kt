package base

import android.content.Intent
import androidx.appcompat.app.AppCompatActivity
import androidx.viewbinding.ViewBinding

/**
 * Activity that keeps its screen's binding. The subclass inflates the binding in onCreate, assigns
 * it to [binding] and passes its root to setContentView.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {
    lateinit var binding: VB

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
        registerListeners()
    }

    override fun onPause() {
        unregisterListeners()
        super.onPause()
    }
}
