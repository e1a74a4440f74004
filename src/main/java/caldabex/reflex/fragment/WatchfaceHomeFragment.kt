/*
 * Hosts the watchface home screen: a tab switch swaps one of three freshly built views into the
 * summary layout and points the shared WatchViewModel at it. Explore fetches the full watchface
 * list when online. My watchfaces loads bookmarked and regular watchfaces. Custom only shows its
 * view. The loading listener turns view-model progress into a processing dialog or a closing OK
 * message, and the load-more listener turns paging and refresh events from the list views into
 * view-model loads.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.fragment.app.viewModels
import app.sync2.isNetworkConnected
import caldabex.reflex.callbacks.ClickHandler
import com.titan.smartworld.R
import app.adapters.TouchHandler
import app.dashboard.CustomWatchfaceView
import app.dashboard.MyWatchfacesView
import app.dashboard.WatchFaceListView
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import caldabex.reflex.sync.SizeCallback as LoadMoreListener
import caldabex.reflex.sync.ProgressCallback as LoadingListener
import caldabex.reflex.sync.WatchViewModelObserver
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.viewmodel.WatchViewModel
import app.datasave.ApiClient
import app.model.WatchFaceTab
import app.model.WatchFaceTabListener
import base.BaseFragment
import app.databinding.WatchFaceSummaryBinding
import app.dashboard.data.ReflexPreferences
import app.core.model.DeviceModel
import app.callbacks.WatchfaceHomeCallbacks as Callbacks

/**
 * Main screen that summarizes and enables users to set watchfaces.
 */
class WatchfaceHomeFragment : BaseFragment<WatchFaceSummaryBinding>() {

    /**
     * Progress dialog shown while the view model is loading
     */
    private var loadingDialog: MultiTypeDialog? = null

    /**
     * Alert shown when no band is connected
     */
    private var alertDialog: PermissionDialog? = null

    /**
     * The currently selected tab
     */
    private var currentScope = WatchFaceTab.EXPLORE
    /**
     * Tab views are held only while their tab is selected; each selection replaces the reference
     * with a newly built view.
     */
    private var exploreView: WatchFaceListView? = null
    private var myWatchfacesView: MyWatchfacesView?= null
    private var customView: CustomWatchfaceView? = null

    /**
     * The fragment-scoped view model is shared by all three tab views, so whichever tab was
     * selected last decides its listener.
     */
    private val viewModel: WatchViewModel by viewModels()

    init {
        screenName = "bandface"
    }

