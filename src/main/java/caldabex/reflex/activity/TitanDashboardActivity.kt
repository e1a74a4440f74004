/*
 * Hosts the dashboard screen: it inflates the layout, ties the bottom navigation to the nav host,
 * and keeps BluetoothCommManager set to reconnect. Binding to the reflex service is retried on a
 * main-thread handler every 500 ms until the helper holds a service, and the queued retry is
 * removed before the activity is destroyed. A picked image from EasyImage becomes a crop request
 * whose options depend on the saved band's product code. The crop result and the camera and
 * storage permission results go to TitanDashboardResultCallback instances registered when the
 * activity is built. Each permission prompt and the error dialog is kept in one field and replaced
 * rather than stacked, and on start a bundled watch-face zip is copied into internal storage once.
 */
package caldabex.reflex.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Telephony
import android.telecom.TelecomManager
import android.view.View
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.navigation.findNavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.setupWithNavController
import app.ui.BaseActivity2
import app.bluetooth.comm.BluetoothCommManager
import caldabex.reflex.callbacks.TitanCameraPermissionCallback
import caldabex.reflex.callbacks.TitanDashboardResultCallback
import caldabex.reflex.callbacks.TitanStoragePermissionCallback
import com.canhub.cropper.CropImageOptions
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import crop.CropOptionsFactory
import app.databinding.ParallaxHeaderBinding as ActivityTitanDashboardBinding
import dialogs.DashboardDialog
import app.settings.DateListener
import app.settings.MultiTypeDialog
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import caldabex.reflex.WatchFaceModel
import caldabex.reflex.manager.BoundServiceHelper
import app.logging.Logger2
import media.getTempCustomWatchFaceImageLocation
import app.core.model.DeviceModel
import app.sync.GetTimeCallbackSimple
import pl.aprilapps.easyphotopicker.DefaultCallback
import pl.aprilapps.easyphotopicker.EasyImage
import pl.aprilapps.easyphotopicker.MediaFile
import pl.aprilapps.easyphotopicker.MediaSource
import app.dashboard.data.ReflexPreferences
import sync.isTitanAppSelected
import app.sync2.settingsCategoryId
import app.viewmodel.LogUploadViewModel
import java.io.File
import java.io.FileOutputStream

class TitanDashboardActivity : BaseActivity2() {

    /**
     * Created on first access; onActivityResult passes each result through it so that picked
     * images reach the crop flow.
     */
    val easyImage by lazy { EasyImage.Builder(this).build() }
    /**
     * Lazy, but first used in onCreate when it is added as a lifecycle observer, so it exists
     * before startReflexService reads its service.
     */
    private val serviceHelperLazy by lazy { BoundServiceHelper(this) }
    val viewModel by viewModels<LogUploadViewModel>()

    var dashboardDialog: DashboardDialog? = null

    /** Set by MyCycleDialog; the calendar's picked date (cropLauncher's result) goes to it. */
    @JvmField
    var viewState: DateListener? = null

    /**
     * Holds the single error dialog; showWatchFaceErrorDialog dismisses the current one before it
     * assigns a new one.
     */
    var multiTypeDialog: MultiTypeDialog? = null

    /**
     * Assigned in onCreate; any read before that throws UninitializedPropertyAccessException.
     */
    lateinit var binding: ActivityTitanDashboardBinding
    /**
     * Tied to the main looper, so the delayed service retries run on the UI thread.
     */
    private val handler = Handler(Looper.getMainLooper())


