/*
 * Handles taps in the country-code screen. The index fixed at construction picks the action, so
 * each tappable view gets its own listener instance. Index 0 leaves the screen through the host
 * activity's back handling. Every other index scrolls the fragment's list to a one-letter key. A
 * click only reads fragment state and calls back into the fragment or its activity; nothing is
 * stored here.
 */
package app.callbacks

import android.view.View
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.fragment.CountryCodeFragment

class CountryCodeClickListener(private val fragment: CountryCodeFragment, private val index:Int): View.OnClickListener {


    override fun onClick(view: View?) {

        // Only the constructor index is compared; the view passed to onClick is ignored. For
        // example, index 1 scrolls to "j" and index 11 scrolls to "a". Any index above 24, or
        // below 0, falls to else and scrolls to "i".
        when(index){

            0 ->{

                // The host type is chosen from isFromEditProfile, and the as-cast throws if
                // context is null or is another activity.
                if (!fragment.isFromEditProfile)
                    (fragment.context as OnboardingActivity).onBackPressed()
                else
                    (fragment.context as DashboardSummaryActivity).onBackPressed()
            }
            1 ->{
                fragment.scrollToCountry("j")
            }
            2 ->{

                fragment.scrollToCountry("k");
            }
            3 ->{

                fragment.scrollToCountry("l");
            }
            4 -> {
                fragment.scrollToCountry("m");

            }
            5 -> {
                fragment.scrollToCountry("n");

            }

            6->{
                fragment.scrollToCountry("o");

            }
            7 -> {
                fragment.scrollToCountry("p");

            }
            8 -> {
                fragment.scrollToCountry("q");

            }
            9 -> {
                fragment.scrollToCountry("r");

            }
            10 -> {
                fragment.scrollToCountry("s");

            }
            11 -> {
                fragment.scrollToCountry("a");

            }
            12 -> {
                fragment.scrollToCountry("t");

            }
            13 -> {
                fragment.scrollToCountry("u");

            }
            14 -> {
                fragment.scrollToCountry("v");

            }
            15 -> {
                fragment.scrollToCountry("w");

            }
            16 -> {
                fragment.scrollToCountry("y");

            }
            17 -> {
                fragment.scrollToCountry("z");

            }
            18 -> {
                fragment.scrollToCountry("b");

            }
            19 -> {
                fragment.scrollToCountry("c");

            }
            20 -> {
                fragment.scrollToCountry("d");

            }
            21 -> {
                fragment.scrollToCountry("e");
            }
            22 -> {
                fragment.scrollToCountry("f");
            }
            23 -> {
                fragment.scrollToCountry("g");
            }
            24 -> {
                fragment.scrollToCountry("h");
            }
            else -> {
                fragment.scrollToCountry("i");
            }

        }
    }
}
