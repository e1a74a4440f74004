/*
 * Returns the fragment it was built with, unchanged, on every call.
 */
package caldabex.reflex.fragment

import androidx.fragment.app.Fragment

class ThirdFragmentProducer(private val fragment: Fragment) : () -> Fragment {
    override fun invoke() = fragment
}
