/*
 * Routes a row click to one of several adapters, chosen by an integer mode that is fixed at
 * construction. param1 holds that adapter, or a DotsIndicator, and position is the row index
 * captured when the listener was made. onClick casts param1 to the type the mode expects, so a
 * mismatched mode and object fail with a ClassCastException only when clicked.
 */
package app.adapters

import android.view.View
import android.widget.CheckBox
import app.fitness.HealthTileList.HealthTile
import app.permission.ui.PermissionAdapter
import caldabex.reflex.widget.DotsIndicator

//region ITEM CLICK LISTENER
class ItemClickListener : View.OnClickListener
{
    // The instance must match the type of param1: 0 AboutAdapter, 1 EditProfileAdapter, 2
    // ColorPickerAdapter2, 4 HealthEditAdapter, 5 AppInfoAdapter, 6 ColorAdapter, 7
    // SummarySettingsAdapter, 8 ColorPickerAdapter, 9 CurrentWeekAdapter, 10 PermissionAdapter.
    // Any other value treats param1 as a DotsIndicator.
    constructor(param1: Any, position: Int, instance: Int)
    {
        this.instance = instance
        this.param1 = param1
        this.position = position
    }

    // This constructor always uses mode 3, for a CycleLogAdapter.
    constructor(position: Int, adapter: CycleLogAdapter)
    {
        this.instance = 3
        this.param1 = adapter
        this.position = position
    }

    private val position: Int
    private val instance: Int
    private val param1: Any

    override fun onClick(v: View)
    {
        when (instance)
        {
            0 ->
            {
                val adapter = param1 as AboutAdapter

                adapter.listener.onItemClick(adapter.items[position].id)
            }

            1 ->
            {
                val adapter = param1 as EditProfileAdapter

                adapter.listener.onSelected(adapter.items[position].id)
            }

            2 ->
            {
                val adapter = param1 as ColorPickerAdapter2

                adapter.listener.onColorSelected(position)
            }

            3 ->
            {
                val adapter = param1 as CycleLogAdapter
                // Only the last row triggers onAction; a click on any other row does nothing.
                if (position == adapter.itemCount - 1)
                {
                    adapter.listener.onAction()
                }
            }

            4 ->
            {
                val adapter = param1 as HealthEditAdapter
                // Counts the selected tiles as they were before this click takes effect.
                var selected = 0
                adapter.items.forEach { if (it.isSelected) selected++ }
                // When exactly one tile is selected, the checkbox is forced back on, so the last
                // selected tile cannot be unchecked; tapping an unselected tile in that state
                // still leaves it checked.
                if (selected == 1)
                    (v as CheckBox).isChecked = true

                // The tile is rebuilt with the checkbox's current state, keeping its type, name
                // and order.
                val isCheck = (v as CheckBox).isChecked
                adapter.items[position] = HealthTile.newBuilder()
                .setHealthType(adapter.items[position].healthType)
                .setName(adapter.items[position].name)
                .setHealthCardOrder(adapter.items[position].healthCardOrder)
                .setIsSelected(isCheck).build()
                adapter.notifyItemChanged(position)
            }

            5 ->
            {
                val adapter = param1 as AppInfoAdapter
                // Flips the blocked flag in place and redraws only that row.
                adapter.appInfoList[position].blocked = !adapter.appInfoList[position].blocked
                adapter.notifyItemChanged(position)
            }

            6 ->
            {
                val adapter = param1 as ColorAdapter
                adapter.selectedPosition = position
                // A full refresh also redraws the previously selected row, so it no longer shows
                // as selected; modes 8 and 9 follow the same pattern.
                adapter.notifyDataSetChanged()
                adapter.listener.onColorSelected(position)
            }

            7 ->
            {
                val adapter = param1 as SummarySettingsAdapter
                adapter.listener.onResult(adapter.items[position].id)
            }

            8 ->
            {
                val adapter = param1 as ColorPickerAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.listener.onColorSelected(position)
            }

            9 ->
            {
                val adapter = param1 as CurrentWeekAdapter
                adapter.selectedPosition = position
                adapter.notifyDataSetChanged()
                adapter.listener.onDateClick(position)
            }

            10 ->
            {
                val adapter = param1 as PermissionAdapter
                adapter.listener.scrollToPosition(position)
            }

            else ->
            {
                (param1 as DotsIndicator).run {
                    // Elvis binds tighter than <, so a null pager counts as 0 pages and nothing is
                    // selected; a position past the last page is ignored as well.
                    if (dotsClickable && position < pager?.count ?: 0)
                        pager?.selectPage(position)
                }
            }
        }
    }
}
//endregion
