/*
 * Shows watch faces grouped by category, with each category rendered as a header row followed by a
 * horizontal RecyclerView. Data arrives through watchfaceListener: onWatchfacesLoaded replaces the
 * whole list and filter, while onWatchfacesListed merges more entries into categories already
 * present. Both paths then rebuild the layout with populateCategories. Each category's
 * RecyclerView and adapter are cached in categoryViews by category name and reused on later
 * rebuilds, so only their data changes. Item clicks open a preview in the dashboard activity, and
 * retries ask the listener given to setLoadMoreListener for the next page.
 */
package app.dashboard

import app.adapters.MultiSportClickListener
import app.adapters.WatchFaceAdapter
import android.content.Context
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import caldabex.reflex.callbacks.ClickHandler
import com.titan.smartworld.R
import app.databinding.PanelBinding
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.Watchfaces
import caldabex.reflex.activity.TitanDashboardActivity
import androidx.core.content.res.ResourcesCompat
import caldabex.reflex.sync.SizeCallback
import caldabex.reflex.sync.WatchfaceCallback
import app.sync2.WatchfaceUiModel
import app.sync2.resolveThemeAttribute

class WatchFaceListView(context: Context) : ConstraintLayout(context) {
    private lateinit var binding: PanelBinding

    /**
     * Holds the filter from the last full load and is passed to every adapter and to the preview.
     * It stays null until the first load.
     */
    private var filter: String? = null
    /**
     * Receives (pageId, categoryId) on retry. While it is null, retries do nothing.
     */
    private var loadMoreListener: SizeCallback? = null

    val watchfaces: MutableList<Watchfaces> = ArrayList()
    /**
     * Keyed by category name. Entries are only ever added here, never removed.
     */
    val categoryViews: MutableList<WatchfaceUiModel> = ArrayList()

    private val itemListener = WatchFaceItemListener()
    internal val watchfaceListener: WatchfaceCallback = WatchfaceLoadListener()

