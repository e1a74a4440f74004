/*
 * Shows a searchable language list with an A–Z letter index beside it and keeps that index in step
 * with the list. Typing in the search field rebuilds the adapter's displayList from fullList and
 * renumbers each kept item's index, which scrollToLanguage later uses as a scroll position.
 * Scrolling resets every letter to the muted theme color through applyTextColors and then recolors
 * the initial of the first visible item through highlightLanguage, so those two calls must run in
 * that order. The layout, scroll and search listeners are attached and detached as a pair in
 * registerListeners and unregisterListeners.
 */
package caldabex.reflex.fragment

import app.adapters.LanguageAdapter
import app.adapters.TouchHandler
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import base.BaseFragment
import app.callbacks.CategorySection
import app.callbacks.Dismissible
import app.callbacks.LanguageItemBinder
import com.titan.smartworld.R
import app.databinding.LanguageBinding
import app.dispatch.DispatchRunnable
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.DashboardAvgAction
import app.settings.KeyboardVisibilityListener
import app.sync2.resolveThemeAttribute

class LanguageFragment : BaseFragment<LanguageBinding>() {

    private val layoutListener = KeyboardVisibilityListener(this, 5)
    /**
     * Built once, on first read, from the host context, the dismiss callback and the countryCode
     * argument, with a fixed default string when that argument is absent. If the first read
     * happens with no context attached, the cached value stays null, which is why every use goes
     * through a null check.
     */
    val adapter by lazy { context?.let { LanguageAdapter(it, callback, arguments?.getString("countryCode") ?: "+91") } }
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            val layoutManager = binding.recyclerView.layoutManager as LinearLayoutManager
            // This can be RecyclerView.NO_POSITION (-1) when nothing is laid out; the indices
            // check below then yields null and no letter is highlighted.
            val firstVisibleItem = layoutManager.findFirstVisibleItemPosition()

            val languageObj = if (adapter != null && firstVisibleItem in adapter!!.displayList.indices) {
                adapter!!.displayList[firstVisibleItem]
            } else null

            // Clears the previous highlight before the new one is applied, because
            // highlightLanguage colors one letter and never resets the others.
            applyTextColors()

            if (languageObj != null) {
                val initial = languageObj.initial
                highlightLanguage(initial)
            }

