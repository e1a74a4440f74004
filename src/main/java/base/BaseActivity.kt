package base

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
}