    private fun populateCategories() {
        // Every child is detached first, including the cached RecyclerViews. Re-adding a view that
        // still has a parent throws IllegalStateException.
        binding.rootLayout.removeAllViews()
        val context = getContext()
        if (context != null) {
            // Categories are laid out in ascending order value.
            for (watchfaces in watchfaces.sortedBy { it.order }) {
                val watchfaceUiModel =
                    categoryViews.firstOrNull { it.category == watchfaces.category }
                val layoutParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val layoutParams2 = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                val linearLayout = LinearLayout(context)
                linearLayout.layoutParams = layoutParams
                val textView = TextView(context)
                val textView2 = TextView(context)
                textView.typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                textView2.typeface = ResourcesCompat.getFont(context, R.font.poppins_medium)
                textView.text = "${watchfaces.category} (${watchfaces.total})"
                textView2.text = context.getString(R.string.view_all)
                // Each TextView gets zero width and weight 0.5, so the name and the view-all link
                // split the row in half.
                textView.layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)
                textView2.layoutParams =
                    LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 0.5f)
                textView.gravity = Gravity.START
                textView2.gravity = Gravity.END
                textView.textSize = 18.0f
                textView.setTextColor(resolveThemeAttribute(context, R.attr.blackColor))
                textView.setPadding(
                    30,
                    resources.getDimensionPixelOffset(R.dimen.watch_category_padding),
                    5,
                    resources.getDimensionPixelOffset(R.dimen.watch_category_padding)
                )
                textView2.textSize = 15.0f
                textView2.setTextColor(resolveThemeAttribute(context, R.attr.blackColor))
                textView2.setPadding(
                    -2,
                    resources.getDimensionPixelOffset(R.dimen.watch_category_padding),
                    30,
                    resources.getDimensionPixelOffset(R.dimen.watch_category_padding)
                )
                linearLayout.addView(textView)
                linearLayout.addView(textView2)
                binding.rootLayout.addView(linearLayout)
                // Works on a sorted copy, so the placeholder appended below never enters details.
                val arrayList = watchfaces.details.values.sortedBy { it.order }.toMutableList()
                // When the total exceeds the loaded count, one extra model with empty strings is
                // appended. Its first argument is the loaded count. For example, with a total of
                // 25 and 10 loaded, the list has 11 items and the last gets 10.
                if (watchfaces.total > arrayList.size) {
                    arrayList.add(
                        WatchFaceModel(
                            watchfaces.details.values.size,
                            "",
                            "",
                            false,
                            null
                        )
                    )
                }
                // The first time a category is seen, a new adapter and list are built and cached;
                // after that, the cached pair is reused.
                if (watchfaceUiModel == null) {
                    val watchFaceAdapter = WatchFaceAdapter(
                        context,
                        itemListener,
                        watchfaces.categoryId,
                        filter
                    )
                    watchFaceAdapter.updateWatchFaces(arrayList, filter)
                    val recyclerView = RecyclerView(context, null)
                    // Keeps the horizontal list out of the parent's nested scrolling.
                    recyclerView.isNestedScrollingEnabled = false
                    recyclerView.layoutManager =
                        LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
                    recyclerView.adapter = watchFaceAdapter
                    recyclerView.layoutParams = layoutParams2
                    // With clipToPadding off, items scroll through the 30 px start padding instead
                    // of being clipped at it.
                    recyclerView.clipToPadding = false
                    recyclerView.setPadding(30, 0, 5, 0)
                    binding.rootLayout.addView(recyclerView)
                    categoryViews.add(
                        WatchfaceUiModel(
                            watchfaces.category,
                            recyclerView,
                            watchFaceAdapter
                        )
                    )
                } else {
                    // Only the data is replaced; the cached view is added back because
                    // removeAllViews detached it.
                    watchfaceUiModel.adapter.updateWatchFaces(arrayList, filter)
                    binding.rootLayout.addView(watchfaceUiModel.recyclerView)
                }
                // The view-all link gets the same list, including any placeholder.
                textView2.setOnClickListener(MultiSportClickListener(watchfaces, context, arrayList, 4))
            }
        }
    }

    fun setLoadMoreListener(listener: SizeCallback) {
        loadMoreListener = listener
    }

    internal inner class WatchfaceLoadListener : WatchfaceCallback {
        override fun onWatchfaceSelected(watchfaces: Watchfaces) {
        }

        override fun onWatchfacesLoaded(watchfaces: List<Watchfaces>, filter: String?) {
            // A full load discards every earlier category, but categoryViews keeps its cached
            // views.
            this@WatchFaceListView.watchfaces.clear()
            this@WatchFaceListView.watchfaces.addAll(watchfaces)
            this@WatchFaceListView.filter = filter
            populateCategories()
        }

        override fun onWatchfaceDownloaded(watchfaces: Watchfaces) {}

        override fun onWatchfaceFailed(watchfaces: Watchfaces, message: String) {}

        /**
         * Incoming categories with no categoryId match in the current list are dropped.
         */
        override fun onWatchfacesListed(watchfaces: List<Watchfaces>) {
            for (watchfaces1 in watchfaces) {
                val watchfaces2 =
                    this@WatchFaceListView.watchfaces.firstOrNull { it.categoryId == watchfaces1.categoryId }
                if (watchfaces2 != null) {
                    // New entries are numbered on from the current size: with 10 existing and 5
                    // incoming, they get 10 to 14. A repeated key replaces its entry without
                    // growing the map, yet the counter still advances.
                    var i = watchfaces2.details.size
                    for ((key, value) in watchfaces1.details) {
                        watchfaces2.details.put(
                            key,
                            WatchFaceModel(
                                i,
                                value.id,
                                value.name,
                                value.bookmark,
                                value.display_name
                            )
                        )
                        i++
                    }
                    // Treats 10 as the page size: 20 entries give page 3, and 15 give page 2.
                    watchfaces2.pageId = watchfaces2.details.size / 10 + 1
                }
            }
            populateCategories()
        }
    }

    internal inner class WatchFaceItemListener : WatchFaceAdapter.WatchFaceListener {
        override fun onWatchFaceClick(watchfaceModel: WatchFaceModel) {
            val context = getContext()
            (context as TitanDashboardActivity).openWatchFacePreview(watchfaceModel, filter.orEmpty())
        }

        override fun onRetry(categoryId: Int) {
            // A retry recomputes pageId with the same formula, so 10 loaded entries request page
            // 2. If no category matches or no listener is set, nothing happens.
            val watchfaces =
                this@WatchFaceListView.watchfaces.firstOrNull { it.categoryId == categoryId }
            if (watchfaces != null) {
                watchfaces.pageId = watchfaces.details.size / 10 + 1
                val listener = loadMoreListener
                listener?.onSizeChanged(watchfaces.pageId, categoryId)
            }
        }

        override fun onRefresh() {}
    }

    companion object {
        const val NO_CATEGORY: Int = 0
    }

    init {
        // The panel is inflated straight into this view. The binding must exist before any
        // callback calls populateCategories.
        binding = PanelBinding.inflate(LayoutInflater.from(getContext()), this, true)
        binding.titleText.setOnClickListener(ClickHandler(this, 28))
    }
}
