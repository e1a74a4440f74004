/*
 * Shows a search screen that asks the view model for watch faces by tag once the typed query has
 * at least three characters, then draws one titled, horizontally scrolling row per category. The
 * text watcher and initView start tag searches, and the listener registered in initView receives
 * the results. Full results replace the held category set, while page results are merged into
 * categories already held. Each render rebuilds the row container but reuses the RecyclerView and
 * adapter cached for a category name. The cached sections are cleared on each initView.
 */
package caldabex.reflex.fragment

import app.adapters.TouchHandler
import app.adapters.WatchFaceAdapter
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.core.content.res.ResourcesCompat
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import com.titan.smartworld.R
import app.sync2.WatchfaceUiModel
import app.sync2.isNetworkConnected
import app.sync2.resolveThemeAttribute
import app.sync2.setOnDoneAction
import app.callbacks.WatchFaceModelOrderComparator
import app.callbacks.WatchfaceOrderComparator
import app.databinding.SearchBinding
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.Watchfaces
import caldabex.reflex.activity.TitanDashboardActivity
import caldabex.reflex.viewmodel.WatchViewModel
import caldabex.reflex.callbacks.ClickHandler
import caldabex.reflex.sync.WatchfaceCallback as WatchfaceListener
import app.core.AppUtils.Companion.hideKeyboard

/**
 * Holds the last query and the loaded categories as fragment fields, so they outlive a recreated
 * view.
 */
class SearchFragment : BaseFragment<SearchBinding>() {

    private val viewModel: WatchViewModel by viewModels()

    /**
     * Holds the current categories; onRetry and onWatchfacesListed look entries up here by
     * categoryId.
     */
    private val watchfaceSet: MutableSet<Watchfaces> = hashSetOf()
    /**
     * Cache of one RecyclerView and adapter per category name, filled by renderWatchfaces and
     * searched with find.
     */
    private val categorySections: MutableList<WatchfaceUiModel> = mutableListOf()

