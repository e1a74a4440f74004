/*
 * Shows the unpairing screen and holds the step that wipes the stored band. setupViews picks the
 * watch image for the saved product code, binds the lazily built BoundServiceHelper and sets
 * connectionListener as its listener. The first disconnect reported there posts timeoutRunnable on
 * the main-thread uiHandler after 2000 ms, and delayPosted stops any repeat posting;
 * clearCallbacks removes that runnable and pendingRunnable. resetPairing sets unpairing, handles
 * the band's topic subscription, clears two database tables and the band preferences, resets a
 * Dafit connection and then clears the wearable.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.util2.CommonUtils
import app.sync2.unsubscribeTopic
import app.sync2.isNetworkConnected
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.callbacks.ClickHandler
import com.titan.smartworld.R
import app.adapters.TouchHandler
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.db.AppDatabase
import caldabex.reflex.manager.BoundServiceHelper
import base.BaseFragment
import app.dispatch.DafitCommunicationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.databinding.IconPairBinding
import app.callbacks.UnPairingRunnable
import app.camera2.ScreenObserver
import connection.ServiceStateListener as ConnectionListener
import app.dashboard.data.DecisionPrefs
import app.dashboard.data.ReflexPreferences
import app.livedata.DeviceConnectionLiveData
import app.core.model.DeviceModel

class UnPairingFragment : BaseFragment<IconPairBinding>() {
    /**
     * Set to true by resetPairing; nothing in this file sets it back to false.
     */
    var unpairing = false
    /**
     * Bound to the main looper, so runnables posted from listener callbacks always run on the UI
     * thread.
     */
    val uiHandler = Handler(Looper.getMainLooper())

    companion object
    {
        const val INITIAL_STATE= 0
    }
    /**
     * Set once by the first onDisconnected and never cleared here, so each fragment instance posts
     * the timeout at most once.
     */
    var delayPosted = false

    init {
        screenName = "unpair"
    }

    /**
     * NONE mode does no locking. The value is computed on first access and then cached, so if
     * context is null at that moment, null is kept for the fragment's whole life.
     */
    val viewModelLazy = lazy(LazyThreadSafetyMode.NONE){ context?.let {
        DeviceConnectionLiveData(
            it
        )
    } }

    /**
     * Built and cached the same way as viewModelLazy; getServiceHelper is its only reader here.
     */
    val helperLazy = lazy(LazyThreadSafetyMode.NONE){  context?.let {
        BoundServiceHelper(
            it
        )
    } }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The binding must be stored in viewBinding first, because requireBinding reads it.
        viewBinding = IconPairBinding.inflate(
            inflater,
            container,
            false
        )
        requireBinding().root.setOnTouchListener(
            TouchHandler.INSTANCE
        )

        // Throws if the manager singleton is missing, which aborts view creation.
        BluetoothCommManager.instance?.apply {
            setReconnect(true)
        } ?: throw NullPointerException("Communication manager is not initialized.")

        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        setupViews()
        (context as DashboardSummaryActivity)
    }

    override fun setupViews() {
        // A missing band or product code becomes "" before it is passed to the DeviceModel checks.
        val productCode = ReflexPreferences.reflexBand?.productCode ?: ""
        println(" Product Code $productCode")
        // Branches are tested in order and the first match wins. If none matches, leftIcon keeps
        // its layout image. If the fragment has no context, a null drawable is set.
        when {
            DeviceModel.isReflex3( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it,
                            R.drawable.ic_watch_reflex_3
                        )
                    }
                )
            }
            DeviceModel.isReflexBasic( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_2c
                        )
                    }
                )
            }
            DeviceModel.isReflexSlay( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_slay
                        )
                    }
                )
            }
            DeviceModel.isReflexCurv( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_curv
                        )
                    }
                )
            }
            DeviceModel.isTitanTalkS( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_curv
                        )
                    }
                )
            }
            DeviceModel.isReflexPlay( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_play
                        )
                    }
                )
            }
            DeviceModel.isReflexHello( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_hello
                        )
                    }
                )
            }
            DeviceModel.isReflexVibe( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_vybe
                        )
                    }
                )
            }
            DeviceModel.isReflexVox2( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_vox2
                        )
                    }
                )
            }
            DeviceModel.isReflexPlayPlus( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_reflex_play_plus
                        )
                    }
                )
            }

            DeviceModel.isTitanSmartTalk( productCode) -> {
                requireBinding().leftIcon.setImageDrawable(
                    context?.let {
                        ContextCompat.getDrawable(
                            it, R.drawable.ic_watch_smart_talk
                        )
                    }
                )
            }
        }
        // Both calls return the same cached helper. bindViewModel runs and the listener is set
        // only when the helper exists.
        getServiceHelper()?.let { bindViewModel(it) }
        getServiceHelper()?.listener = connectionListener



        // Passes this fragment and code 19 to ClickHandler.
        requireBinding().rightIcon.setOnClickListener(ClickHandler(this, 19))
    }

    /**
     * Sets unpairing before any state is cleared. The band's product code is read before
     * reflexBand is nulled further down.
     */
    fun resetPairing() {
        unpairing = true
        ReflexPreferences.run {
            // A Reflex 3 band gets "_V1" appended to form the topic name, e.g. "ABC" becomes
            // "ABC_V1". Other bands use the code as it is.
            val productCode = if (DeviceModel.isReflex3(reflexBand?.productCode.orEmpty())) {
                reflexBand?.productCode + "_V1"
            } else {
                reflexBand?.productCode.orEmpty()
            }

            // When online, the topic is dropped at once. When offline, a non-blank name is queued
            // with the value false.
            if (isNetworkConnected(context)) {
                unsubscribeTopic(productCode)
            } else {
                if (!productCode.trim().isBlank()) {
                    val unsubScribeTopicMap = pendingTopicsToUnsubscribe
                    unsubScribeTopicMap[productCode] = false
                    // The map is written back through the property so the updated entry replaces
                    // the stored one.
                    pendingTopicsToUnsubscribe = unsubScribeTopicMap
                }
            }
            // Runs in a new scope that is not tied to the fragment, so the deletes carry on after
            // the fragment is gone and run alongside the rest of this method.
            CoroutineScope(Dispatchers.IO).launch {

                AppDatabase.getInstance().musicDao().deleteAll()
                AppDatabase.getInstance().bannerDaoAccess().clearTasks()

            }

            // clearing reflex band details
            reflexBand = null
            setDafitLastBindingTime(0L)

            (BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized."))
                .classicWearable?.let {

                // Only a DafitCommunicationManager is reset; any other type is left as it is.
                when (val comm = it.communicationManager) {
                    is DafitCommunicationManager -> {
                        comm.device = null
                        comm.deviceAddress = ""
                        comm.connectionState.set(2)
                    }
                }


            }
            reflexOtaData = null
            DecisionPrefs.bandSetUpDone = false
            DecisionPrefs.settingsSyncedToBand = false
            DecisionPrefs.bandInfoRetrieved = false
            DecisionPrefs.timeSet = false
            // Putting null for a key removes it on commit. apply() writes the change
            // asynchronously.
            DecisionPrefs.prefs
                .edit().putString(
                    "pref_products_list_retrieved_in_version",
                    null
                )
                .apply()

            (BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")).initialized = true

            setBatteryStatus(0)


            // Runs only if both the helper and its service are present.
            getServiceHelper()?.service?.apply {
                ready = false
            }

            deviceModel = null
            setHardwareVersion(null)
            firmwareVersion = null
            (BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")).clearWearable()
        }
    }


    fun getServiceHelper(): BoundServiceHelper? {
        return helperLazy.value
    }

    /**
     * Detaches the same observer instance that addObservers registered.
     */
    override fun removeObservers() {
        viewModelLazy.value?.removeObserver(observer)
    }


    override fun addObservers() {
        // Registers the observer with this fragment as lifecycle owner, so LiveData stops
        // delivering once the fragment is destroyed. Nothing is registered if the lazy value is
        // null.
        viewModelLazy.value?.observe(this, observer)
    }

    /**
     * Passes this fragment and code 20 to ScreenObserver. Created during construction, so it
     * exists before any lifecycle callback uses it.
     */
    val observer = ScreenObserver(this, 20)


    override fun clearCallbacks() {
        // Removes every pending post of each runnable instance from uiHandler.
        uiHandler.removeCallbacks(timeoutRunnable)
        uiHandler.removeCallbacks(pendingRunnable)
    }

    /**
     * Nothing in this file posts pendingRunnable; clearCallbacks only removes it.
     */
    val pendingRunnable = UnPairingRunnable(this, 1)

    val timeoutRunnable = UnPairingRunnable(this, 0)

    /**
     * onConnected does nothing; only disconnection is acted on.
     */
    val connectionListener = object : ConnectionListener{
        override fun onConnected() {

        }

        override fun onDisconnected() {

            if (!delayPosted) {
                delayPosted = true
                uiHandler.postDelayed(timeoutRunnable, 2000)
            }
        }

    }

}
