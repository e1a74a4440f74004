/*
 * Starts the unpair-time data sync on the paired band and animates a "syncing, please wait" label
 * while it runs. setupViews picks the sync helper by product code and posts SyncTickerRunnable,
 * which posts itself again every second until dismissProcessing removes it.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.sync.Reflex3SyncHelper
import app.sync.DeviceSync as ReflexDataSync
import app.sync.ReflexEasyTechHelper
import caldabex.reflex.callbacks.ClickHandler as ViewClickHandler
import app.adapters.TouchHandler
import caldabex.reflex.activity.DashboardSummaryActivity
import base.BaseFragment
import app.databinding.ListItemBinding
import app.dashboard.data.ReflexPreferences
import app.core.model.DeviceModel
import com.titan.smartworld.R

class UnPairDataSyncFragment : BaseFragment<ListItemBinding>() {

    val mainHandler = Handler(Looper.getMainLooper())
    val syncTicker = SyncTickerRunnable()

    // cycles the "syncing, please wait" dots once a second
    inner class SyncTickerRunnable : Runnable {
        // Holds 0 to 3. Each run increments it first, so the first run shows dot 1.
        var tick: Int = 0

        override fun run() {
            try {
                when (++tick) {
                    1 -> binding.backButton.text = resources.getString(R.string.syncing_please_wait_dot_1)
                    2 -> binding.backButton.text = resources.getString(R.string.syncing_please_wait_dot_2)
                    3 -> binding.backButton.text = resources.getString(R.string.syncing_please_wait_dot_3)
                }
                // Resetting after 3 makes the cycle 1, 2, 3, 1, and so on. Runs happen at 100 ms,
                // then 1100 ms, 2100 ms and onward.
                if (tick == 3) tick = 0
                // The repost is inside the try, so if an earlier step throws, the exception is
                // swallowed and the ticker stops.
                mainHandler.postDelayed(this, 1000)
            } catch (e: Exception) {

            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = ListItemBinding.inflate(inflater, container, false)
        binding.getRoot().setOnTouchListener(TouchHandler.consumeTouch)
        return binding.getRoot()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        val activity = context as DashboardSummaryActivity
    }

    override fun setupViews() {
        val band = DeviceModel.Companion
        val pap = ReflexPreferences
        // Only these three models start an unpair sync. For any other product code the ticker
        // still runs.
        if (band.isReflexBasic(pap.reflexBand?.productCode)) {
            ReflexDataSync.instance.startUnpairSync()
        } else if (band.isReflex3(pap.reflexBand?.productCode)) {
            Reflex3SyncHelper.instance.startUnpairSync()
        } else if (band.isReflexSlay(pap.reflexBand?.productCode)) {
            ReflexEasyTechHelper.instance.startUnpairSync()
        }
        binding.inputView.setOnClickListener(ViewClickHandler(this@UnPairDataSyncFragment, 18))
        mainHandler.postDelayed(syncTicker, 100)
    }

    override fun dismissProcessing() {
        // Removing the callbacks is the only way the self-reposting ticker stops.
        mainHandler.removeCallbacks(syncTicker)
    }

    companion object {
        const val initialTick = 0
    }
}
