/*
 * Lists multi-sport summaries, one card per summary, with a child row inflated for each activity
 * inside it. The list is held by an AsyncListDiffer: submitList passes new data in, and the differ
 * dispatches row updates to this adapter. Each bind clears the card and rebuilds its child rows,
 * naming each activity through BluetoothCommManager and showing its start and end times. A tap on
 * a child row passes that activity to the SummaryChildClickListener.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import api.request.MultiSport
import api.request.MultiSport.MultiSportSummary
import app.bluetooth.comm.BluetoothCommManager
import app.databinding.ContainerBinding
import app.ui.BindingViewHolder
import app.sync2.buildActivityDescription
import app.sync2.formatMinutes
import app.sync2.formatTime
import app.sync2.getTimeOfDayLabel
import app.util2.CommonUtils
import com.titan.smartworld.R
import java.util.Date

class MultiSportSummaryAdapter(
    private val context: Context,
    private val summaryChildItemClickListener: SummaryChildClickListener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>()
{
    /**
     * The differ owns the shown list, so getItemCount and onBindViewHolder read differ.currentList
     * rather than a field of their own.
     */
    private val differ: AsyncListDiffer<MultiSportSummary> =
        AsyncListDiffer(this, SummaryDiffCallback())

    fun getCurrentList(): List<MultiSportSummary> = differ.currentList
    /** Hands a new list to the differ, which diffs it against the shown one. */
    fun submitList(list: List<MultiSportSummary>) = differ.submitList(list)
    override fun getItemCount(): Int = getCurrentList().size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val binding = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_my_fitness_multi_sport_summary, parent, false
        )
        return BindingViewHolder(binding)
    }
    @SuppressLint("SetTextI18n")
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = getCurrentList()[position]
        // The divider is hidden only under the last card.
        holder.itemView.findViewById<View>(R.id.divider).visibility =  if (position != getCurrentList().size - 1) View.VISIBLE else View.GONE
        val binding = (holder as BindingViewHolder).binding as ContainerBinding
        val activitiesText = when (item.multiSports.size) {
            // A count of 0 or 1 uses the ms_activity_count string and larger counts use
            // ms_activity_counts, with the number filled in as text.
            0, 1 -> String.format(context.getString(R.string.ms_activity_count), item.multiSports.size.toString())
            else -> String.format(context.getString(R.string.ms_activity_counts), item.multiSports.size.toString())
        }
        // Durations are multiplied by 1000 before summing, so durations of 90 and 30 give 120000,
        // the value passed to formatMinutes.
        val totalDurationSec = item.multiSports.sumOf { it.duration * 1000 }
        val durationText = totalDurationSec.formatMinutes()
        val totalDurationText = item.multiSports.sumOf { it.duration }
        binding.apply {
            // Holders are recycled, so child rows left from an earlier bind must be removed before
            // new ones are added.
            linearLayout.removeAllViews()
            val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            item.multiSports.forEach { multiSport ->
                val childView = inflater.inflate(R.layout.item_myfitness_multisport_child_activities_list, null)
                val tvActivityName = childView.findViewById<TextView>(R.id.tvActivityName)
                val tvTimeStartEnd = childView.findViewById<TextView>(R.id.tvTimeStartEnd)
                val tvTime = childView.findViewById<TextView>(R.id.tvActivityTime)
                val productId = multiSport.product
                // Binding throws if the communication manager has not been set up.
                val commManager = BluetoothCommManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                val activityName = commManager.getActivityName(multiSport.activityType.value, productId)
                // The hour is formatted with hourFormat and parsed back to an Int to choose the
                // time-of-day label.
                val hourOfDay = CommonUtils.hourFormat().format(multiSport.date).toInt()
                tvActivityName.text = "${getTimeOfDayLabel(hourOfDay)} $activityName"
                tvTimeStartEnd.text = multiSport.buildActivityDescription()
                val startTime = multiSport.date.formatTime()
                // End time is the start in milliseconds plus the duration in seconds times 1000; a
                // 600-second activity starting at 10:00 ends at 10:10.
                val endTime = Date(multiSport.date.time + multiSport.duration * 1000)
                val endTimeStr = endTime.formatTime()
                tvTime.text = "$startTime - $endTimeStr"
                childView.setOnClickListener { summaryChildItemClickListener.onItemClick(multiSport) }
                binding.linearLayout.addView(childView)
            }
        }
        // Applies the pending binding changes now rather than on the next frame.
        binding.executePendingBindings()
    }

    interface SummaryChildClickListener
    {
        fun onItemClick(multiSportItem: MultiSport)
    }

    private class SummaryDiffCallback : DiffUtil.ItemCallback<MultiSportSummary>() {
        override fun areItemsTheSame(oldItem: MultiSportSummary, newItem: MultiSportSummary): Boolean {
            // Two summaries are the same item when their dates are equal.
            return (oldItem.date == newItem.date)
        }
        override fun areContentsTheSame(oldItem: MultiSportSummary, newItem: MultiSportSummary): Boolean {
            // Contents are compared by hashCode, so rows are redrawn only when the two hash codes
            // differ.
            return (oldItem.hashCode() == newItem.hashCode())
        }
    }
}
