/*
 * Handles taps on the favourite-contacts picker, where the constructor index decides the action.
 * Index 0 turns on the fragment's loading state and then starts a contacts load on Dispatchers.IO.
 * Index 11 goes back through the host activity, and all other indexes scroll the list to a section
 * key.
 */
package app.callbacks

import android.view.View
import caldabex.reflex.activity.FavouriteContactsActivity
import caldabex.reflex.fragment.SelectFavouriteContactsFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class DialPadClickListener(private val fragment: SelectFavouriteContactsFragment, private val  index :Int): View.OnClickListener {

    override fun onClick(view: View?) {

        when (index) {


                0 -> {
                    fragment.showLoading(true)
                    // The load runs in a fresh scope off the main thread, so onClick returns at
                    // once while FavouriteContactsLoader works with the fragment.
                    CoroutineScope(Dispatchers.IO).launch {
                        FavouriteContactsLoader(fragment).load()
                    }
                }
            1 ->{

                fragment.scrollToSection("h")
            }
            2 -> fragment.scrollToSection("i")
            3 -> fragment.scrollToSection("j")
            4 ->fragment.scrollToSection("k")
            5 ->fragment.scrollToSection("l")
            6 -> fragment.scrollToSection("m")
            7 -> fragment.scrollToSection("n")
            8 -> fragment.scrollToSection("o")
            9 -> fragment.scrollToSection("p")
            10->fragment.scrollToSection("q")
            // Throws if the fragment's context is null or is not a FavouriteContactsActivity.
            11 ->                    (fragment.context as FavouriteContactsActivity).onBackPressed()
            12 -> fragment.scrollToSection("r")
            13-> fragment.scrollToSection("s")
            14 -> fragment.scrollToSection("t")
            15 ->                    fragment.scrollToSection("u")
            16 -> fragment.scrollToSection("v")
            17 ->                    fragment.scrollToSection("w")
            18 ->fragment.scrollToSection("x")
            19 -> fragment.scrollToSection("y")
            20 -> fragment.scrollToSection("z")
            // Keys do not follow index order: 21 gives "0", 22 gives "#", 23 to 28 give "a" to
            // "f", and any other unmatched index gives "g".
            21->fragment.scrollToSection("0")
            22->fragment.scrollToSection("#")
            23 -> fragment.scrollToSection("a")
            24 ->fragment.scrollToSection("b")
            25 ->fragment.scrollToSection("c")
            26 -> fragment.scrollToSection("d")
            27-> fragment.scrollToSection("e")
            28->fragment.scrollToSection("f")
            else ->fragment.scrollToSection("g")
        }
    }
}
