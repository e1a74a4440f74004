/*
 * Runs one of many small deferred actions, chosen by an integer kind, against one target object
 * that is cast to the type that kind expects. Kinds 0 to 5 answer or finish BLE command requests,
 * 6 to 22 drive onboarding and dashboard fragments, 23 and 24 advance device sync and a page
 * indicator, and 27, 28 and the default branch serve watch OTA and band command scheduling. A kind
 * paired with a target of another type throws ClassCastException at the cast. Nothing is kept
 * between runs, so running an instance twice repeats its action.
 */
package app.dispatch

import android.util.Log
import android.view.View
import app.databinding.CardEditBinding
import app.databinding.ChartBinding2
import app.databinding.ChartDashboardBinding
import app.databinding.DailyOptimizerGoalsBinding
import app.databinding.LeaderBoardBinding
import app.databinding.MotionFormBinding2
import app.databinding.SearchLayoutBinding
import app.databinding.TwoPickerBinding
import app.databinding.TwoPickerDialogBinding
import app.ble.RsOtaStatus
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.HomeFragmentListener
import app.callbacks.MyCycleBarGraphFragment
import ble.command.BleCommandManager
import ble.command.CommandResult
import ble.command.DeviceInfoCommand
import ble.command.GetBatteryCommand
import command.StartCommand
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.RemoteConfigDefaults
import app.core.model.DeviceModel
import app.core.model.DeviceStatus
import app.core.model.RcDeviceInfo
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.BandPairedFragment
import caldabex.reflex.fragment.CountryCodeFragment
import caldabex.reflex.fragment.DateOfBirthFragment
import caldabex.reflex.fragment.EmailFragment
import caldabex.reflex.fragment.HeartRateFragment
import caldabex.reflex.fragment.HeightFragment
import caldabex.reflex.fragment.HomeFragment
import caldabex.reflex.fragment.LanguageFragment
import caldabex.reflex.fragment.LeaderBoardFragment
import caldabex.reflex.fragment.NameFragment
import caldabex.reflex.fragment.PreviewFragment
import caldabex.reflex.fragment.QRScannerFragment
import caldabex.reflex.fragment.SingleBandFragment
import caldabex.reflex.fragment.UnPairedFragment
import caldabex.reflex.fragment.UnableToUnPairFragment
import caldabex.reflex.fragment.WeightFragment
import app.logging.Logger2
import app.bluetooth2.BtCommand
import app.bluetooth2.CommandType
import app.bluetooth2.PeripheralTask
import prefs.Prefs
import app.model.PeriodSelector
import state.StateEmitter
import app.sync.CommonUtils
import app.sync.DeviceSyncManager
import titan.core.bluetooth.OTAState
import app.watch.BandController
import app.watch.BandManager
import app.watch.ResultListener
import app.watch.Result as WatchResult

/**
 * Any kind without its own branch, including negatives and values above 28, falls to the default
 * branch and needs a BandController target.
 */
