/*
 * Runs a bottom navigation bar as a RecyclerView adapter in which the selected expandable row
 * widens to show its full title, while other rows show a short caption. selectItem flips the
 * selected flags in menuList, records the old and new positions and asks for both rows to be
 * rebound. onBindViewHolder reads those flags and _previousPosition to choose an expand animation,
 * a collapse animation or the plain look. updateItemView styles and measures a row, caching each
 * row's expanded width as the animations' end point. The click handler reads and resets the two
 * positions through the public properties.
 */
package app.model

import android.animation.Animator
import android.animation.ValueAnimator
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.view.updateLayoutParams
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import app.adapters.ItemClickHandler
import app.databinding.DetailNavBinding as AdapterBottomNavBinding
import app.ui.BindingViewHolder
import com.titan.smartworld.R
import kotlin.math.ceil

/**
 * The adapter both reads and writes the selected flag of each NavMenuItem in menuList, so the
 * flags are the shared record of which row is expanded.
 */
class BottomNavAdapter(private val _context: Context,
                       private val menuList : List<NavMenuItem>) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    private var _selectedPosition = RecyclerView.NO_POSITION
    /**
     * The row being collapsed; the collapse branch of onBindViewHolder resets it to -1, so later
     * rebinds of that row take the plain path.
     */
    private var _previousPosition = RecyclerView.NO_POSITION
    /**
     * The title width for each position, stored the first time that row is measured as selected
     * and never updated after that.
     */
    private val _labelsMap = HashMap<Int, Int>()
    /**
     * The expanded width of constraintLayout for each position, cached on its first selected
     * measure; a row not yet measured reads 0, so its animation targets 0.
     */
    private val _widthMap = HashMap<Int, Int>()
    private val _itemList = ArrayList<AdapterBottomNavBinding>()
    /**
     * The running collapse animation for each position, kept so that expanding the same row again
     * can stop it.
     */
    private val _collapseAnims = HashMap<Int, ValueAnimator>()

    /**
     * Milliseconds, used by both width animations.
     */
    private val _animDuration : Long = 250
    @JvmField
    var listener : SelectionListener? = null
    /**
     * The width of constraintLayout on an unexpanded row, where an expand starts and a collapse
     * ends; it is truncated with toInt() at every use.
     */
    @JvmField
    var selectedWidth  = 0f
    /**
     * The width of mainLayer on an unexpanded row, and its lower bound when expanded.
     */
    @JvmField
    var normalWidth  = 0f
    /** The list the bar holds, the same list as menuList; the bar sets it when its items change. */
    @JvmField
    var items: List<NavMenuItem> = menuList


    override fun getItemCount(): Int {
        return menuList.size
    }

    /**
     * Giving each position its own view type means RecyclerView reuses a holder only for that same
     * position, keeping a binding paired with one row's cached widths.
     */
    override fun getItemViewType(position: Int): Int {
        return position
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(LayoutInflater.from(_context),
            R.layout.adapter_bottom_nav,
            parent,
            false)

        return BindingViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val binding = (holder as BindingViewHolder).binding as AdapterBottomNavBinding
        // Each binding is kept once, however often its row is bound.
        if (!_itemList.contains(binding))
            _itemList.add(binding)
        val item = menuList[position]

        // Expand branch: the row is selected, so its constraintLayout grows from selectedWidth to
        // the cached expanded width.
        if(item.canExpand && item.selected) {
            // Listeners are removed before cancel, so the collapse's cancel listener cannot
            // restyle the row as unselected or clear _previousPosition while it expands.
            _collapseAnims.remove(position)?.let {
                it.removeAllListeners()
                it.cancel()
            }
            updateItemView(position, binding, item, true)
            val iv = (_widthMap[position] ?: 0)
            // Example: with normalWidth 56.4, a cached width of 120 gives 120, and a cached width
            // of 40 gives ceil(56.4) = 57.
            val labelWidth = if(iv > normalWidth) iv else ceil((normalWidth)).toInt()
            binding.mainLayer.layoutParams.width = labelWidth
            val anim = ValueAnimator.ofFloat(selectedWidth.toInt().toFloat(),
                (_widthMap[position] ?: 0).toFloat())
            anim.duration = _animDuration
            anim.addUpdateListener {
                val value = it?.animatedValue as Float //getting the current value
                val layoutParams  = binding.constraintLayout?.layoutParams
                // Reassigning layoutParams requests a new layout; changing the width alone would
                // not redraw the row on each frame.
                layoutParams?.width = value.toInt()
                binding.constraintLayout.layoutParams = layoutParams
            }
            anim.start()
            anim.addListener(object  : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            // Keeps the selection in step when a row arrives already selected, not through
            // selectItem.
            _selectedPosition = position
        }
        else if(position == _previousPosition && item.canExpand){
            updateItemView(position, binding, item, true)
            binding.mainLayer.layoutParams.width = normalWidth.toInt()
            val anim = ValueAnimator.ofFloat((_widthMap[position] ?: 0).toFloat(), selectedWidth.toInt().toFloat())
            anim.duration = _animDuration
            anim.addUpdateListener {
                val value = it?.animatedValue as Float //getting the current value
                val layoutParams  = binding.constraintLayout.layoutParams
                layoutParams?.width = value.toInt()
                binding.constraintLayout.layoutParams = layoutParams
            }
            anim.start()
            // Stored so that a reselection of this row during the shrink can cancel it in the
            // expand branch.
            _collapseAnims[position] = anim

            anim.addListener(object  : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {
                }

                // The row keeps its expanded styling while it shrinks and switches to caption and
                // secondary icon only once the width reaches selectedWidth.
                override fun onAnimationEnd(animator: Animator) {
                    updateItemView(position, binding, item, false)
                }

                override fun onAnimationCancel(animator: Animator) {
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            anim.addListener(object  : Animator.AnimatorListener{
                override fun onAnimationStart(animator: Animator) {
                }

                override fun onAnimationEnd(animator: Animator) {
                }

                override fun onAnimationCancel(animator: Animator) {
                    menuList[_previousPosition].selected
                    _previousPosition = -1
                    updateItemView(position, binding, item, false)
                }

                override fun onAnimationRepeat(animator: Animator) {
                }

            })
            // Clearing _previousPosition here means only this bind starts a collapse; a later
            // rebind of the row falls to the plain branch.
            menuList[_previousPosition].selected = false
            _previousPosition = -1
        }
        else
        {
            // Plain branch: fixed widths are applied at once with no animation.
            updateItemView(position, binding, item, false)
            binding.mainLayer.updateLayoutParams { width = normalWidth.toInt() }
            binding.constraintLayout.updateLayoutParams { width = selectedWidth.toInt() }
        }
        // Attached on every bind, so the handler always carries the row's current item and
        // position.
        binding.root.setOnClickListener(ItemClickHandler(item, this, position, 8))
        // Applies pending binding changes now instead of at the next frame.
        binding.executePendingBindings()
    }

    /**
     * Sets the selected or unselected look, then measures the row; for a selected row it caches
     * the title and container widths the first time only.
     */
    fun updateItemView(position : Int, binding: AdapterBottomNavBinding, item: NavMenuItem, select : Boolean) {
        if(select) {
            binding.captionText.text = ""
            binding.titleText.text = item.name
            binding.titleText.visibility =  View.VISIBLE
            binding.titleText.setTextAppearance(R.style.bottom_nav_pressed)
            binding.iconView.background = item.primaryIcon
            binding.constraintLayout.background = ContextCompat.getDrawable(_context, R.drawable.ic_bottom_navigation_primary)
            binding.constraintLayout.setPadding(binding.constraintLayout.context.resources.getDimension(R.dimen.small_padding).toInt(), 0,
                binding.constraintLayout.context.resources.getDimension(R.dimen.small_padding).toInt(), 0)
        }
        else {
            binding.titleText.visibility = View.GONE
            binding.constraintLayout.setBackgroundResource(0)
            binding.constraintLayout.setPadding(0, 0, 0, 0)
            binding.captionText.text = item.shortName
            binding.iconView.background = item.secondaryIcon
        }

        // Measuring with UNSPECIFIED gives each view its natural width for the new text, icons and
        // padding.
        binding.mainLayer.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.constraintLayout.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.titleText.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED)
        binding.iconView.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED) // Important to update measured width

        if(select) {
            if (!_labelsMap.containsKey(position))
                _labelsMap[position] = binding.titleText.measuredWidth

            if (!_widthMap.containsKey(position))
                _widthMap[position] = binding.constraintLayout.measuredWidth
        }

    }


    /**
     * Moves the selection to position and rebinds the rows that change; an out-of-range position
     * instead toggles the current row and clears the selection.
     */
    fun selectItem(position: Int, animate : Boolean) {
        if (position < 0 || position >= menuList.size) {
            // With no valid current selection, there is nothing to toggle.
            if (_selectedPosition < 0 || _selectedPosition >= menuList.size) {
                return
            } else {
                menuList[_selectedPosition].selected = !menuList[_selectedPosition].selected
                notifyItemChanged(_selectedPosition)
            }
        } else {
            // Tapping the row that is already selected does nothing.
            if (_selectedPosition == position && _selectedPosition != RecyclerView.NO_POSITION) {
                return
            }

            if(animate)
                listener?.onPageUnselected(position)

            _previousPosition = _selectedPosition
            _selectedPosition = position

            // deselect the previous
            if (_previousPosition != RecyclerView.NO_POSITION) {
                // The flag is flipped rather than set, which assumes it was true. Example: going
                // from 0 to 2, row 0 turns false and then takes the collapse branch when rebound.
                menuList[_previousPosition].selected = !menuList[_previousPosition].selected
                notifyItemChanged(_previousPosition)
            }

            //select the current item
            if (_previousPosition != _selectedPosition) { // do not change if same item is selected
                menuList[_selectedPosition].selected = !menuList[_selectedPosition].selected
                notifyItemChanged(_selectedPosition)
                return
            }
        }

        // Only reached from the out-of-range branch after a valid row was toggled.
        _selectedPosition = RecyclerView.NO_POSITION
    }

    /** The selected and previous rows under the names the bar's click handler reads and resets. */
    var selectedPosition: Int
        get() = _selectedPosition
        set(value) { _selectedPosition = value }

    var previousPosition: Int
        get() = _previousPosition
        set(value) { _previousPosition = value }

    /** The bar's rows (menuList), as the click handler clears their selection. */
    val menuItems: List<NavMenuItem>
        get() = menuList

    /**
     * Rebinds one row, which runs the branch selection in onBindViewHolder again.
     */
    fun refreshItem(position: Int) = notifyItemChanged(position)
}
