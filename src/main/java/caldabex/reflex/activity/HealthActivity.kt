/*
 * Hosts the health dashboard: a bottom bar lists the measurements the paired band supports, and
 * choosing an item moves the navigation host to that measurement's screen. onCreate builds the bar
 * from BluetoothCommManager options for the saved band's product code and MAC address, and the
 * select listener turns the picked item id back into a navigation action. The women's health item
 * can first open an onboarding activity, and its result decides whether to navigate. A second
 * result launcher passes a picked date to stateHolder, which must be set before that result comes
 * back.
 */
package caldabex.reflex.activity

import android.content.Intent
import android.os.Bundle
import android.util.Log
import androidx.activity.result.contract.ActivityResultContracts
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import com.titan.smartworld.R
import app.bluetooth.comm.BluetoothCommManager
import app.sync2.healthCategoryId
import app.sync2.runWhenShown
import app.databinding.HealthNavBinding as HealthDashboardBinding
import app.core.model.DeviceModel
import caldabex.reflex.Gender
import icons.CalendarIcons
import app.livedata.ResultStatusLiveData
import androidx.navigation.fragment.NavHostFragment as NavigationHelper
import app.model.IndexListener
import app.model.NavMenuItem
import app.camera2.ScreenObserver
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs
import app.settings.DateListener

class HealthActivity : BaseActivity<HealthDashboardBinding>() {

    /**
     * Must be assigned before resultLauncher delivers a result, or reading it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var stateHolder: DateListener

    private val navHost by lazy {
        supportFragmentManager.findFragmentById(R.id.health_fragment) as NavHostFragment
    }

    /**
     * Kept as a Lazy so that the first call to either registerListeners or unregisterListeners
     * creates the LiveData, and both then use the same instance.
     */
    private val healthDataLazy = lazy {
        ResultStatusLiveData()
    }

    private val healthObserver = ScreenObserver(this,6)

    override fun unregisterListeners() {
        try{
            // Any exception thrown while removing the observer is ignored.
            healthDataLazy.value.removeObserver(healthObserver)
        }catch (ex:Exception){}
    }

    override fun registerListeners() {
        healthDataLazy.value.observe(this, healthObserver)
    }

    fun getNavHostFragment() = navHost

    /**
     * These ids serve as the NavMenuItem ids, and onIndexChanged receives them, so the two must
     * stay in step; for example TEMPERATURE gives 5 both ways.
     */
    enum class HealthCategory(private val id: Int) {
        HEART_RATE(1),
        Stress(2),
        Spo2(3),
        MY_CYCLE(4),
        TEMPERATURE(5),
        BLOOD_PRESSURE(6);

        fun getId(): Int {
            return id;
        }
    }