    private var searchQuery = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = SearchBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.INSTANCE)
        return binding.root
    }

    override fun initView() {
        bindViewModel(viewModel)
        // Registered before any load starts, so the results of the search at the end of initView
        // reach this fragment.
        viewModel.setListener(watchfaceDataListener)

        binding.icon.setOnClickListener(
            ClickHandler(
                this,
                17
            )
        )

        // Any exception from the cast or from hiding the keyboard is caught and printed, so the
        // done action cannot crash the screen.
        binding.input.setOnDoneAction {
            try {
                context?.let { context ->
                    binding.input.clearFocus()
                    hideKeyboard(context as TitanDashboardActivity)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        // The cached sections hold views from an earlier view hierarchy, so they are dropped
        // before the next render.
        categorySections.clear()

        // Repeats the last search of three or more characters when the view is created again,
        // because searchQuery is kept on the fragment.
        if(searchQuery.length >= 3) viewModel.loadWatchFacesByTag(searchQuery)
    }

    override fun removeListeners() {
        binding.input.removeTextChangedListener(searchTextWatcher)
    }

    override fun addListeners() {
        binding.input.addTextChangedListener(searchTextWatcher)
    }

    private val categoryAdapterListener = object : WatchFaceAdapter.WatchFaceListener {
        // Passes the view model's current tag along with the tapped model.
        override fun onWatchFaceClick(model: WatchFaceModel) {
            (context as TitanDashboardActivity).openWatchFacePreview(model, viewModel.currentTag)
        }

        override fun onRefresh() {
        }

        // Does nothing while offline, and also when no held category has this categoryId.
        override fun onRetry(categoryId: Int) {
            // Loads the next page of the category, only when a network connection is available
            if(isNetworkConnected(context)) {
                val selectedCategory: Watchfaces? = watchfaceSet.find { it.categoryId == categoryId }
                selectedCategory?.let {
                    // Derives the next page from the loaded count at ten per page: 25 details give
                    // 25/10 + 1 = 3.
                    it.pageId = (it.details.size/10) + 1
                    viewModel.loadWatchFacesByCategory(it.pageId, categoryId)
                }
            }
        }

    }

    private val watchfaceDataListener = object : WatchfaceListener {
        // Replaces the whole held set with the new result rather than merging it.
        override fun onWatchfacesLoaded(selectedWatchfaceSet: MutableList<Watchfaces>, currentTag: String?) {
            watchfaceSet.clear()
            watchfaceSet.addAll(selectedWatchfaceSet)

            // On an empty result only the label is shown; renderWatchfaces is not called, so the
            // old rows stay in the hidden container.
            if (selectedWatchfaceSet.isEmpty()) {
                binding.label.visibility = View.VISIBLE
                binding.actionRow.visibility = View.GONE
            } else {
                binding.label.visibility = View.GONE
                binding.actionRow.visibility = View.VISIBLE
                renderWatchfaces()
            }
        }

        override fun onWatchfacesListed(selectedWatchfaceSet: MutableList<Watchfaces>) {
            // Only categories already held are updated; fresh categories without a match are
            // ignored.
            for (freshSet in selectedWatchfaceSet) {
                val existingSet = watchfaceSet.find { it.categoryId == freshSet.categoryId }

                existingSet?.let { selected ->
                    var i = selected.details.size

                    // New entries are numbered from the current size. With 10 held and 10 new keys
                    // they get positions 10 to 19, the size becomes 20 and pageId becomes 3. A key
                    // that already exists is overwritten, so the size does not grow while i still
                    // does.
                    for ((key, value) in freshSet.details) {
                        selected.details[key] = WatchFaceModel(
                            i,
                            value.id,
                            value.name,
                            value.bookmark,
                            value.display_name,
                        )
                        i++
                    }
                    selected.pageId = (selected.details.size / 10) + 1
                }
            }

            // Renders once after all categories have been merged.
            renderWatchfaces()
        }

        override fun onWatchfaceDownloaded(watchfaces: Watchfaces) {

        }

        override fun onWatchfaceSelected(watchfaces: Watchfaces) {

        }

        override fun onWatchfaceFailed(watchfaces: Watchfaces, selectedTag: String) {
            // Handle error if needed
        }
    }

    private fun renderWatchfaces() {
        // Clearing the container first detaches the cached RecyclerViews, so the else branch below
        // can add them again without a second parent.
        binding.actionRow.removeAllViews()

        context?.let { context ->
            watchfaceSet.sortedWith(WatchfaceOrderComparator<Watchfaces>()).forEach { set ->

                // Attempt to find the section that matches the current category
                val existingSection = categorySections.find { it.category == set.category }

                // Common layout parameters
                val layoutParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )
                val textParams = LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT
                )

                val containerLayout = LinearLayout(context).apply {
                    this.layoutParams = layoutParams
                }

                // Create the category label
                TextView(context).apply {
                    typeface = ResourcesCompat.getFont(context, R.font.poppins_regular)
                    // The label shows the category and its total count, such as "Sports (40)".
                    text = "${set.category} (${set.total})"
                    this.layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 0.5f)
                    this.gravity = Gravity.START
                    this.textSize = 18f
                    this.setTextColor(context.resolveThemeAttribute(R.attr.blackColor))
                    this.setPadding(30, resources.getDimensionPixelOffset(R.dimen.watch_category_padding), 5, resources.getDimensionPixelOffset(R.dimen.watch_category_padding))
                }.also { containerLayout.addView(it) }

                binding.actionRow.addView(containerLayout)

                // Details are taken from the map values and ordered by
                // WatchFaceModelOrderComparator, because the map has no fixed order.
                val sortedDetails = set.details.values.sortedWith(WatchFaceModelOrderComparator<WatchFaceModel>()).toMutableList()

                // When more faces exist than are loaded, one extra model is appended with the
                // loaded count as its position. With a total of 40 and 20 loaded, the adapter gets
                // 21 items.
                if (set.total > sortedDetails.size) {
                    sortedDetails.add(
                        WatchFaceModel(
                            set.details.values.size,
                            "",
                            "",
                            false,
                            null
                        )
                    )
                }

                // The first render of a category creates its adapter and RecyclerView. Later
                // renders reuse them and only push the new list.
                if (existingSection == null) {
                    val watchFaceAdapter = WatchFaceAdapter(
                        context as TitanDashboardActivity,
                        categoryAdapterListener,
                        set.categoryId,
                        viewModel.currentTag
                    ).apply {
                        updateWatchFaces(sortedDetails, viewModel.currentTag)
                    }

                    RecyclerView(context).apply {
                        layoutManager = LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
                        adapter = watchFaceAdapter
                        this.layoutParams  = textParams
                        this.clipToPadding = false
                        this.setPadding(30, resources.getDimensionPixelOffset(R.dimen.watch_category_padding), 5, resources.getDimensionPixelOffset(R.dimen.watch_category_padding))
                    }.also { binding.actionRow.addView(it) }

                    categorySections.add(
                        WatchfaceUiModel(
                            set.category,
                            binding.actionRow.getChildAt(binding.actionRow.childCount - 1) as RecyclerView,
                            watchFaceAdapter
                        )
                    )
                } else {
                    // Reuse existing RecyclerView and adapter

                    // Add existing recycle view to view
                    binding.actionRow.addView(existingSection.recyclerView)

                    // Get Adapter
                    val adapterKt = existingSection.adapter

                    // Update with current watchface details
                    adapterKt.updateWatchFaces(sortedDetails, viewModel.currentTag)
                }
            }
        }
    }

    private val searchTextWatcher: TextWatcher = object : TextWatcher {
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // The query is stored on every change, even below three characters, so initView can
            // repeat it later.
            searchQuery = s.toString()
            // Shorter queries start no search and leave the previous results on screen.
            if (s.toString().length >= 3) viewModel.loadWatchFacesByTag(searchQuery)
        }

        override fun afterTextChanged(s: Editable) {}

        override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        }
    }
}
