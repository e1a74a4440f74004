package caldabex.reflex.fragment

import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.adapters.MyHealthAdapter
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.HomeClickListener
import app.callbacks.HomeFragmentListener
import app.callbacks.HomeObserver
import app.callbacks.toBeSubmitTasks
import app.dashboard.data.DashboardDataStore
import app.databinding.DailyOptimizerGoalsBinding
import app.datasave.ApiClient
import app.fitness.DashboardMyHealth
import app.fitness.HealthTileList
import app.livedata.BandStateLiveData
import app.livedata.DeviceConnectionLiveData
import app.livedata.SyncStateLiveData
import app.media.WeatherCallback
import app.media.WeatherFetcher
import app.reflex.ota.OtaResponseObserver
import app.settings.BluetoothOffDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.sync2.PlayerControls
import app.viewmodel.ConfigurationViewModel
import app.viewmodel.PointsViewModel
import app.viewmodel.ReviewViewModel
import app.viewmodel.TasksApiViewModel
import app.viewmodel.WeatherViewModel
import app.sync2.LiveDataObserver
import base.BaseFragment
import caldabex.reflex.manager.BoundServiceHelper
import caldabex.reflex.viewmodel.HomeViewModel
import com.titan.smartworld.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The dashboard's home tab (the start destination of the dashboard graph): today's goals, the
 * health cards, today's tasks and points, the band's connection and sync state, the music card
 * and the review prompt. The work is done by its callbacks (HomeObserver by action code,
 * HomeClickListener by click id, HomeFragmentListener); this class keeps their state and hands
 * them the live data they watch.
 */
class HomeFragment : BaseFragment<DailyOptimizerGoalsBinding>() {

    companion object {
        const val REQUEST_CODE_DEFAULT = 0

        @JvmStatic
        fun getBinding(fragment: HomeFragment): DailyOptimizerGoalsBinding = fragment.binding
    }

    val viewModel: HomeViewModel by viewModels()
    val syncViewModel: TasksApiViewModel by viewModels()
    val pointsViewModel: PointsViewModel by viewModels()
    val reviewViewModel: ReviewViewModel by viewModels()
    val configurationViewModel: ConfigurationViewModel by viewModels()
    val weatherViewModel: WeatherViewModel by viewModels()

    @JvmField
    val handler = Handler(Looper.getMainLooper())
    val scope = CoroutineScope(Dispatchers.Main)
    /** Sends the fetched weather to the band (the weather result observer hands it on here). */
    val weatherHelper = app.media.WeatherSender()
    @JvmField
    val coroutineScope = CoroutineScope(Dispatchers.IO)

    /** The tiles the user picked, in their order; null until the tile store emits. */
    @JvmField
    var taskList: HealthTileList? = null

    /** Today's value for each picked tile, at most one per health type. */
    @JvmField
    val taskItems = ArrayList<DashboardMyHealth>()

    /** The "syncing, please wait" countdown that runs while the band syncs. */
    @JvmField
    var communicationManager: CountDownTimer? = null

    /** Consecutive HTTP 500 answers to today's tasks request. */
    @JvmField
    var taskRetryCount = 0

    /** Refreshes of the points that found them unchanged. */
    @JvmField
    var version = 0

    @JvmField
    var playerControlsListener: PermissionDialog? = null

    @JvmField
    var webBluetoothOff: BluetoothOffDialog? = null

    private var tasksAdapter: MyHealthAdapter? = null
    private var locationProvider: WeatherFetcher? = null
    val serviceHelper: BoundServiceHelper? by lazy { context?.let { BoundServiceHelper(it) } }

