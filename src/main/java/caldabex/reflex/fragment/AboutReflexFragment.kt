/*
 * Shows the about screen as a RecyclerView list of seven entries and opens web pages for the five
 * that link out. A tap on a link entry checks connectivity first. If the device is online, it asks
 * the hosting DashboardSummaryActivity to open the matching URL from the shared
 * BluetoothCommManager's aboutBand. If it is offline, it calls showNoInternet with the binding's
 * container. The binding is created in onCreateView and then wired to the adapter in
 * onViewCreated. The host must be DashboardSummaryActivity, because both the click and the back
 * handling cast the context to it.
 */
package caldabex.reflex.fragment

import app.callbacks.AboutItemListener
import app.callbacks.AboutModel
import app.callbacks.AboutSection
import app.adapters.AboutAdapter
import app.adapters.TouchHandler
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import base.BaseFragment
import app.databinding.RecyclerBindingBase
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import app.sync2.isNetworkConnected
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.ClickHandler

class AboutReflexFragment : BaseFragment<RecyclerBindingBase>() {
    private val itemClickListener = object : AboutItemListener {
        override fun onItemClick(id: Int) {
            // APP_VERSION and FIRMWARE_VERSION ids match no branch, so tapping those entries does
            // nothing in this listener.
            when (id) {
                AboutSection.TERMS_AND_CONDITIONS.id -> {
                    binding.container.let {
                        // bluetoothCommManager is read only on the connected path, so a missing
                        // manager throws only when the device is online, never when showing the
                        // no-internet message.
                        if (context.isNetworkConnected()) (context as DashboardSummaryActivity).openWebPage(getString(R.string.terms_conditions), bluetoothCommManager.aboutBand.termsAndConditionsURL)
                        else showNoInternet(t = it)
                    }
                }
                AboutSection.PRIVACY_POLICY.id -> {
                    binding.container.let {
                        if (context.isNetworkConnected()) (context as DashboardSummaryActivity).openWebPage(getString(R.string.privacy_policy), bluetoothCommManager.aboutBand.privacyPolicyURL)
                        else showNoInternet(t = it)
                    }
                }
                AboutSection.USER_MANUAL.id -> {
                    binding.container.let {
                        if (context.isNetworkConnected()) (context as DashboardSummaryActivity).openWebPage(getString(R.string.user_manual), bluetoothCommManager.aboutBand.bandUserManualURL)
                        else showNoInternet(t = it)
                    }
                }
                AboutSection.ABOUT_THE_PRODUCTS.id -> {
                    binding.container.let {
                        if (context.isNetworkConnected()) (context as DashboardSummaryActivity).openWebPage(getString(R.string.about_products), bluetoothCommManager.aboutBand.aboutTheProductURL)
                        else showNoInternet(t = it)
                    }
                }
                AboutSection.ABOUT_THE_COMPANY.id -> {
                    binding.container.let {
                        if (context.isNetworkConnected()) (context as DashboardSummaryActivity).openWebPage(getString(R.string.about_company), bluetoothCommManager.aboutBand.aboutCompanyURL)
                        else showNoInternet(t = it)
                    }
                }
            }
        }
    }
    /**
     * lazy defers the getString calls until the adapter is first used in onViewCreated, when the
     * fragment is attached. The add order is the on-screen order.
     */
    private val itemsAdapter by lazy {
        AboutAdapter(arrayListOf<AboutModel>().apply {
            add(AboutModel(AboutSection.APP_VERSION.id, getString(R.string.app_version)))
            add(AboutModel(AboutSection.FIRMWARE_VERSION.id, getString(R.string.firmware_version)))
            add(AboutModel(AboutSection.TERMS_AND_CONDITIONS.id, getString(R.string.terms_conditions)))
            add(AboutModel(AboutSection.PRIVACY_POLICY.id, getString(R.string.privacy_policy)))
            add(AboutModel(AboutSection.USER_MANUAL.id, getString(R.string.user_manual)))
            add(AboutModel(AboutSection.ABOUT_THE_PRODUCTS.id, getString(R.string.about_products)))
            add(AboutModel(AboutSection.ABOUT_THE_COMPANY.id, getString(R.string.about_company)))
        }, itemClickListener)
    }

    // Shared communication manager; fails if it has not been set up yet.
    private val bluetoothCommManager: BluetoothCommManager
        get() = BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")

    /**
     * binding must be assigned here before onViewCreated and the click listener read it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = RecyclerBindingBase.inflate(inflater, container, false)
        return binding.root.apply { setOnTouchListener(TouchHandler.INSTANCE) }
    }

    /**
     * Back closes the whole host activity instead of returning to an earlier fragment.
     */
    override fun onBackPressed() {
        (context as DashboardSummaryActivity).finish()
    }

    override fun onViewCreated() {
        binding.backButton.setOnClickListener(ClickHandler(this, 14))
        binding.recyclerView.apply {
            layoutManager = LinearLayoutManager(context)
            // The item list is fixed at creation and never resized.
            setHasFixedSize(true)
            adapter = itemsAdapter
        }
    }
}
