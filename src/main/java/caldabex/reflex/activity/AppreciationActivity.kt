/*
 * Shows queued appreciation cards one at a time and finishes when the queue runs out or the user
 * closes it. A JSON list from the intent fills appreciationStack. showCards pops one appreciation,
 * redraws a pile of up to six AppreciationView cards with only the top one filled, and marks that
 * appreciation as seen in the database on an IO coroutine. Each card's DoneListener calls
 * showCards again, so the activity advances one card per completion.
 */
package caldabex.reflex.activity

import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import base.BaseActivity
import caldabex.reflex.callbacks.DoneListener
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import app.dashboard.Appreciation
import app.dashboard.AppreciationType
import app.dashboard.AppreciationView
import app.databinding.CloseLayoutBinding as ActivityAppreciationBinding
import caldabex.reflex.db.AppDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.dashboard.data.DecisionPrefs
import java.util.Stack

class AppreciationActivity : BaseActivity<ActivityAppreciationBinding>() {
    val ioScope = CoroutineScope(Dispatchers.IO)
    val mainScope = CoroutineScope(Dispatchers.Main)

    /**
     * Filled once from the intent, then popped once per showCards call; a Stack pops the most
     * recently added element, so cards come out in reverse order of the JSON list.
     */
    val appreciationStack = Stack<Appreciation>()

    init {
        screenName = "appreciation"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityAppreciationBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // A missing extra leaves the stack empty, so the showCards call below finishes at once
        // with askForReview set to true.
        intent?.extras?.getString("appreciations")?.let {
            val type = object : TypeToken<List<Appreciation>>() {}.type
            appreciationStack.addAll(Gson().fromJson(it, type))
        }

        // Closing early drops the remaining cards and clears askForReview, whereas running out of
        // cards sets it.
        binding.closeAll.setOnClickListener {
            DecisionPrefs.askForReview = false
            finish()
        }
        showCards()
    }

    /**
     * size is taken before pop, so it counts the card being shown: with 8 queued it draws 6 views,
     * and with 1 queued it draws one view and the next call finishes.
     */
    fun showCards() {
        if (appreciationStack.isEmpty()) {
            DecisionPrefs.askForReview = true
            finish()
        } else {
            // at most six cards are stacked on screen
            val size = if (appreciationStack.size < 6) appreciationStack.size else 6
            val appreciation = appreciationStack.pop()

            binding.container.removeAllViews()
            // For size 3 the positions run 3, 2, 1. Only the last view added (i == size, position
            // 1, drawn on top in the FrameLayout) carries the popped appreciation; the views
            // beneath it only form the stacked backdrop.
            for (i in 1..size) {
                val appreciationView = AppreciationView(this).also {
                    it.setCallback(callback)
                    it.position = size - i + 1
                    if (i == size) it.setAppreciation(appreciation)
                }
                binding.container.addView(
                    appreciationView, FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.WRAP_CONTENT
                    ).apply {
                        gravity = Gravity.BOTTOM
                    }
                )
            }
            // Hides close-all once the card on screen is the last one.
            if (size == 1) {
                binding.closeAll.visibility = View.GONE
            }

            // The card is marked seen as soon as it is drawn, whether or not the user goes on to
            // complete it.
            ioScope.launch {
                applyAppreciations(arrayListOf(appreciation))
            }
        }
    }

    // marks the shown badges and levels as seen in the database
    private suspend fun applyAppreciations(appreciations: List<Appreciation>) {
        // Records whose id is not found are skipped, and types other than BADGES and LEVELS are
        // left untouched.
        appreciations.forEach {
            val notification = AppDatabase.getInstance().appNotificationDao()
            val level = AppDatabase.getInstance().heartRateDao()

            when (it.type) {
                AppreciationType.BADGES -> notification.getProfileById(it.id)?.let { profile ->
                    profile.shown = true
                    notification.insertProfile(profile)
                }
                AppreciationType.LEVELS -> level.getById(it.id)?.let { data ->
                    data.shown = true
                    level.update(data)
                }
                else -> Unit
            }
        }
    }

    /**
     * Every card gets this listener, so any card's completion redraws the whole pile with the next
     * appreciation.
     */
    val callback = object : DoneListener {
        override fun onComplete() {
            showCards()
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0

        /** Marks [appreciations] as seen (AppreciationInitCoroutine's and UpdateStatusContinuation's form). */
        @JvmStatic
        suspend fun applyAppreciations(activity: AppreciationActivity, appreciations: List<Appreciation>?) =
            activity.applyAppreciations(appreciations ?: emptyList())
    }
}