class DispatchRunnable(val target: Any, val kind: Int) : Runnable {
    override fun run() {
        when (kind) {
            // The callback gets success before the request id is released, so if the Dafit manager
            // instance is null the callback has already fired when the NullPointerException is
            // thrown.
            0 -> {
                val cmd = target as ValueSettingsCommand
                cmd.dataCallback.onResult(Result.Success(true))
                val manager = DafitCommunicationManager.instance
                    ?: throw NullPointerException("Dafit communication manager is not initialized.")
                manager.finishRequest(cmd.requestId)
            }
            // Emits true on the status flow before finishing the request, with the same order and
            // null-manager failure as kind 0.
            1 -> {
                val wdc = target as WeatherCommand
                StateEmitter.emit(true, wdc.statusFlow)
                val manager = DafitCommunicationManager.instance
                    ?: throw NullPointerException("Dafit communication manager is not initialized.")
                manager.finishRequest(wdc.requestId)
            }
            2 -> {
                val cmd = target as TimedCommand
                cmd.onTimeout()
            }
            // Answers from the value stored under ble_battery_value instead of asking the band,
            // and reports 50 when nothing is stored. The manager supplies only the context for
            // Prefs.
            3 -> {
                val cmd = target as GetBatteryCommand
                val manager = BleCommandManager.instance ?: throw NullPointerException("Communication manager is not initialized.")
                cmd.initialCallback.onResult(CommandResult.Success(RcDeviceInfo(null, Prefs.getInstance(manager.context).preferences.getInt("ble_battery_value", 50), 1)))
            }
            4 -> {
                // Answers from the stored imgLocalVersion with a battery of 0, and passes 2 as the
                // third argument where kind 3 passes 1.
                val cmd = target as DeviceInfoCommand
                val manager = BleCommandManager.instance ?: throw NullPointerException("Communication manager is not initialized.")
                cmd.dataCallback.onResult(CommandResult.Success(RcDeviceInfo(Prefs.getInstance(manager.context).imgLocalVersion, 0, 2)))
            }
            5 -> {
                val cmd = target as StartCommand
                cmd.execute()
            }
            6 -> {
                val fragment = target as BandPairedFragment
                
                // A missing band gives an empty product code, which every model check below then
                // receives.
                val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
                // Products matching Reflex3, Basic, Slay or the special category skip this block
                // and go straight to launchOtaUpdate. Of the rest, a product outside every
                // category continues onboarding without OTA, while one inside some category clears
                // the search helper and then launches OTA as well.
                if (!DeviceModel.isReflex3(productCode) &&
                    !DeviceModel.isReflexBasic(ReflexPreferences.reflexBand?.productCode ?: "") &&
                    !DeviceModel.isReflexSlay(ReflexPreferences.reflexBand?.productCode ?: "") &&
                    !CommonUtils.isSpecialCategory(ReflexPreferences.reflexBand?.productCode ?: "")) {
                    if (!CommonUtils.isAnyCategory(ReflexPreferences.reflexBand?.productCode ?: "")) {
                        // An already paired band only gets fotaSynced set and proceeds; a first
                        // pairing records both flags and goes to data sync. Both paths return
                        // before launchOtaUpdate.
                        if (DecisionPrefs.bandPaired) {
                            DecisionPrefs.fotaSynced = true
                            fragment.proceedOnboarding()
                            return
                        }
                        DecisionPrefs.bandPaired = true
                        DecisionPrefs.fotaSynced = true
                        fragment.navigateToDataSync()
                        return
                    }
                    // The cast throws unless the fragment's context is an OnboardingActivity.
                    val activity = fragment.context as OnboardingActivity
                    activity.deviceSearchHelper = null
                }
                fragment.launchOtaUpdate()
            }
            7 -> {
                val fragment = target as CountryCodeFragment
                fragment.adapter?.notifyDataSetChanged()
            }
            8 -> {
                val fragment = target as DateOfBirthFragment
                (fragment.requireBinding() as MotionFormBinding2).error.visibility = View.GONE
            }
            9 -> {
                val fragment = target as EmailFragment
                (fragment.requireBinding() as SearchLayoutBinding).error.visibility = View.GONE
            }
            10 -> {
                val fragment = target as HeartRateFragment
                // Moves the seek bar one step per run, down while isScrubbing is true and up
                // otherwise. The upper guard returns only above 73, so 73 steps to 74 and 74
                // stops.
                var currentProgress = (fragment.requireBinding() as ChartDashboardBinding).rangeSeekBar.progress
                
                if (fragment.isScrubbing) {
                    if (currentProgress < 0) return
                    currentProgress--
                } else {
                    if (currentProgress > 73) return
                    currentProgress++
                }
                
                if (currentProgress != (fragment.requireBinding() as ChartDashboardBinding).rangeSeekBar.progress) {
                    // Cancels any pending hideRunnable before setting progress, then passes the
                    // unchanged isScrubbing flag back to setScrubbing.
                    fragment.handler.removeCallbacks(fragment.hideRunnable)
                    (fragment.requireBinding() as ChartDashboardBinding).rangeSeekBar.progress = currentProgress
                    fragment.setScrubbing(fragment.isScrubbing)
                }
            }
            11 -> {
                val fragment = target as HeightFragment
                (fragment.requireBinding() as TwoPickerDialogBinding).error.visibility = View.GONE
            }
            12 -> {
                // The three music views share one visibility, read from canShowSleepMusic at run
                // time.
                val fragment = target as HomeFragment
                (fragment.requireBinding() as DailyOptimizerGoalsBinding).musicForYou.visibility = if (DecisionPrefs.canShowSleepMusic) View.VISIBLE else View.GONE
                (fragment.requireBinding() as DailyOptimizerGoalsBinding).musicPlayIcon.visibility = if (DecisionPrefs.canShowSleepMusic) View.VISIBLE else View.GONE
                (fragment.requireBinding() as DailyOptimizerGoalsBinding).musicForYouText.visibility = if (DecisionPrefs.canShowSleepMusic) View.VISIBLE else View.GONE
                
                // Fetches remote config only while the fragment has an activity, with a new
                // HomeFragmentListener for completion, failure and cancellation. The first two are
                // bound to the activity, so the Task API drops them when it stops; the
                // cancellation listener is not bound.
                fragment.activity?.let { activity ->
                    RemoteConfigDefaults.remoteConfig.fetchAndActivate()
                        .addOnCompleteListener(activity, HomeFragmentListener(fragment))
                        .addOnFailureListener(activity, HomeFragmentListener(fragment))
                        .addOnCanceledListener(HomeFragmentListener(fragment))
                }
            }
            13 -> {
                val fragment = target as LanguageFragment
                fragment.adapter?.notifyDataSetChanged()
            }
            14 -> {
                // selectedTab serves as a list position: the list scrolls to it, and the adapter
                // marks and redraws only that item. Without an adapter only the scroll happens.
                val fragment = target as LeaderBoardFragment
                (fragment.requireBinding() as LeaderBoardBinding).firstList.scrollToPosition(fragment.selectedTab)
                fragment.getLeaderBoardAdapter()?.let {
                    it.selectedPosition = fragment.selectedTab
                    it.notifyItemChanged(it.selectedPosition)
                }
            }
            15 -> {
                val fragment = target as MyCycleBarGraphFragment
                // Steps like kind 10 but follows isScrollVisible, and the upper guard depends on
                // the list: with 10 entries it is 4, so 4 steps to 5 and 5 stops. An empty list
                // gives -6, which blocks any forward step from 0 upward.
                var currentProgress = fragment.requireBinding().monthSeekBar.progress
                
                if (fragment.isScrollVisible) {
                    if (currentProgress < 0) return
                    currentProgress--
                } else {
                    if (currentProgress > fragment.womenHealthFilteredList.size - 6) return
                    currentProgress++
                }
                
                // Unlike kind 10, no hide callback is cancelled before the flag is handed back.
                if (currentProgress != fragment.requireBinding().monthSeekBar.progress) {
                    fragment.requireBinding().monthSeekBar.progress = currentProgress
                    fragment.setScrollVisible(fragment.isScrollVisible)
                }
            }
            16 -> {
                val fragment = target as NameFragment
                (fragment.requireBinding() as CardEditBinding).titleView.visibility = View.GONE
            }
            17 -> {
                val fragment = target as PreviewFragment
                // The upload state is reset for every product, and only Reflex3 bands go on to
                // retry or fail.
                fragment.resetUploadState(false)
                if (DeviceModel.isReflex3(ReflexPreferences.reflexBand?.productCode ?: "")) {
                    // Takes one retry from the counter: with 2 left it drops to 1 and installation
                    // restarts; with 1 left it drops to 0 and the listener gets FAILED. A missing
                    // uploader counts as 0 and also fails.
                    val remainingEndRetries = fragment.uploader?.endRetriesLeft?.decrementAndGet() ?: 0
                    if (remainingEndRetries > 0) {
                        fragment.startInstall(true)
                    } else {
                        fragment.uploadListener.onStatusChanged("", DeviceStatus.FAILED)
                    }
                }
            }
            18 -> {
                val fragment = target as QRScannerFragment
                // The reference is cleared after dismissal so no stale dialog remains. Pairing is
                // removed before navigation, and a missing BluetoothCommManager throws after the
                // dialog is already gone.
                fragment.connectionDialog?.dismissDialog()
                fragment.connectionDialog = null
                
                val manager = BluetoothCommManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                manager.removePairing()
                
                val activity = fragment.context as OnboardingActivity
                activity.navigateQrScanToUnablePair()
            }
            19 -> {
                val fragment = target as SingleBandFragment
                // A positive retryCount retries; at zero or below the dialog closes and onboarding
                // moves to the unable-to-pair screen. The nullable cast skips navigation on a null
                // context but throws for any other activity type.
                if (fragment.retryCount > 0) {
                    Logger2.log("BINDING retrying")
                    fragment.retryConnection()
                } else {
                    Logger2.log("BINDING unable to pair")
                    fragment.bandController?.dismissDialog()
                    (fragment.context as OnboardingActivity?)?.navigateSingleBandToUnablePair()
                }
            }
            20 -> {
                val fragment = target as UnPairedFragment
                // Only a DashboardSummaryActivity host is finished, after backPressHandled is
                // reset; any other host is left as it is.
                if (fragment.context is DashboardSummaryActivity) {
                    (fragment.context as? DashboardSummaryActivity)?.apply {
                        backPressHandled = false
                        finish()
                    }
                }
            }
            21 -> {
                val fragment = target as UnableToUnPairFragment
                val activity = fragment.context as DashboardSummaryActivity
                (fragment.context as DashboardSummaryActivity).onBackPressed()
            }
            22 -> {
                val fragment = target as WeightFragment
                (fragment.requireBinding() as TwoPickerBinding).error.visibility = View.GONE
            }
            23 -> {
                val manager = target as DeviceSyncManager
                manager.processSecondaryQueue()
            }
            24 -> {
                // Every pager access is forced with !!, so a null pager throws before any dot
                // changes.
                val periodSelector = target as PeriodSelector
                
                // Bring the number of dots in line with the pager's item count
                if (periodSelector.dots.size < periodSelector.pager!!.count) {
                    val itemsToAdd = periodSelector.pager!!.count - periodSelector.dots.size
                    // addDot gets the loop index, not the dot's final position: with 3 dots and 5
                    // pages it receives 0, then 1.
                    repeat(itemsToAdd) { index ->
                        periodSelector.addDot(index)
                    }
                } else if (periodSelector.dots.size > periodSelector.pager!!.count) {
                    val itemsToRemove = periodSelector.dots.size - periodSelector.pager!!.count
                    repeat(itemsToRemove) {
                        periodSelector.removeDot()
                    }
                }
                
                periodSelector.refreshDots()
                
                // Dots before the current page get dotsSize truncated to an Int; with currentItem
                // 2 that means dots 0 and 1.
                for (i in 0 until periodSelector.pager!!.currentItem) {
                    val drawable = periodSelector.dots[i]
                    periodSelector.setDotWidth(drawable, periodSelector.dotsSize.toInt())
                }
                
                // Swaps in a fresh page change listener and calls onPageScrolled at the current
                // page with zero offset, so the indicator matches the page without a scroll. An
                // empty pager skips this.
                if (periodSelector.pager!!.isNotEmpty()) {
                    periodSelector.pager!!.removeOnPageChangeListener()
                    val transitionOptions = periodSelector.buildOnPageChangedListener()
                    periodSelector.pager!!.addOnPageChangeListener(transitionOptions)
                    transitionOptions.onPageScrolled(periodSelector.pager!!.currentItem, 0.0f)
                }
            }
            25, 26 -> {
                // The DFU library's bootloader-scan timeouts (merged in here); the library runs its own.
            }
            27 -> {
                // The cast is unchecked, so the listener's type argument is not verified.
                val listener = target as ResultListener<Any?>
                listener.onResult(WatchResult.Success(RsOtaStatus(OTAState.DFU_MODE)))
            }
            28 -> {
                val manager = target as BandManager
                // Only reschedules the manager's commandDispatcher on its own handler 60000 ms
                // later.
                manager.handler.postDelayed(manager.commandDispatcher, 60000L)
            }
            else -> {
                val band = target as BandController
                
                val job = band.peripheral.commandQueue.add(
                    BtCommand(
                        PeripheralTask(band.peripheral, 6),
                        null,
                        CommandType.COMMAND_TO_WRITE
                    )
                )
                
                // nextCommand runs only when the queue accepted the command; a rejected add is
                // just logged under the BT_Peripheral tag.
                if (job) {
                    band.peripheral.nextCommand()
                } else {
                    Log.e("BT_Peripheral", "could not enqueue setNotify command")
                }
                
                // The 60 second re-post happens whether or not the command was queued.
                band.handler.postDelayed(band.commandDispatcher, 60000L)
            }
        }
    }


}
