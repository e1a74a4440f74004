package app.callbacks

import android.view.View
import app.adapters.Country
import app.adapters.CountryCodeAdapter
import app.dashboard.data.ReflexPreferences

/**
 * A country row's click on the country-code list: that country becomes the one selected (the
 * others not), the list redraws, its code is kept as the selected country code (which the phone
 * number screen shows when it resumes), and the adapter's listener closes the list.
 */
class RowClickListener(
    private val country: Country,
    private val adapter: CountryCodeAdapter,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        for (each in adapter.countries) each.selected = each === country
        adapter.notifyDataSetChanged()
        ReflexPreferences.setSelectedCountryCode(country.code)
        adapter.listener.run()
    }
}
