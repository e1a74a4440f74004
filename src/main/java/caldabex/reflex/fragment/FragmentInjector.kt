package caldabex.reflex.fragment

import androidx.fragment.app.Fragment

/**
 * Hilt's member injection for a screen fragment, asked from its onAttach (the profile screen).
 * The fragments that ask hold no injected members (their view models come from the Hilt view-model
 * factory of their activity), so there is nothing to set on them here.
 */
object FragmentInjector {
    @JvmStatic
    fun inject(fragment: Fragment) {
    }
}
