/*
 * Shows health tiles as checkbox rows that the user can reorder by dragging and remove by
 * dismissing, working on its own copy of the tiles in items. Each drag step calls onItemMove,
 * which rewrites the tiles' order fields and swaps them, and onDragFinished then rebinds every
 * row. Checkbox taps go to ItemClickListener in mode 4, which replaces tiles in items directly.
 */
package app.adapters

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.TextCheckBoxBinding
import app.fitness.HealthTileList.HealthTile
import app.ui.BindingViewHolder
import app.touch.ItemTouchAdapter
import com.titan.smartworld.R
import java.util.Collections

//region HEALTH EDIT ADAPTER CLASS
class HealthEditAdapter(dataList: ArrayList<HealthTile>)
    : RecyclerView.Adapter<RecyclerView.ViewHolder>(), ItemTouchAdapter
{
    //region VARIABLES
    val items: ArrayList<HealthTile> = ArrayList()
    //endregion

    //region INITIALIZATION
    init
    {
        // Copies the given tiles, so moves and removals change items and leave the caller's list
        // as it was.
        items.addAll(dataList)
    }
    //endregion

    //region ON ITEM MOVE FUN
    override fun onItemMove(fromPosition: Int, toPosition: Int)
    {
        val prev = items[fromPosition]
        val next = items[toPosition]

        // Tiles are rebuilt rather than edited, each taking the 1-based order of the slot it is
        // about to fill: moving from 0 to 2, the tile at 0 gets order 3 and the tile at 2 gets
        // order 1.
        items[fromPosition] = HealthTile.newBuilder()
        .setHealthType(prev.healthType)
        .setName(prev.name)
        .setHealthCardOrder(toPosition + 1)
        .setIsSelected(prev.isSelected).build()

        items[toPosition] = HealthTile.newBuilder()
        .setHealthType(next.healthType)
        .setName(next.name)
        .setHealthCardOrder(fromPosition + 1)
        .setIsSelected(next.isSelected).build()

        // The swap must come after the rebuilds, because they read both tiles at their old
        // indices.
        Collections.swap(items, fromPosition, toPosition)
        notifyItemMoved(fromPosition, toPosition)
    }
    //endregion

    //region ON ITEM DISMISS FUNCTION
    override fun onItemDismiss(position: Int)
    {
        items.removeAt(position)
        notifyItemRemoved(position)
    }
    //endregion

    //region ON BIND VIEW HOLDER
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int)
    {
        val dataBinding: Any = (holder as BindingViewHolder).binding
        val binding: TextCheckBoxBinding = (dataBinding as TextCheckBoxBinding)

        binding.titleView.text = items[position].name
        binding.checkBox.isChecked = items[position].isSelected
        // The listener keeps the position it was given at bind time, so it matches the row only
        // until rows move.
        binding.checkBox.setOnClickListener(ItemClickListener(this, position, 4))
    }
    //endregion

    //region ON CREATE VIEW HOLDER
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder
    {
        val inflater: LayoutInflater = (LayoutInflater.from(parent.context))
        val binding: TextCheckBoxBinding = DataBindingUtil.inflate(inflater, R.layout.adapter_my_health_edit, parent, false)

        return BindingViewHolder(binding)
    }
    //endregion

    //region ON DRAG FINISH FUNCTION TO NOTIFY DATA SET
    override fun onDragFinished()
    {
        // notifyItemMoved does not rebind rows, so this full refresh is what gives each checkbox
        // listener its new position after a drag.
        notifyDataSetChanged()
    }
    //endregion

    //region GET ITEM COUNT
    override fun getItemCount(): Int
    {
        return items.size
    }
    //endregion
}