    /** My Health edit screen; a result with DATA_CHANGED reloads the tiles. */
    val myHealthLauncher: ActivityResultLauncher<android.content.Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), HomeFragmentListener(this))

    /** The disconnect confirmation: OK disconnects the band, cancel closes the dialog. */
    val dialogActionListener: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
            (BluetoothCommManager.instance
                ?: throw NullPointerException("Communication manager is not initialized.")).disconnect(false)
            playerControlsListener?.dismiss()
        }

        override fun onCancel() {
            playerControlsListener?.dismiss()
        }
    }

    /** Today's tasks request, retried by HomeObserver after a server error. */
    @JvmField
    val syncRunnable = Runnable { syncViewModel.getTasks().observe(viewLifecycleOwner, HomeObserver(this, 13)) }

    /** Sends today's finished tasks, or schedules the next points fetch when none are due. */
    @JvmField
    val serviceRunnable = Runnable { scope.launch { toBeSubmitTasks() } }

    @JvmField
    val fetchPointsRunnable = Runnable { fetchDailyPoints(false) }

    /** The one-minute refresh of the points while they stay unchanged. */
    @JvmField
    val reviewRunnable = Runnable { fetchDailyPoints(true) }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_home, container, false)
        return binding.root
    }

    override fun setupViews() {
        binding.goalsList.layoutManager = LinearLayoutManager(context, RecyclerView.HORIZONTAL, false)
        context?.let {
            tasksAdapter = MyHealthAdapter(it, taskItems)
            binding.goalsList.adapter = tasksAdapter
        }
        binding.scoreText.setOnClickListener(HomeClickListener(this, 0))
        binding.avatarImage.setOnClickListener(HomeClickListener(this, 1))
        binding.musicForYou.setOnClickListener(HomeClickListener(this, 2))
        binding.musicForYouText.setOnClickListener(HomeClickListener(this, 3))
        binding.musicPlayIcon.setOnClickListener(HomeClickListener(this, 4))
        binding.nextButton.setOnClickListener(HomeClickListener(this, 4))
        binding.playButton.setOnClickListener(HomeClickListener(this, 5))
        binding.trophyIcon.setOnClickListener(HomeClickListener(this, 6))
        binding.swipeRefreshLayout.setOnRefreshListener(HomeFragmentListener(this))
    }

    override fun setupObservers() {
        val store = DashboardDataStore.getInstance()
        store.goalsSleepFlow.asLiveData().observe(viewLifecycleOwner, HomeObserver(this, 0))
        store.goalsStepsFlow.asLiveData().observe(viewLifecycleOwner, HomeObserver(this, 1))
        store.goalsMultiSportFlow.asLiveData().observe(viewLifecycleOwner, HomeObserver(this, 2))
        viewModel.summaryData.observe(viewLifecycleOwner, HomeObserver(this, 8))
        context?.let {
            BandStateLiveData(it).observe(viewLifecycleOwner, HomeObserver(this, 4))
            DeviceConnectionLiveData(it).observe(viewLifecycleOwner, HomeObserver(this, 5))
            SyncStateLiveData(it).observe(viewLifecycleOwner, HomeObserver(this, 6))
        }
        serviceHelper?.let { lifecycle.addObserver(it) }
        pointsViewModel.jsonResult.fetch(ApiClient.sessionApiService.getBadges())
            .observe(viewLifecycleOwner, HomeObserver(this, 7))
        reviewViewModel.getReview().observe(viewLifecycleOwner, HomeObserver(this, 9))
        configurationViewModel.getConfigurations(appVersionCode()).observe(viewLifecycleOwner, HomeObserver(this, 10))
        handler.post(syncRunnable)
        fetchDailyPoints(false)
        updateConnectionIcon()
    }

    override fun clearObservers() {
        handler.removeCallbacks(syncRunnable)
        handler.removeCallbacks(serviceRunnable)
        handler.removeCallbacks(fetchPointsRunnable)
        handler.removeCallbacks(reviewRunnable)
        communicationManager?.cancel()
        communicationManager = null
    }

    /** "1.0.8" is sent as 10008: each part padded to two digits. */
    private fun appVersionCode(): Int =
        "1.0.8".split(".").fold("") { acc, part -> acc + String.format("%02d", part.toIntOrNull()) }.toInt()

    fun getTasksAdapter(): RecyclerView.Adapter<*>? = tasksAdapter


    fun getBoundServiceHelper(): BoundServiceHelper? = serviceHelper

    fun binding(): DailyOptimizerGoalsBinding = binding

    fun getViewBinding(): DailyOptimizerGoalsBinding = binding

    fun playerControls(): PlayerControls =
        PlayerControls.instance ?: throw NullPointerException("Player controls is not initialized.")

    /** The phone's location, asked for once per screen when the band has synced. */
    fun getLocationProvider(): WeatherFetcher? {
        if (locationProvider == null) {
            val context = context ?: return null
            locationProvider = WeatherFetcher(context, this, object : WeatherCallback {
                override fun onLocationRequesting() {}
                // The weather at the phone's place; the home weather observer sends it to the band.
                override fun onWeatherReady(cityName: String?, coords: kotlin.Pair<Double, Double>) {
                    weatherViewModel.fetchWeather(coords.first, coords.second)
                        .observe(viewLifecycleOwner, LiveDataObserver(coords, this@HomeFragment, 11))
                }
                override fun onPermissionDenied() {}
            })
        }
        return locationProvider
    }

    /** The band's state under the avatar: connected, or the last sync. */
    fun updateConnectionIcon() {
        val manager = BluetoothCommManager.instance ?: return
        binding.avatarImage.setImageResource(
            if (manager.isDeviceConnected) R.drawable.ic_band_connected else R.drawable.ic_band_disconnected
        )
    }

    /**
     * The default tiles: one card for each health type whose flag is set, in the order given,
     * stored as the picked tiles (the store's flow then shows them).
     */
    fun buildMetricItems(
        sleep: Boolean, spo2: Boolean, heartRate: Boolean, stress: Boolean,
        temperature: Boolean, multiSport: Boolean, bloodPressure: Boolean
    ) {
        val flags = listOf(
            DashboardMyHealth.HealthType.SLEEP to sleep, DashboardMyHealth.HealthType.SPO2 to spo2,
            DashboardMyHealth.HealthType.HR to heartRate, DashboardMyHealth.HealthType.STRESS to stress,
            DashboardMyHealth.HealthType.TEMPERATURE to temperature,
            DashboardMyHealth.HealthType.MULTISPORT to multiSport, DashboardMyHealth.HealthType.BP to bloodPressure
        )
        val tiles = flags.filter { it.second }.mapIndexed { order, (type, _) ->
            HealthTileList.HealthTile.newBuilder().setHealthType(type).setName(type.name)
                .setHealthCardOrder(order).setIsSelected(true).build()
        }
        val list = HealthTileList.newBuilder().build()
        HealthTileList.setTiles(list, tiles)
        coroutineScope.launch { DashboardDataStore.getInstance().updateSelectedTiles(list) }
    }

    /** The cards' values: the sleep card's (the model's health data), then each other card's store. */
    private val cardData by lazy {
        val store = DashboardDataStore.getInstance()
        listOf(viewModel.healthData) + listOf(
            store.hrFlow, store.spo2Flow, store.stressFlow, store.temperatureFlow,
            store.multisportFlow, store.bpFlow, store.cycleFlow
        ).map { it.asLiveData() }
    }

    /**
     * Today's values for the picked tiles; HomeObserver keeps one per tile. A card whose tile is
     * gone from the list leaves first (HomeObserver only adds and replaces).
     */
    fun observeHealthData() {
        val picked = taskList?.tilesList.orEmpty().map { it.healthType }
        if (taskItems.removeAll { it.healthType !in picked }) tasksAdapter?.notifyDataSetChanged()
        for (data in cardData) {
            data.removeObservers(viewLifecycleOwner)
            data.observe(viewLifecycleOwner, HomeObserver(this, 3))
        }
    }

    /** Asks the server whether a review is due; its answer opens the in-app review. */
    fun observeReviewEligibility() {
        reviewViewModel.postReview().observe(viewLifecycleOwner, HomeObserver(this, 12))
    }

    /**
     * Today's points; with refresh, unchanged points are fetched again a minute later. A save that
     * ends after the screen's view is gone fetches none.
     */
    fun fetchDailyPoints(refresh: Boolean) {
        val owner = viewLifecycleOwnerLiveData.value ?: return
        pointsViewModel.dailyPointsResult.fetch(ApiClient.sessionApiService.getDailyPoints())
            .observe(owner, OtaResponseObserver(this, refresh, 2))
    }

    /** Pull to refresh's other path: the screen's data asked for again. */
    fun reloadData() {
        handler.removeCallbacks(syncRunnable)
        handler.post(syncRunnable)
        fetchDailyPoints(false)
    }
}
