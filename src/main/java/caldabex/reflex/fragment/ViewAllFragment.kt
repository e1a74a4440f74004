/*
 * Shows the watch faces of one category in a grid and opens a preview when one is tapped. initView
 * reads the category from the arguments, sets up the grid and registers the fragment's listeners
 * on WatchViewModel. It then asks the API for that category's watch faces when the network is up,
 * or reports completion straight away when it is not. The face list reaches the adapter through
 * onWatchfaceFailed. The loading listener shows or hides a processing dialog and, when done, shows
 * a message whose cancel path leaves the screen.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import app.adapters.WatchFaceAdapter
import android.app.Application
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import base.BaseFragment
import com.titan.smartworld.R
import app.sync2.isNetworkConnected
import app.databinding.BandFacesBinding as FragmentViewAllBinding
import app.core.model.DeviceModel
import app.sync.CommonUtils
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.Watchfaces
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.viewmodel.WatchViewModel
import app.datasave.ApiClient
import app.dashboard.data.ReflexPreferences
import app.settings.MultiTypeDialog
import app.settings.SettingsCallback
import caldabex.reflex.sync.ProgressCallback
import caldabex.reflex.sync.WatchViewModelObserver
import caldabex.reflex.sync.WatchfaceCallback

class ViewAllFragment : BaseFragment<FragmentViewAllBinding>() {


    private var adapter: WatchFaceAdapter? = null
    private val viewModel: WatchViewModel by viewModels()
    private val watchFaces = ArrayList<WatchFaceModel>()

    private var loadingDialog: MultiTypeDialog? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FragmentViewAllBinding.inflate(inflater, container, false)
        // The flag is true when any of the three DeviceModel checks accepts the stored band's
        // product code.
        binding.setNotificationsEnabled(ReflexPreferences.reflexBand?.productCode.let {
            DeviceModel.isReflexPlay(it) || DeviceModel.isReflexPlayPlus(
                it
            ) || DeviceModel.isSmartTalk(it)
        })
        binding.root.setOnTouchListener(TouchHandler.TOUCH_LISTENER)
        return binding.root
    }

    override fun initView() {
        // Both values stay null unless the matching key exists in the arguments.
        var title: String? = null
        var categoryId: Int? = null
        arguments?.let {
            if (it.containsKey("category_name")) {
                title = it.getString("category_name")
            }
            if (it.containsKey("category_id")) {
                categoryId = it.getInt("category_id")
            }
        }
        // If either argument is missing, the host activity's back press is called.
        if (title == null || categoryId == null) {
            (context as TitanDashboardActivity).onBackPressed()
        }
        bindViewModel(viewModel)
        binding.title = title
        // Only bands accepted by isReflex3 get 3 columns. Every other branch gives 2, so a Reflex
        // Slay band and an unknown band lay out the same.
        binding.recyclerView.layoutManager = ReflexPreferences.reflexBand?.productCode.let {
            if (DeviceModel.isReflex3(it)) {
                GridLayoutManager((context as TitanDashboardActivity), 3)
            } else if (DeviceModel.isReflexSlay(it)) {
                GridLayoutManager((context as TitanDashboardActivity), 2)
            } else if (CommonUtils.isSpecialCategory(it)) {
                GridLayoutManager((context as TitanDashboardActivity), 2)
            } else if (DeviceModel.isReflexPlay(it)) {
                GridLayoutManager((context as TitanDashboardActivity), 2)
            } else if (DeviceModel.isReflexPlayPlus(it)) {
                GridLayoutManager((context as TitanDashboardActivity), 2)
            } else {
                GridLayoutManager((context as TitanDashboardActivity), 2)
            }
        }
        // Both listeners are set before the fetch, because the offline branch below calls
        // fallbackListener directly.
        viewModel.fallbackListener = loadingListener
        viewModel.setListener(watchfacesListener)
        categoryId?.let {
            if (isNetworkConnected(viewModel.getApplication<Application>())) {
                viewModel.watchfacesApi.categoryResource
                    .fetch(ApiClient.service.getCategoryWatchfaces(it.toString()))
                    .observeForever(WatchViewModelObserver(viewModel, 2))
            } else {
                // Offline: the fallback listener shows the error overlay
                viewModel.fallbackListener?.onProgressDone()
            }
        }
        // With no category id the adapter stays null. The recycler then has no adapter, and the
        // later updateWatchFaces call is skipped by the safe call.
        adapter = categoryId?.let {
            WatchFaceAdapter(
                context as TitanDashboardActivity,
                itemClickListener,
                it,
                viewModel.currentTag
            )
        }
        binding.recyclerView.adapter = adapter
        binding.image.setOnClickListener { (context as TitanDashboardActivity).onBackPressed() }
    }

    private val watchfacesListener: WatchfaceCallback = object : WatchfaceCallback {
        override fun onWatchfacesListed(watchfaces: List<Watchfaces?>?) {

        }

        override fun onWatchfacesLoaded(watchfaces: List<Watchfaces?>?, query: String?) {

        }

        override fun onWatchfaceSelected(watchfaces: Watchfaces?) {

        }

        // The only callback that feeds the grid.
        override fun onWatchfaceFailed(watchfaces: Watchfaces?, query: String?) {
            // The list is cleared first so each callback replaces the shown faces rather than
            // appending to them. If details holds 4 entries, the adapter receives exactly 4.
            watchFaces.clear()
            // A null result or null details gives an empty set, which empties the grid.
            watchFaces.addAll(watchfaces?.details?.values ?: HashSet())
            adapter?.updateWatchFaces(watchFaces, query)
        }

        override fun onWatchfaceDownloaded(watchfaces: Watchfaces?) {

        }
    }

    private val itemClickListener = object : WatchFaceAdapter.WatchFaceListener {

        override fun onWatchFaceClick(watchFaceModel: WatchFaceModel) {
            (context as TitanDashboardActivity).openWatchFacePreview(
                watchFaceModel,
                viewModel.currentTag
            )
        }

        override fun onRefresh() {

        }

        override fun onRetry(position: Int) {

        }

    }

    private val loadingListener = object : ProgressCallback {
        override fun onProgressUpdated(isShow: Boolean) {
            // A show request while a dialog is already on screen is ignored. For example, a dialog
            // is showing and isShow is true, so all three tests fail and no second dialog is
            // created. A hide request always reaches dismissDialog.
            if (loadingDialog == null || !loadingDialog!!.isDialogShowing || !isShow) {
                if (isShow) {
                    // Without a context the dialog becomes null, and the following calls do
                    // nothing.
                    loadingDialog = context?.let {
                        MultiTypeDialog(
                            it,
                            binding.header,
                            2
                        )
                    }
                    loadingDialog?.setTitle(null)
                    context?.getString(R.string.processing)?.let { loadingDialog?.setMessage(it) }
                    loadingDialog?.showDialog()
                } else {
                    loadingDialog?.dismissDialog()
                }
            }
        }

        override fun onProgressDone() {
            // The message is anchored to the header and its button uses the OK label.
            showMessage(
                binding.header,
                getString(R.string.ok),
                object : SettingsCallback {
                    // Confirming only closes the message and keeps the user on this screen.
                    override fun onConfirm() {

                    }

                    // Cancelling leaves the fragment through the activity's back press.
                    override fun onCancel() {
                        (context as TitanDashboardActivity).onBackPressed()
                    }

                })
        }
    }

}