    /**
     * Inflate watchface home layout
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = WatchFaceSummaryBinding.inflate(
            inflater,
            container, false
        )
        // The summary is enabled only if the stored band's product code matches one of these three
        // device models; with no band stored, the code passed in is null.
        val enabled = DeviceModel.isReflexPlay(ReflexPreferences.reflexBand?.productCode)
                || DeviceModel.isReflexPlayPlus(ReflexPreferences.reflexBand?.productCode)
                || DeviceModel.isTitanSmartTalk(ReflexPreferences.reflexBand?.productCode)

        binding.summaryEnabled = enabled
        binding.root.setOnTouchListener(TouchHandler.INSTANCE)
        return binding.root
    }

    /**
     * Bind listeners
     */
    override fun bindListeners() {
        binding.summarySwitch.setListener(object : WatchFaceTabListener {
            override fun onTabSelected(scope: WatchFaceTab) {
                // Flushes pending data-binding work, such as summaryEnabled, before the layout
                // content is swapped.
                binding.executePendingBindings()
                currentScope = scope
                when (scope) {
                    WatchFaceTab.EXPLORE -> {
                        // Any earlier Explore view is dropped, so the check below always builds a
                        // new one; it stays null only when the fragment has no context.
                        exploreView?.let {
                           exploreView = null
                        }
                        if (exploreView == null) {
                            exploreView = context?.let { WatchFaceListView(it) }
                        }
                        // The layout holds one tab view at a time, so the previous tab's view is
                        // removed before the new one is added.
                        binding.summaryLayout.removeAllViews()
                        exploreView?.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        binding.summaryLayout.addView(exploreView)
                        // The view model's listener changes only if the new view exposes one;
                        // otherwise the previous tab's listener remains in place.
                        exploreView?.watchfaceListener?.let {
                            viewModel.listener = it
                        }
                        exploreView?.setLoadMoreListener(loadMoreListener)
                        // Fetch all watchfaces when online, otherwise report the error
                        if (isNetworkConnected(viewModel.context)) {
                            // Observed with observeForever, so each Explore selection while online
                            // adds one more observer that is not tied to this fragment's
                            // lifecycle.
                            viewModel.watchfacesApi.allWatchfaces
                                .fetch(ApiClient.sessionApiService.getAllWatchFaces())
                                .observeForever(WatchViewModelObserver(viewModel, 3))
                        } else {
                            viewModel.fallbackListener?.onProgressDone()
                        }
                    }

                    WatchFaceTab.MY_WATCHFACES -> {
                        myWatchfacesView?.let {
                            myWatchfacesView = null
                        }
                        if (myWatchfacesView == null) {
                            myWatchfacesView = context?.let { MyWatchfacesView(it)}
                        }
                        binding.summaryLayout.removeAllViews()
                        myWatchfacesView?.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        binding.summaryLayout.addView(myWatchfacesView)
                        myWatchfacesView?.watchfaceListener?.let {
                            viewModel.listener = it
                        }
                        myWatchfacesView?.setLoadMoreListener(loadMoreListener)
                        // Bookmarked watchfaces are requested before the full list, and the image
                        // URL is set from currentTag only after both loads have been requested.
                        viewModel.loadBookmarkedWatchFaces()
                        viewModel.loadWatchFaces()
                        myWatchfacesView?.setImageUrl(viewModel.currentTag)
                    }

                    WatchFaceTab.CUSTOM -> {
                        customView?.let {
                            customView = null
                        }
                        if (customView == null) {
                            customView = context?.let { CustomWatchfaceView(it) }
                        }
                        binding.summaryLayout.removeAllViews()
                        customView?.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT
                        )
                        binding.summaryLayout.addView(customView)
                    }
                }
            }
        })
        // The fallback listener is set after the view model is bound and before the first tab is
        // selected, so the offline branch of Explore can reach it.
        bindViewModel(viewModel)
        viewModel.fallbackListener = loadingListener
        // Selects the tab held in currentScope, which is EXPLORE on a first run, once the tab
        // listener above is attached.
        binding.summarySwitch.setScope(currentScope, true)
        binding.switchIcon.setOnClickListener(
            ClickHandler(
                this,
                23
            )
        )
    }

    /**
     * The loading listener
     */
    private val loadingListener = object : LoadingListener {
        override fun onProgressUpdated(loading: Boolean) {
            // A start event that arrives while the dialog is already showing is ignored, so
            // dialogs don't stack; a stop event always goes to dismissal.
            if (loadingDialog?.isDialogShowing == true && loading) return
            if (loading) {
                // A new dialog replaces the reference each time loading starts; without a context
                // none is built and the calls below do nothing.
                loadingDialog = context?.let { MultiTypeDialog(it,  binding.contentLayout,3) }
                loadingDialog?.setTitle(null)
                context?.getString(R.string.processing)?.let { loadingDialog?.setMessage(it) }
                loadingDialog?.showDialog()
            } else {
                loadingDialog?.dismissDialog()
            }
        }

        // Both buttons navigate back; this assumes the host activity is TitanDashboardActivity.
        override fun onProgressDone() {
            showMessage(binding.contentLayout, getString(R.string.ok), object : SettingsCallback {
                override fun onConfirm() {
                    (context as TitanDashboardActivity).onBackPressed()
                }
                override fun onCancel() {
                    (context as TitanDashboardActivity).onBackPressed()
                }
            })
        }
    }
    /**
     * The load more listener
     */
    private val loadMoreListener: LoadMoreListener = object : LoadMoreListener {
        // Paging requests go straight to the view model with the category and page unchanged, for
        // example category 2 and page 3.
        override fun onSizeChanged(category: Int, page: Int) {
            viewModel.loadWatchFacesByCategory(category, page)
        }

        // The two flags are checked independently; when both are true, bookmarks are loaded before
        // the full watchface list, the same order used when My watchfaces is selected.
        override fun onStateChanged(pullToRefresh: Boolean, loadData: Boolean) {
            if (loadData)
                viewModel.loadBookmarkedWatchFaces()
            if (pullToRefresh)
                viewModel.loadWatchFaces()

        }
    }
    /**
     * Acts only when no band is stored; any earlier alert is dismissed first, so at most one alert
     * is referenced at a time.
     */
    fun showConnectionAlert() {
       if (ReflexPreferences.reflexBand == null) {
           alertDialog?.dismissDialog()
           alertDialog = context?.let { PermissionDialog(it, binding.contentLayout) }
           alertDialog?.setTitle(getString(R.string.alert))
           alertDialog?.setMessage(getString(R.string.please_make_sure_band_is_connected))
           alertDialog?.setButtons(getString(R.string.ok), null)
           // Button actions go to the callbacks object built around this fragment.
           alertDialog?.actionListener = Callbacks(this@WatchfaceHomeFragment)
           alertDialog?.showDialog()
       }
    }

    /**
     * Dismiss and drop the connection alert
     */
    override fun releaseDialogs() {
        // The reference is cleared after dismissal, so a later connection alert builds a new
        // dialog instead of reusing this one.
        if (alertDialog != null) {
            alertDialog?.dismissDialog()
            alertDialog = null
        }
    }

    companion object {
        const val initialPosition = 0
    }
}