    /**
     * Resolved on first access; the cast throws if the layout has no fragment with that id, so it
     * must not be read before setContentView in onCreate.
     */
    val navHostFragment by lazy {
        supportFragmentManager.findFragmentById(R.id.dashboard_activity_fragment) as NavHostFragment
    }
    /**
     * Registered in a field initializer because AndroidX requires registerForActivityResult to be
     * called before the activity reaches STARTED. Each launcher gets its own
     * TitanDashboardResultCallback built with a different number, 0 here.
     */
    var cropLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult(), TitanDashboardResultCallback(this, 0))
    /**
     * Launched from onActivityResult with the ImageCropActivity intent; its result goes to the
     * callback built with 1.
     */
    var cropResultLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(

        ActivityResultContracts.StartActivityForResult(),
        TitanDashboardResultCallback(this, 1)

    )

    /**
     * JvmField exposes it to Java as a public field; the permission result goes to the callback
     * built with 2.
     */
    @JvmField
    val cameraPermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), TitanDashboardResultCallback(this, 2))
    /**
     * Both buttons do nothing; showCameraPermissionPrompt uses it when neverAskAgain is true.
     */
    private val cameraPermissionCallback = CameraPermissionCallback()
    /**
     * Used when neverAskAgain is false. Only cancel acts: it asks for CAMERA again and hands the
     * outcome to TitanCameraPermissionCallback.
     */
    private val cameraDeniedCallback: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {
            GetTimeCallbackSimple.requestPermission(
                this@TitanDashboardActivity,
                Manifest.permission.CAMERA,
                TitanCameraPermissionCallback(this@TitanDashboardActivity)
            )

        }
    }
    /**
     * Same pattern as the camera launcher; its permission result goes to the callback built with
     * 3.
     */
    @JvmField
    val storagePermissionLauncher: ActivityResultLauncher<String> =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), TitanDashboardResultCallback(this, 3))
    /**
     * Both buttons do nothing; showStoragePermissionPrompt uses it when neverAskAgain is true.
     */
    private val storagePermissionCallback = StoragePermissionCallback()
    /**
     * Used when neverAskAgain is false. Cancel asks for READ_EXTERNAL_STORAGE again through
     * TitanStoragePermissionCallback; confirm does nothing.
     */
    private val storageDeniedCallback: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {

            GetTimeCallbackSimple.requestPermission(
                this@TitanDashboardActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                TitanStoragePermissionCallback(this@TitanDashboardActivity)
            )
        }
    }

    // retries binding to the reflex service until it is available
    private val serviceStarter = Runnable { startReflexService() }

    /**
     * Runs on every resume (BaseActivity2's hook). Resets the link state and turns on reconnect
     * before updating the icon, and throws if BluetoothCommManager.instance is null. Menu item 3
     * must exist. With no saved band the item's visibility is left as it was, and only the square
     * icon is set.
     */
    override fun onScreenResumed() {
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).stopped = false
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).setLinkState(false)
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).setReconnect(true)
        // With a saved band, item 3 is shown and gets the plain watch-face icon when the Titan app
        // is selected, otherwise the square one.
        if (ReflexPreferences.reflexBand != null) {
            binding.navBar.menu.getItem(3).isVisible = true
            if (isTitanAppSelected()) {
                binding.navBar.menu.getItem(3).setIcon(R.drawable.bottom_nav_watchface)
            } else {
                binding.navBar.menu.getItem(3).setIcon(R.drawable.bottom_nav_watchface_square)
            }
        } else {
            binding.navBar.menu.getItem(3).setIcon(R.drawable.bottom_nav_watchface_square)
        }
    }

    /**
     * At most one camera prompt is kept; each call replaces it, and onPause clears it.
     */
    var cameraPrompt: PermissionDialog? = null

    fun showCameraPermissionPrompt(neverAskAgain: Boolean) {
        val title = getString(R.string.title_camera_off_watch_face)
        val message = getString(R.string.camera_permission_message)

        // Dismissing first stops repeated calls from stacking dialogs over binding.container.
        cameraPrompt?.dismiss()
        cameraPrompt =
            PermissionDialog(this, binding.container).apply {
                // If neverAskAgain is true, neither button acts; if false, cancel asks for CAMERA
                // again.
                actionListener =
                    if (neverAskAgain) cameraPermissionCallback else cameraDeniedCallback
                setPermissionMessage(
                    title,
                    message,
                    neverAskAgain
                )
            }
        cameraPrompt?.show()
    }

    var storagePrompt: PermissionDialog? = null
    /**
     * Follows the camera prompt flow, using the storage callbacks and asking for
     * READ_EXTERNAL_STORAGE on cancel.
     */
    fun showStoragePermissionPrompt(neverAskAgain: Boolean) {
        val title = getString(R.string.please_grant_the_file_read_permission);
        val message = getString(R.string.please_grant_the_file_read_permission);

        storagePrompt?.dismiss()
        storagePrompt =
            PermissionDialog(this, binding.container).apply {
                actionListener =
                    if (neverAskAgain) storagePermissionCallback else storageDeniedCallback
                setPermissionMessage(
                    title,
                    message,
                    neverAskAgain
                )
            }
        storagePrompt?.show()
    }

    /**
     * Called from onCreate and by serviceStarter. With a bound service it asks the service to
     * request permissions and connect. Without one it schedules itself again in 500 ms, so it
     * keeps polling until the helper has a service.
     */
    fun startReflexService() {
        if (serviceHelperLazy.service != null) {
            serviceHelperLazy.service?.requestPermissionsAndConnect()
        } else {
            // Removing first keeps at most one retry queued: two calls within 500 ms still leave a
            // single pending run.
            handler.removeCallbacks(serviceStarter)
            handler.postDelayed(serviceStarter, 500)
        }
    }

    /**
     * Starts the tasks screen only when a band is saved; with none, the call does nothing.
     */
    fun openTasksActivity() {
        val settingsCategoryID = settingsCategoryId
        if (ReflexPreferences.reflexBand != null) {
            val intent = Intent(this@TitanDashboardActivity, TasksManagementActivity::class.java)
            intent.putExtra("extra", "tasks")
            startActivity(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityTitanDashboardBinding.inflate(layoutInflater)
        setContentView(binding.root)

        //set up bottom navigation menu

        val navController = findNavController(R.id.dashboard_activity_fragment)
        // Menu selections navigate the nav host, and the selected item follows navigation changes.
        binding.navBar.setupWithNavController(navController)
        // A null tint list makes the items draw their own drawable colors, including the
        // watch-face icons set in onScreenResumed.
        binding.navBar.itemIconTintList = null

        // The helper binds the service while this screen is resumed.
        lifecycle.addObserver(serviceHelperLazy)
        // Runs after the observer is added; if no service is bound yet, this starts the 500 ms
        // retry loop.
        startReflexService()

        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).setReconnect(true)
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).setLinkState(false)

        // Each lookup has its own try, so a failed SMS lookup still lets the dialer lookup run.
        // Errors are only printed.
        try {
            // Can be null when no default SMS app is set, and SharedPreferences.putString with
            // null removes the key.
            val defaultCallAppPackage = Telephony.Sms.getDefaultSmsPackage(this)
            ReflexPreferences.prefs.edit()
                .putString("pref_default_message_app_id", defaultCallAppPackage).apply()
            // apply updates the in-memory preferences at once and writes to disk in the
            // background.
            Logger2.log("Titan Dashboard DefaultMessageAppID:" + ReflexPreferences.defaultMessageAppId);
        } catch (e: Exception) {
            e.printStackTrace()
        }

        try {
            // A failed cast or lookup goes to the catch below, which leaves the stored value
            // unchanged.
            val telecomManager = getSystemService(Context.TELECOM_SERVICE) as TelecomManager
            val defaultCallAppPackage = telecomManager.defaultDialerPackage
            ReflexPreferences.prefs.edit()
                .putString("pref_default_call_app_id", defaultCallAppPackage).apply()
            Logger2.log("Titan Dashboard DefaultCallAppID:" + ReflexPreferences.defaultCallAppId);
            println("Titan Dashboard DefaultCallAppID:" + ReflexPreferences.defaultCallAppId)

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStart() {
        super.onStart()
        // Resolves to the DialCustom folder inside the app's internal files directory.
        val dialPath = filesDir.absolutePath + File.separator + "DialCustom"

        val file = File(dialPath)
        // Only the directory's existence is checked. A failed copy removes the directory, so a
        // later start copies again.
        if (!file.exists()) {
            file.mkdirs()
            try {
                // The asset is copied into DialCustom under the same file name; use closes both
                // streams even when an exception is thrown.
                assets.open("DialCustom_240x280_30.zip").use { inputStream ->
                    val bufferedStream = inputStream.buffered(DEFAULT_BUFFER_SIZE)
                    FileOutputStream(File("$dialPath" + File.separator + "DialCustom_240x280_30.zip")).use { fileWriter ->

                    val buffer = ByteArray(1024)
                    var read: Int
                    // read returns -1 at the end of the stream. Only the bytes actually read are
                    // written, because the last chunk can be short: a 2500-byte asset is written
                    // as 1024, 1024 and 452 bytes.
                    while (bufferedStream.read(buffer).also { read = it } != -1) {
                        fileWriter.write(buffer, 0, read)
                    }
                    fileWriter.flush()
                    fileWriter.close()
                    }
                    bufferedStream.close()
                }
            } catch (e: Exception) {
                // the directory is removed so the next start copies again
                e.printStackTrace()
                file.deleteRecursively()
            }
        }


    }

    /**
     * Opens the music screen with extra set to music; unlike openTasksActivity, it does not check
     * for a saved band.
     */
    fun openMusicActivity() {
        val intent = Intent(this@TitanDashboardActivity, MusicActivity::class.java)
        intent.putExtra("extra", "music")
        startActivity(intent)
    }

    /**
     * Hides the bottom navigation while the preview is shown; onBackPressed makes it visible
     * again.
     */
    fun openWatchFacePreview(model: WatchFaceModel, downloadUrl: String) {

        binding.bottomNavigationContainer.visibility = View.GONE

        val args = Bundle()
        args.putString("watch_face_download_url", downloadUrl)
        // putSerializable needs WatchFaceModel to implement Serializable, and both keys must match
        // what the preview destination reads.
        args.putSerializable("watch_face", model)

        navHostFragment.findNavController()
            .navigate(R.id.action_preview_fragment, args)
    }

    /**
     * Hands the result to EasyImage, which reports picked files or a picker error through the
     * callback below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        easyImage.handleActivityResult(
            requestCode,
            resultCode,
            data,
            this,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(imageFiles: Array<MediaFile>, source: MediaSource) {
                    // Only the first picked file is cropped; an empty list shows the error dialog
                    // instead.
                    if (imageFiles.isNotEmpty()) {
                        val intent =
                            Intent(this@TitanDashboardActivity, ImageCropActivity::class.java)
                        val bundle = Bundle()
                        val uri = Uri.fromFile(imageFiles[0].file)

                        var model: CropImageOptions? = null
                        // stays false for devices without crop options, which leaves the options out
                        var hasOptions = true
                        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", uri)

                        val device = ReflexPreferences.reflexBand

                        // Options are chosen by the saved band's product code, and the first
                        // matching branch wins. With no saved band, every comparison fails and the
                        // else branch leaves the options out, so the crop screen gets only the
                        // source URI.
                        if (device?.productCode == DeviceModel.REFLEX_CURV.getCode() || device?.productCode == DeviceModel.TITAN_TALK_S.getCode()) {

                            val context = applicationContext
                            if (context != null) {
                                model = CropOptionsFactory.createCropOptions(
                                    context,
                                    CropImageView.CropShape.RECTANGLE,
                                    6,
                                    7,
                                    240,
                                    280,
                                    Uri.fromFile(
                                        getTempCustomWatchFaceImageLocation(context)
                                    )
                                )
                            }
                        } else if (device?.productCode == DeviceModel.REFLEX_PLAY.getCode() || device?.productCode == DeviceModel.REFLEX_PLAY_PLUS.getCode() || device?.productCode == DeviceModel.TITAN_SMART_TALK.getCode()) {
                            // These product codes get an oval crop, built with 0, 0, 260 and 260.
                            val context = applicationContext
                            if (context != null) {
                                model = CropOptionsFactory.createCropOptions(
                                    context,
                                    CropImageView.CropShape.OVAL,
                                    0,
                                    0,
                                    260,
                                    260,
                                    Uri.fromFile(
                                        getTempCustomWatchFaceImageLocation(context)
                                    )
                                )
                            }
                        } else if (device?.productCode == DeviceModel.REFLEX_VIBE.getCode() || device?.productCode == DeviceModel.REFLEX_HELLO.getCode() || device?.productCode == DeviceModel.REFLEX_VOX2.getCode()) {
                            // Same rectangle options as the first branch; the output goes to the
                            // temporary custom watch-face image location.
                            val context = applicationContext
                            if (context != null) {
                                model = CropOptionsFactory.createCropOptions(
                                    context,
                                    CropImageView.CropShape.RECTANGLE,
                                    6,
                                    7,
                                    240,
                                    280,
                                    Uri.fromFile(
                                        getTempCustomWatchFaceImageLocation(context)
                                    )
                                )
                            }
                        } else if (device?.productCode == DeviceModel.REFLEX_PLAY.getCode()) {
                            val context = applicationContext
                            model = CropOptionsFactory.createCropOptions(
                                context,
                                CropImageView.CropShape.OVAL,
                                0,
                                0,
                                260,
                                260,
                                Uri.fromFile(
                                    getTempCustomWatchFaceImageLocation(applicationContext)
                                )
                            )
                        } else if (device?.productCode == DeviceModel.REFLEX_CURV.getCode()) {
                            val context = applicationContext
                            model = CropOptionsFactory.createCropOptions(
                                context,
                                CropImageView.CropShape.RECTANGLE,
                                6,
                                7,
                                240,
                                280,
                                Uri.fromFile(
                                    getTempCustomWatchFaceImageLocation(applicationContext)
                                )
                            )
                        } else {
                            hasOptions = false
                        }
                        // If applicationContext is null inside a matched branch, model stays null
                        // but is still stored under this key.
                        if (hasOptions) {
                            bundle.putParcelable(
                                "CROP_IMAGE_EXTRA_OPTIONS", model
                            )
                        }

                        // ImageCropActivity receives the source URI and the options nested in this
                        // one bundle extra.
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)

                        // The crop result arrives in the TitanDashboardResultCallback built with
                        // 1.
                        cropResultLauncher.launch(intent)
                    } else {
                        showWatchFaceErrorDialog(getString(R.string.something_went_wrong_error),
                            getString( R.string.ok))
                    }
                }

                // Picker errors are only printed and show no dialog, unlike an empty pick.
                override fun onImagePickerError(error: Throwable, source: MediaSource) {
                    println(error.message)

                }
            })
    }

    /**
     * Keeps a single error dialog: the previous one is dismissed before a new one is built, and no
     * action listener is attached.
     */
    private fun showWatchFaceErrorDialog(message: String, positiveAction: String) {
        multiTypeDialog?.dismissDialog()
        multiTypeDialog = MultiTypeDialog(
            this@TitanDashboardActivity,
            binding.container,
            1
        )
        multiTypeDialog?.apply {
            setTitle(this@TitanDashboardActivity.getString( R.string.alert))
            setMessage(message)
            actionListener = null
            setPositiveText(positiveAction)
            showDialog()
        }
    }

    /**
     * Calls super first, then restores the bottom navigation that openWatchFacePreview hides. It
     * also runs when back leaves a screen where the navigation was never hidden.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        binding.bottomNavigationContainer.visibility = View.VISIBLE

    }

    /**
     * Removes a queued retry so serviceStarter does not run, and reschedule itself, after the
     * activity is gone; the runnable holds a reference to the activity.
     */
    override fun onPreDestroy() {
        handler.removeCallbacks(serviceStarter)
        super.onPreDestroy()
    }

    /**
     * Both prompts are dismissed and cleared on pause, so the next show builds a new one.
     */
    override fun onPause() {
        super.onPause()
        storagePrompt?.dismiss()
        storagePrompt = null

        cameraPrompt?.dismiss()
        cameraPrompt = null
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }

}
