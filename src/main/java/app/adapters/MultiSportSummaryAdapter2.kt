/*
 * Shows one row per day of multi-sport activity: the date with a smaller month, an activity count,
 * the total duration against the user's goal in a tinted progress bar, and a clickable child row
 * for each activity of that day. Rows come from the list differ holds, which currentList and
 * getItemCount both read. onBindViewHolder rebuilds the whole row, child views included, on every
 * bind. A tap on a child row passes its entry to the ChildClickListener given to the constructor.
 */
package app.adapters

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.BlendMode
import android.graphics.BlendModeColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.text.SpannableString
import android.text.Spanned
import android.text.style.RelativeSizeSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.graphics.BlendModeColorFilterCompat
import androidx.core.graphics.BlendModeCompat
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.AsyncListDiffer
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.bluetooth.comm.BluetoothCommManager
import app.dashboard.data.SecurePrefs
import app.sync2.formatMinutes
import app.sync2.formatTime
import app.sync2.getSportIconRes
import app.sync2.getTimeOfDayLabel
import app.util2.CommonUtils.dateFormat
import app.util2.CommonUtils.newDateFormat
import app.util2.hh
import com.titan.smartworld.R
import app.databinding.DailyActivityBinding as ItemMultiSportSummaryBinding
import app.ui.BindingViewHolder
import java.util.Date

@SuppressLint("SetTextI18n")
class MultiSportSummaryAdapter2(
    val context:Context,
    val summaryChildItemClickListener: ChildClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Read from SecurePrefs on first access and then kept, so a goal changed later is not seen by
     * this adapter instance.
     */
    val multiSportGoal by lazy { SecurePrefs.userInfo.multiSportGoal }
    val differ: AsyncListDiffer<api.request.MultiSport.MultiSportSummary> = AsyncListDiffer(
        this, SummaryDiffCallback()
    )

    val currentList: List<api.request.MultiSport.MultiSportSummary>
        get() = differ.currentList

    class SummaryDiffCallback :
        DiffUtil.ItemCallback<api.request.MultiSport.MultiSportSummary>() {
        /**
         * Rows count as the same item when their dates are equal, so two summaries with one date
         * share an identity.
         */
        override fun areItemsTheSame(
            oldItem: api.request.MultiSport.MultiSportSummary,
            newItem: api.request.MultiSport.MultiSportSummary
        ): Boolean {

            return oldItem.date == newItem.date
        }

        /**
         * Contents count as unchanged when hash codes match; a change that leaves hashCode equal
         * does not rebind the row.
         */
        override fun areContentsTheSame(
            oldItem: api.request.MultiSport.MultiSportSummary,
            newItem: api.request.MultiSport.MultiSportSummary
        ): Boolean {

            return oldItem.hashCode() == newItem.hashCode()
        }

    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val summary = currentList[position]
        val divider = holder.itemView.findViewById<View>(R.id.divider)
        divider.visibility = if (position != currentList.size - 1) View.VISIBLE else View.GONE
        val binding = (holder as BindingViewHolder).binding as ItemMultiSportSummaryBinding
        // A count of 0 or 1 picks the singular string and anything more the plural one; both get
        // the count as text, for example "3".
        val activityText = with(summary.multiSports.size) {
            when (this) {
                0, 1 -> String.format(context.getString(R.string.ms_activity_count) ,summary.multiSports.size.toString())
                else -> String.format(context.getString(R.string.ms_activity_counts) ,summary.multiSports.size.toString())
            }
        }
        // Durations are in seconds, as the end time below multiplies them by 1000; children of 600
        // and 1200 seconds give 1800 before formatMinutes.
        val duration = summary.multiSports.sumOf { it.duration }.formatMinutes()
        val date = SpannableString(newDateFormat("ddMMM").format(summary.date))
        date.setSpan(RelativeSizeSpan(1f), 0, date.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // The dd pattern always gives two digits, so everything from index 2 on, the month, is
        // drawn at three quarters the size of the day.
        date.setSpan(RelativeSizeSpan(0.75f), 2, date.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        binding.tvActivityDate.text = date
        binding.titleView.text = activityText
        val progressDrawable: Drawable = binding.msDailyProgress.progressDrawable
        val color: Int = context.getColor(R.color.colorHighlight)
        // Both branches apply the same SRC_ATOP tint; the framework BlendModeColorFilter exists
        // only from Android Q, so older versions use the compat filter.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            progressDrawable.colorFilter = BlendModeColorFilter(color, BlendMode.SRC_ATOP)
        } else {
            progressDrawable.colorFilter =
                BlendModeColorFilterCompat.createBlendModeColorFilterCompat(color, BlendModeCompat.SRC_ATOP)
        }
        binding.msDailyProgress.max = multiSportGoal
        // The first element of formatMinutes is shown as minutes, so multiSportGoal is compared
        // in minutes too.
        binding.msDailyProgress.progress = duration.first.toInt()
        binding.valueView.text = "${duration.first} min"
        // Holders are reused, so child rows from an earlier bind must go before this bind adds its
        // own, or they would pile up.
        binding.container.removeAllViews()
        val inflater = context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
        summary.multiSports.forEach { child ->
            val view =
                inflater.inflate(R.layout.item_child_activities_list, null)
            val tvActivityName = view.findViewById<TextView>(R.id.tvActivityName)
            val ivMSIcon = view.findViewById<ImageView>(R.id.ivMSIcon)
            val tvTimeEnd = view.findViewById<TextView>(R.id.tvTimeStartEnd)
            // Binding throws if the communication manager has not been set up, so rows may only be
            // bound once it exists.
            val activityName = (BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized."))
                .getActivityName(child.activityType.value, child.product)
            val time = hh.format(child.date)
            // The text from hh.format must parse as a whole number, or toInt throws; that number
            // picks the label before the activity name.
            val prefix = time.toInt().getTimeOfDayLabel()
            tvActivityName.text = "$prefix $activityName"
            val iconRes = child.activityType.getSportIconRes(child.product)
            ivMSIcon.background = ContextCompat.getDrawable(context, iconRes)
            val startTime = child.date.formatTime()
            // Start in milliseconds plus duration in seconds times 1000; a 1800-second activity
            // starting at 10:00 shows an end of 30 minutes later.
            val end = child.date.time + child.duration * 1000
            tvTimeEnd.text = "$startTime - ${Date(end).formatTime()}"

            view.setOnClickListener {
                summaryChildItemClickListener.onChildClick(child)
            }
            binding.container.addView(view)
        }

        binding.executePendingBindings()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val viewVita = DataBindingUtil.inflate<ViewDataBinding>(
            LayoutInflater.from(context), R.layout.item_multi_sport_summary, parent, false
        )
        return  BindingViewHolder(viewVita)
    }

    override fun getItemCount(): Int {
        return currentList.size
    }

    interface ChildClickListener {
        fun onChildClick(child: api.request.MultiSport)
    }
}