    /**
     * The result code is set to healthCategoryId only when the extras hold is_from_on_boarding set
     * to true. A missing intent, missing extras or a false flag leave the result unchanged.
     */
    fun handleIntent(intent: Intent?) {
        if (intent != null) {
            val bun = intent.extras
            if (bun != null) {
                if (bun.containsKey("is_from_on_boarding")) {
                    if (bun.getBoolean("is_from_on_boarding")) {
                        setResult(healthCategoryId)
                    }
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = HealthDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // For bands that support the women's health feature, the graph is inflated again with
        // myCycleFragment as its start and then replaces the controller's graph.
        if (DeviceModel.isMyCycleSupportedFor(ReflexPreferences.reflexBand?.productCode)) {
            val inflater = getNavHostFragment().navController.navInflater
            val graph = inflater.inflate(R.navigation.health_nav_graph)
            graph.setStartDestination(R.id.myCycleFragment)
            getNavHostFragment().navController.graph = graph
        }
        // The bar's own width and height are passed to setItems, so they are read inside this
        // block.
        binding.navBar.runWhenShown {

            // Null band fields become empty strings before the options lookup.
            val health = BluetoothCommManager.getInstance().getOptions2(
                ReflexPreferences.reflexBand?.productCode ?: "",
                ReflexPreferences.reflexBand?.macAddress ?: ""
            ).health

            // The order of these checks sets the order on the bar. For example, a band reporting
            // only heartRate and temperature gives two items with ids 1 and 5.
            val list: MutableList<HealthCategory> = mutableListOf()
            if (health.heartRate) {
                list.add(HealthCategory.HEART_RATE)
            }
            if (health.bloodOxygen) {
                list.add(HealthCategory.Spo2)
            }
            if (health.temperature) {
                list.add(HealthCategory.TEMPERATURE)
            }
            if (health.bloodPressure) {
                list.add(HealthCategory.BLOOD_PRESSURE)
            }
            // Both the band flag and a saved gender of FEMALE are needed for this item.
            if (health.myCycle && SecurePrefs.userInfo.gender == Gender.FEMALE) {
                list.add(HealthCategory.MY_CYCLE)
            }
            val tempList: ArrayList<NavMenuItem> = ArrayList()

            for (a in list) {
                when (a) {
                    HealthCategory.HEART_RATE -> {
                        val item = NavMenuItem(
                            HealthCategory.HEART_RATE.getId(),
                            getString(R.string.heart_rate_capital),
                            getString(R.string.heart_rate_capital),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_heart_rate_primary),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_heart_rate_secondary),
                            true
                        )
                        tempList.add(item)
                    }

                    HealthCategory.Spo2 -> {
                        val item = NavMenuItem(
                            HealthCategory.Spo2.getId(),
                            getString(R.string.blood_o2),
                            getString(R.string.blood_o2),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_spo2_primary),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_spo2_secondary)
                        )
                        tempList.add(item)
                    }

                    HealthCategory.TEMPERATURE -> {
                        val item = NavMenuItem(
                            HealthCategory.TEMPERATURE.getId(),
                            getString(R.string.temperature),
                            getString(R.string.temperature),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_temperature_primary),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_temperature_secondary)

                        )
                        tempList.add(item)
                    }

                    HealthCategory.BLOOD_PRESSURE -> {
                        val item = NavMenuItem(
                            HealthCategory.BLOOD_PRESSURE.getId(),
                            getString(R.string.blood_pressure),
                            getString(R.string.blood_pressure),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_blood_pressure_primary),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_blood_pressure_secondary)
                        )
                        tempList.add(item)
                    }

                    // Unlike the other items, the last argument here comes from the same
                    // product-code support check used for the start destination.
                    HealthCategory.MY_CYCLE -> {
                        val item = NavMenuItem(
                            HealthCategory.MY_CYCLE.getId(),
                            getString(R.string.mycycle),
                            getString(R.string.mycycle),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_female_health_primary),
                            CalendarIcons.Loader.getDrawable(this, R.drawable.ic_female_health),
                            DeviceModel.isMyCycleSupportedFor(ReflexPreferences.reflexBand?.productCode)
                        )
                        tempList.add(item)
                    }

                    else -> {}
                }
            }
            Log.v("NavBottom", tempList.toString())
            binding.navBar.setItems(
                tempList,
                binding.navBar.width,
                binding.navBar.height
            )
        }

        // The listener property is already set by this point, because property initializers run
        // when the activity is constructed, before onCreate.
        binding.navBar.setNavSelectListener(navSelectListener)

        val intent = intent
        if (intent != null){
            handleIntent(intent)

        }
    }

    private val navSelectListener = object : IndexListener {
        override fun onIndexChanged(index: Int) {
            // An index of -1 is ignored. Every other value is compared with category ids, not with
            // its position on the bar.
            if (index != -1) {
                if (index == HealthCategory.HEART_RATE.getId()) {
                    NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_heartRateFragment, null, null);
                } else if (index == HealthCategory.Stress.getId()) {
                    if(BluetoothCommManager.getInstance().getOptions2(ReflexPreferences.reflexBand?.productCode ?: "", ReflexPreferences.reflexBand?.macAddress ?: "").health.stress){
                        NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_heartRateFragment, null, null);
                    }
                } else if (index == HealthCategory.Spo2.getId()) {
                    NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_spo2Fragment, null, null);
                } else if (index == HealthCategory.TEMPERATURE.getId()) {
                    NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_temperatureFragment, null, null);
                } else if (index == HealthCategory.BLOOD_PRESSURE.getId()) {
                    NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_bloodPressureFragment, null, null);
                } else if (index == HealthCategory.MY_CYCLE.getId()) {
                    // Onboarding comes first when no cycle data has been set up
                    if (SecurePrefs.womenHealth == null) {
                        val intent1 = Intent(this@HealthActivity, WomenHealthOnboardActivity::class.java)
                        onboardingLauncher.launch(intent1)
                    } else {
                        NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_myCycleFragment, null, null);
                    }

                }
            }
        }

    }
    fun openCamera() {
        val intent = Intent(this, CameraActivity::class.java)
        startActivity(intent)
    }

    /**
     * Registered as a property initializer, so it exists before the activity starts, which
     * registerForActivityResult requires. A cancelled onboarding leaves the current screen in
     * place.
     */
    private val onboardingLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        if (it.resultCode == RESULT_OK) {
            NavigationHelper.findNavController(getNavHostFragment()).navigate(R.id.action_myCycleFragment, null, null);
        }
    }

    val resultLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
        // The cycle dialog's calendar: OK with a date hands the first one, at start of day, to the
        // dialog's listener (stateHolder), as the titan dashboard's launcher does.
        val selectedDates = it.data?.getSerializableExtra("SELECTED_DATE") as? ArrayList<*>
        // For example, a list holding two dates gives the first one. A missing extra, an empty
        // list or a first element that is not a Date gives null, and nothing is passed on.
        val first = selectedDates?.firstOrNull() as? java.util.Date
        if (it.resultCode == RESULT_OK && first != null) {
            stateHolder.onDateSet(app.util2.CommonUtils.startOfDay(first))
        }
    }

    /**
     * Back closes the activity straight away and does not call super, so screens on the navigation
     * back stack are not popped one by one.
     */
    override fun onBackPressed() {
        finish();
    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // An activity that is already running gets the same extras check as a newly created one.
        handleIntent(intent)
    }

    companion object{
        const val DEFAULT_FLAG = 0x00
    }
}
