package base

import androidx.fragment.app.Fragment
import androidx.viewbinding.ViewBinding

/**
 * Fragment that keeps its screen's binding. The subclass inflates the binding in onCreateView,
 * assigns it to [binding] and returns its root.
 */
abstract class BaseFragment<VB : ViewBinding> : Fragment() {
    lateinit var binding: VB

    /** The binding, once onCreateView has set it. */
    fun requireBinding(): VB = binding
}
