/*
 * Shows a country list with a search box and an A–Z side index, and keeps the highlighted side
 * letter in step with what the list shows. Typing in the search box rebuilds the adapter's
 * displayList from adapter.countries and renumbers each country's index. Scrolling and
 * scrollToCountry then read displayList and those indices to position the list and recolor the
 * side letters. Listeners are attached in registerListeners and detached in unregisterListeners.
 * The "isFrom" argument, read in onViewCreated, decides which activity backPressCallback casts the
 * context to.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.CountryCodeAdapter
import app.adapters.TouchHandler
import base.BaseFragment
import app.callbacks.Action
import app.callbacks.CountryCodeClickListener
import app.databinding.CountryCodeBinding
import app.dispatch.DispatchRunnable
import app.settings.KeyboardVisibilityListener
import app.sync2.resolveThemeAttribute
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.activity.SettingsActivity
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.callbacks.DashboardAvgAction

class CountryCodeFragment : BaseFragment<CountryCodeBinding>() {

    private val viewCache = LinkedHashMap<Int, View>()

    companion object {
        // Passed as the second argument of the back button's CountryCodeClickListener in
        // onViewCreated.
        const val initialIndex = 0
    }

    /**
     * Set to true only when the "isFrom" argument equals "editProfile"; any other value, or no
     * argument, leaves it false.
     */
    var isFromEditProfile: Boolean = false

    var hasPendingSelection = false

    /**
     * The cast depends on isFromEditProfile. When it is set, the host must be DashboardSummaryActivity,
     * otherwise OnboardingActivity, or the cast throws ClassCastException.
     */
    private val backPressCallback = Action {
        if (isFromEditProfile)
            (context as DashboardSummaryActivity).onBackPressed()
        else (context as OnboardingActivity).onBackPressed()

    }
    private val adapterLazy = lazy {
        // Kotlin lazy caches whatever the first read returns, null included, so a read made while
        // context is null makes adapter null for good. The selected code falls back to "+91" when
        // the "countryCode" argument is absent.
        context?.let { CountryCodeAdapter(it, backPressCallback, arguments?.getString("countryCode") ?: "+91") }
    }
    /**
     * The same instance is added to the container's view tree in registerListeners and removed in
     * unregisterListeners; removal only works with the instance that was added.
     */
    var globalLayoutListener = KeyboardVisibilityListener(this, 1)
    private val emptyHandler = object {}
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            // findFirstVisibleItemPosition returns -1 when nothing is visible, which the bounds
            // check below turns into null, so no letter gets highlighted.
            val firstVisibleItemPosition = (binding.countryList.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
            val firstVisibleCountry = adapter?.let { adapter ->
                if (firstVisibleItemPosition < adapter.displayList.size && firstVisibleItemPosition >= 0) {
                    adapter.displayList[firstVisibleItemPosition]
                } else {
                    null
                }
            }
            // All letters are reset first so only the first visible country's initial keeps the
            // highlight color.
            updateTextColors()
            firstVisibleCountry?.initialLowercase()?.let { highlightSideLetter(it) }
            // Posted to the list's message queue, so it runs after this callback returns, not
            // inside it.
            binding.countryList.post(DispatchRunnable(this@CountryCodeFragment, 7))
        }
    }

    /**
     * Each listener added here must be the same object removed in unregisterListeners.
     */
    override fun registerListeners() {
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(globalLayoutListener)
        binding.countryList.addOnScrollListener(scrollListener)
        binding.searchInput.addTextChangedListener(searchWatcher)

    }

    override fun unregisterListeners() {
        binding.container.viewTreeObserver.removeOnGlobalLayoutListener(globalLayoutListener)
        binding.countryList.removeOnScrollListener(scrollListener)
        binding.searchInput.removeTextChangedListener(searchWatcher)

    }

    private val searchWatcher = object : TextWatcher {
        override fun beforeTextChanged(sequence: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun afterTextChanged(s: Editable?) {
        }

        // Returns early with no change when the adapter is null; otherwise the list from
        // displayList is cleared and refilled in place, then notifyDataSetChanged redraws it.
        override fun onTextChanged(sequence: CharSequence?, start: Int, before: Int, count: Int) {
            val adapter = adapter ?: return
            val search = sequence.toString()

            val filteredList = adapter.displayList
            filteredList.clear()
            if (search.isEmpty()) {
                // Index is reset to the position in countries, so after the search is cleared
                // scrollToCountry targets positions in the full list.
                adapter.countries.forEachIndexed { index, country ->
                    country.index = index
                    filteredList.add(country)
                }
            } else {
                // Indices are positions within the filtered list
                var matchIndex = 0
                adapter.countries.forEach { country ->
                    val names = country.name.split(" ") + country.name
                    val isNameStartsWithSearch = names.any { word ->
                        word.startsWith(search.trim(), true)
                    }
                    if (isNameStartsWithSearch) {
                        country.index = matchIndex
                        filteredList.add(country)
                        matchIndex++
                    }
                }
            }
            adapter.notifyDataSetChanged()
        }
    }

    /**
     * Sets all 26 side letters to the theme's R.attr.fourth color; does nothing when the fragment
     * has no context.
     */
    fun updateTextColors() {
        context?.let { context ->
            binding.apply {
                listOf(letterA, letterB, letterC, letterD, letterE, letterF, letterG, letterH, letterI, letterJ, letterK, letterL, letterM, letterN, letterO, letterP, letterQ, letterR, letterS, letterT, letterU, letterV, letterW, letterX, letterY, letterZ).forEach { view ->
                    view.setTextColor(resolveThemeAttribute(context, R.attr.fourth))
                }
            }
        }

    }

    override fun onDestroyView() {
        super.onDestroyView()
        // viewCache is emptied here and in clearViewCache.
        viewCache.clear()
    }

    override fun clearViewCache() {
        viewCache.clear()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = CountryCodeBinding.inflate(inflater, container, false)
        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        return binding.root
    }

    override fun onViewCreated() {
        arguments?.let {
            // Only the exact string "editProfile" switches to edit-profile mode.
            if (it.containsKey("isFrom")) {
                it.getString("isFrom", "")?.let { str ->
                    if (str == "editProfile") {
                        this.isFromEditProfile = true
                    }
                }
            }
        }

        context?.let {
            // letterA starts in the same highlight color that highlightSideLetter applies.
            binding.letterA.setTextColor(
                resolveThemeAttribute(
                    it,
                    R.attr.colorOnPrimary
                )
            )
        }

        binding.backButton.setOnClickListener(CountryCodeClickListener (this,initialIndex))

        // Reading adapter here creates the lazy adapter if that has not happened yet.
        binding.countryList.adapter = adapter
        binding.apply {
            // Each letter gets its own integer, which is not its alphabet position: letterA gets
            // 11 and letterJ gets 1. letterX alone uses DashboardAvgAction.COUNTRY_CODE instead of
            // a CountryCodeClickListener.
            letterA.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 11))
            letterB.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 18))
            letterC.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 19))
            letterD.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 20))
            letterE.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 21))
            letterF.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 22))
            letterG.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 23))
            letterH.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 24))
            letterI.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 25))
            letterJ.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 1))
            letterK.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 2))
            letterL.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 3))
            letterM.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 4))
            letterN.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 5))
            letterO.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 6))
            letterP.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 7))
            letterQ.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 8))
            letterR.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 9))
            letterS.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 10))
            letterT.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 12))
            letterU.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 13))
            letterV.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 14))
            letterW.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 15))
            letterX.setOnClickListener(DashboardAvgAction.COUNTRY_CODE)
            letterY.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 16))
            letterZ.setOnClickListener(CountryCodeClickListener(this@CountryCodeFragment, 17))
        }
    }

    val adapter : CountryCodeAdapter? get() = adapterLazy.value

    /**
     * The name must equal initialLowercase() of a country in displayList, and the first such
     * country's index is used. With Brazil at 0 and Canada at 1, "c" scrolls to position 1 and
     * highlights C. With no match the list does not move, and updateTextColors has already left no
     * letter highlighted.
     */
    fun scrollToCountry(name : String){
        updateTextColors()
        val itemIndex = adapter?.displayList?.firstOrNull { country ->
            country.initialLowercase() == name
        }?.index ?: -1
        if (itemIndex >= 0) {
            val layoutManager = binding.countryList.layoutManager as LinearLayoutManager
            layoutManager.scrollToPositionWithOffset(itemIndex, 0)
            highlightSideLetter(name)
        }
    }

    /**
     * Only the single lowercase letters "a" to "z" map to a view; any other string leaves every
     * letter unchanged. This method never clears earlier highlights, so callers run
     * updateTextColors first.
     */
    fun highlightSideLetter(name: String) {
        context?.let {
            val view = when (name) {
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
            view?.setTextColor(
                resolveThemeAttribute(
                    it,
                    R.attr.colorOnPrimary
                )
            )
        }
    }

}
