/*
 * Shows two horizontal watch face lists, bookmarked and recent, inside a pull-to-refresh layout,
 * each with its own loader and empty view. Construction inflates the layout, attaches the lazily
 * built adapters and starts both loaders. Results arrive through watchfaceListener, which refills
 * one list, stops its loader and then checks whether the whole section should give way to the
 * title view. A tap on any face opens a preview in the hosting TitanDashboardActivity with the
 * current image URL.
 */
package app.dashboard

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import app.adapters.WatchFaceAdapter
import app.databinding.RefreshListBinding
import app.sync2.isNetworkConnected
import caldabex.reflex.sync.SizeCallback
import caldabex.reflex.sync.WatchfaceCallback as WatchfaceListener
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.Watchfaces
import caldabex.reflex.activity.TitanDashboardActivity

class MyWatchfacesView constructor(context: Context) :
    ConstraintLayout(context) {
    /**
     * Backing list for the bookmark adapter. It is cleared and refilled on each
     * onWatchfaceSelected call and is read by updateEmptyState.
     */
    private val bookmarkedWatchfaces = ArrayList<WatchFaceModel>()
    /**
     * Plays the same role for the recent adapter and is refilled by onWatchfaceDownloaded.
     */
    private val recentWatchfaces = ArrayList<WatchFaceModel>()
    /**
     * Told by setLoadingState which lists are reloading. It is null during the constructor's first
     * setLoadingState call, because it can only be set after construction.
     */
    private var loadMoreListener: SizeCallback? = null
    private var imageUrl: String? = null
    lateinit var binding: RefreshListBinding

    /**
     * This is first read in the init block, while imageUrl is still null, so the adapter starts
     * without a URL. Later URLs reach it through updateWatchFaces.
     */
    private val bookmarkAdapter: WatchFaceAdapter? by lazy {
        // Initialize bookmark adapter with the context and listener
        if (context != null) {
            WatchFaceAdapter(context, bookmarkAdapterListener, -1, imageUrl)
        } else null
    }

    private val recentAdapter: WatchFaceAdapter? by lazy {
        // Initialize recent adapter with the context and listener
        if (context != null) {
            WatchFaceAdapter(context, recentAdapterListener, -1, imageUrl)
        } else null
    }

    private val recentAdapterListener = object : WatchFaceAdapter.WatchFaceListener {
        override fun onWatchFaceClick(watchFace: WatchFaceModel) {
            (context as TitanDashboardActivity).openWatchFacePreview(
                watchFace, imageUrl.orEmpty()
            )
        }

        override fun onRetry(position: Int) {
        }

        // A refresh from the recent list reloads only the recents (flag 1).
        override fun onRefresh() {
            setLoadingState(RECENTS)
        }
    }
    private val bookmarkAdapterListener = object : WatchFaceAdapter.WatchFaceListener {
        override fun onWatchFaceClick(watchFace: WatchFaceModel) {
            (context as TitanDashboardActivity).openWatchFacePreview(
                watchFace, imageUrl.orEmpty()
            )
        }

        override fun onRetry(position: Int) {}
        // A refresh from the bookmark list reloads both lists, because RECENTS or WISHLIST = 3.
        override fun onRefresh() {
            setLoadingState(RECENTS or WISHLIST)
        }

    }
    /**
     * This property and setImageUrl only store the URL. The adapters see the new URL at the next
     * update callback or face click.
     */
    var watchfaceImageUrl: String?
        get() = imageUrl
        set(url) {
            imageUrl = url
        }

    fun setImageUrl(url: String?) {
        imageUrl = url
    }

    internal val watchfaceListener = object : WatchfaceListener {
        override fun onWatchfacesLoaded(
            categories: MutableList<Watchfaces>?,
            order: String?
        ) {
        }

        override fun onWatchfaceFailed(category: Watchfaces?, error: String?) {}
        override fun onWatchfacesListed(categories: MutableList<Watchfaces>?) {}
        // Only this callback and onWatchfaceDownloaded change the view; the other callbacks of
        // this listener do nothing.
        override fun onWatchfaceSelected(watchfaces: Watchfaces?) {
            // Update bookmarked watchfaces list and notify bookmark adapter
            bookmarkedWatchfaces.clear()
            // A null category or null details map gives an empty list. The subtitle view is then
            // shown in place of the list.
            bookmarkedWatchfaces.addAll(watchfaces?.details?.values ?: HashSet())
            bookmarkAdapter?.updateWatchFaces(bookmarkedWatchfaces, imageUrl)
            // Stop loading animation and update visibility of UI elements
            binding.wishlistLoader.stopLoadingAnimation()
            binding.wishlistLoader.visibility = View.GONE
            if (bookmarkedWatchfaces.isEmpty()) {
                binding.primaryList.visibility = View.GONE
                binding.subtitleView.visibility = View.VISIBLE
            } else {
                binding.primaryList.visibility = View.VISIBLE
                binding.subtitleView.visibility = View.GONE
            }
            updateEmptyState()
        }

        override fun onWatchfaceDownloaded(watchfaces: Watchfaces?) {
            // Update recent watchfaces list and notify recent adapter
            recentWatchfaces.clear()
            val newImageUrl = imageUrl
            recentWatchfaces.addAll(watchfaces?.details?.values ?: HashSet())
            recentAdapter?.updateWatchFaces(recentWatchfaces, newImageUrl)
            binding.recentLoader.stopLoadingAnimation()
            binding.recentLoader.visibility = View.GONE
            if (recentWatchfaces.isEmpty()) {
                binding.recentList.visibility = View.GONE
                binding.emptyView.visibility = View.VISIBLE
            } else {
                binding.recentList.visibility = View.VISIBLE
                binding.emptyView.visibility = View.GONE
            }
            updateEmptyState()
        }
    }

    fun setLoadMoreListener(listener: SizeCallback) {
        loadMoreListener = listener
    }

    /**
     * isRecentBooks is a bit mask of RECENTS (1) and WISHLIST (2). A value of 3 starts both
     * loaders, 1 starts only the recent one, and 0 (INITIAL_STATE) starts neither.
     */
    fun setLoadingState(isRecentBooks: Int) {
        val recentBooks = (isRecentBooks and RECENTS) != 0
        val wishlist = (isRecentBooks and WISHLIST) !=0
        loadMoreListener?.onStateChanged(recentBooks, wishlist)
        // The listener is told even when offline, but the loaders are shown only with a connected
        // network. An offline refresh leaves the loaders as they were.
        if (context.isNetworkConnected()) {
            // Show and start the loaders of the lists being loaded
            if (wishlist) {
                binding.wishlistLoader.visibility = View.VISIBLE
                binding.wishlistLoader.startLoadingAnimation()
            }
            if (recentBooks) {
                binding.recentLoader.visibility = View.VISIBLE
                binding.recentLoader.startLoadingAnimation()
            }
        }
    }


    /**
     * Hides the list section and shows the title only when both loaders are gone and both lists
     * are empty. In every other case it leaves visibility unchanged.
     */
    private fun updateEmptyState() {
        if (binding.wishlistLoader.visibility == View.GONE) {
            if (binding.recentLoader.visibility == View.GONE && recentWatchfaces.isEmpty()
                && bookmarkedWatchfaces.isEmpty()
            ) {
                binding.rootLayout.visibility = View.GONE
                binding.titleView.visibility = View.VISIBLE
            }
        }
    }

    companion object {
        const val INITIAL_STATE = 0

        // Flags for setLoadingState
        private const val RECENTS = 1
        private const val WISHLIST = 2
    }

    /**
     * This runs after every property initializer above it, so both adapter listeners exist when
     * the lazy adapters are first read here. Moving this block above them would give the adapters
     * uninitialized listeners.
     */
    init {
        // Inflate the view layout using data binding
        binding = RefreshListBinding.inflate(LayoutInflater.from(context), this, true)
        // Set horizontal layout managers for recent and bookmark lists
        val linearLayoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        // A layout manager can be attached to only one RecyclerView, so each list gets its own.
        val linearLayoutManager2 = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.recentList.layoutManager = linearLayoutManager
        binding.recentList.adapter = recentAdapter
        binding.primaryList.layoutManager = linearLayoutManager2
        binding.primaryList.adapter = bookmarkAdapter
        // Trigger the loading state
        setLoadingState(RECENTS or WISHLIST)
        // Set the refresh listener to handle pull-to-refresh
        binding.refreshLayout.setOnRefreshListener(PagerRefreshListener(this))
    }
}