            binding.recyclerView.post(DispatchRunnable(this@LanguageFragment, 13))
        }
    }
    var isLoaded = false
    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            adapter?.let {
                val query = s.toString()
                // displayList is rebuilt from scratch on every change, so it always reflects
                // fullList filtered by the whole current query, not by the previous result.
                it.displayList.clear()
                if (query.isEmpty()) {
                    var index = 0
                    for (language in it.fullList) {
                        // index is renumbered 0, 1, 2… in displayList order, so it equals the
                        // item's adapter position; scrollToLanguage relies on that.
                        language.index = index
                        it.displayList.add(language)
                        index++
                    }
                } else {
                    // Keep languages that have a word starting with the query
                    var index = 0
                    for (language in it.fullList) {
                        var matches = false
                        // Matching is per space-separated word and ignores case: the query "en"
                        // keeps a name like "Old English" because "English" starts with "en", but
                        // it drops a name whose only "en" is mid-word.
                        for (word in language.name.split(" ")) {
                            if (word.startsWith(query, true)) {
                                matches = true
                            }
                        }
                        if (matches) {
                            // Only kept items are renumbered; items filtered out keep whatever
                            // index an earlier rebuild gave them.
                            language.index = index
                            it.displayList.add(language)
                            index++
                        }
                    }
                }
                // The whole list is redrawn because both the membership and the positions may have
                // changed.
                it.notifyDataSetChanged()
            }
         }

        override fun afterTextChanged(s: Editable?) {}
    }

    /**
     * Assumes the host is DashboardSummaryActivity; any other host, or a null context, makes the
     * cast in onDismiss throw.
     */
    private val callback = object : Dismissible {
        override fun onDismiss() {
            (context as DashboardSummaryActivity).onBackPressed()
        }
    }
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {

        binding = LanguageBinding.inflate(inflater, container, false)

        binding.root.setOnTouchListener(TouchHandler.TOUCH_LISTENER)

        return binding.root

    }

    override fun setupViews() {

        // Letter A starts in the highlight color until the first scroll event recolors the index.
        context?.let { binding.letterA.setTextColor(resolveThemeAttribute(it, R.attr.colorOnPrimary)) }

        binding.closeButton.setOnClickListener(CategorySection(this, 0))

        // Reading adapter here triggers its lazy creation if nothing has read it yet.
        binding.recyclerView.adapter = adapter

        // Each letter view is bound with its own code, and the codes are not alphabetical, so a
        // letter's code cannot be inferred from its position.
        LanguageItemBinder.bindClickListener(
            this, 11, binding.letterA
        )

        LanguageItemBinder.bindClickListener(
            this, 18, binding.letterB
        )

        LanguageItemBinder.bindClickListener(
            this, 19, binding.letterC
        )

        LanguageItemBinder.bindClickListener(
            this, 20, binding.letterD
        )

        LanguageItemBinder.bindClickListener(
            this, 21, binding.letterE
        )

        LanguageItemBinder.bindClickListener(
            this, 22, binding.letterF
        )

        LanguageItemBinder.bindClickListener(
            this, 23, binding.letterG
        )

        LanguageItemBinder.bindClickListener(
            this, 24, binding.letterH
        )

        LanguageItemBinder.bindClickListener(
            this, 25, binding.letterI
        )

        LanguageItemBinder.bindClickListener(
            this, 1, binding.letterJ
        )
        LanguageItemBinder.bindClickListener(
            this, 2, binding.letterK
        )

        LanguageItemBinder.bindClickListener(
            this, 3, binding.letterL
        )

        LanguageItemBinder.bindClickListener(
            this, 4, binding.letterM
        )

        LanguageItemBinder.bindClickListener(
            this, 5, binding.letterN
        )

        LanguageItemBinder.bindClickListener(
            this, 6, binding.letterO
        )

        LanguageItemBinder.bindClickListener(
            this, 7, binding.letterP
        )

        LanguageItemBinder.bindClickListener(
            this, 8, binding.letterQ
        )
        LanguageItemBinder.bindClickListener(
            this, 9, binding.letterR
        )

        LanguageItemBinder.bindClickListener(
            this, 10, binding.letterS
        )

        LanguageItemBinder.bindClickListener(
            this, 12, binding.letterT
        )
        LanguageItemBinder.bindClickListener(
            this, 13, binding.letterU
        )

        LanguageItemBinder.bindClickListener(
            this, 14, binding.letterV
        )

        LanguageItemBinder.bindClickListener(
            this, 15, binding.letterW
        )

        binding.letterX.setOnClickListener(DashboardAvgAction.LANGUAGE)

        LanguageItemBinder.bindClickListener(
            this, 16, binding.letterY
        )

        binding.letterZ.setOnClickListener(CategorySection(this, 17))

    }

    /**
     * Resets all 26 letters to the muted color; callers then highlight at most one letter.
     */
    fun applyTextColors() {
        context?.let {
            binding.letterA.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterB.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterC.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterD.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterE.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterF.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterG.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterH.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterI.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterJ.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterK.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterL.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterM.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterN.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterO.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterP.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterQ.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterR.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterS.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterT.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterU.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterV.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterW.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterX.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterY.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
            binding.letterZ.setTextColor(resolveThemeAttribute(it, R.attr.fourth))
        }
    }

    fun scrollToLanguage(initial: String) {
        applyTextColors()
        // Takes the first displayed item whose initial equals the argument. The result is -1 when
        // adapter is null or nothing matches, which skips the scroll and leaves every letter muted
        // by the reset above.
        val index = adapter?.displayList?.find { it.initial == initial }?.index ?: -1
        if (index >= 0) {
            // Scroll to the item
            (binding.recyclerView.layoutManager as LinearLayoutManager)
                .scrollToPositionWithOffset(index, 0)

            // Highlight the selected letter
            highlightLanguage(initial)
        }
    }

    /**
     * Expects a lowercase single letter; "A", an empty string or any other value maps to null, and
     * nothing is colored, with no error.
     */
    fun highlightLanguage(initial: String) {
        context?.let {
            val textView = when (initial) {
                "a" -> binding.letterA
                "b" -> binding.letterB
                "c" -> binding.letterC
                "d" -> binding.letterD
                "e" -> binding.letterE
                "f" -> binding.letterF
                "g" -> binding.letterG
                "h" -> binding.letterH
                "i" -> binding.letterI
                "j" -> binding.letterJ
                "k" -> binding.letterK
                "l" -> binding.letterL
                "m" -> binding.letterM
                "n" -> binding.letterN
                "o" -> binding.letterO
                "p" -> binding.letterP
                "q" -> binding.letterQ
                "r" -> binding.letterR
                "s" -> binding.letterS
                "t" -> binding.letterT
                "u" -> binding.letterU
                "v" -> binding.letterV
                "w" -> binding.letterW
                "x" -> binding.letterX
                "y" -> binding.letterY
                "z" -> binding.letterZ
                else -> null
            }

            textView?.setTextColor(resolveThemeAttribute(it, R.attr.colorOnPrimary))
        }
    }

    /**
     * Must mirror registerListeners exactly, so that no listener keeps firing on a view that is
     * going away.
     */
    override fun unregisterListeners() {

        binding.rootLayout.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)

        binding.recyclerView.removeOnScrollListener(scrollListener)
        binding.searchEditText.removeTextChangedListener(searchWatcher)

    }
    override fun registerListeners() {

        // Adds and removes must stay paired; registering twice without an unregister would fire
        // each listener twice per event.
        binding.rootLayout.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)

        binding.recyclerView.addOnScrollListener(scrollListener)
        binding.searchEditText.addTextChangedListener(searchWatcher)

    }

    companion object {
        /** The request code the menu's language action reads. */
        const val REQUEST_CODE = 0
    }
}
