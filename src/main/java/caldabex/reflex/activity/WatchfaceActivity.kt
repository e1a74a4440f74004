/*
 * Hosts the watch-face screens in a navigation graph, copies a bundled face archive into app
 * storage on first start, shows camera and storage permission dialogs, and sends a picked photo on
 * to ImageCropActivity with crop settings chosen by the connected band's product code. Control
 * runs from the permission launchers into WatchfaceResultCallback, then from the picker through
 * onActivityResult and onMediaFilesPicked, which builds the crop intent, to cropLauncher, which
 * again hands its result to WatchfaceResultCallback. The two dialog fields are shared state: each
 * show method replaces its dialog and clearDialogs dismisses and nulls both. The navigation host
 * can only be found after onCreate has set the content view.
 */
package caldabex.reflex.activity

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import pl.aprilapps.easyphotopicker.DefaultCallback
import androidx.activity.result.ActivityResult
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import caldabex.reflex.callbacks.WatchfaceCameraPermissionCallback
import caldabex.reflex.callbacks.WatchfaceStoragePermissionCallback
import caldabex.reflex.callbacks.WatchfaceResultCallback
import com.canhub.cropper.CropImageView
import com.titan.smartworld.R
import crop.CropOptionsFactory
import app.databinding.RootLayoutBinding
import pl.aprilapps.easyphotopicker.EasyImage as ComponentHolder
import pl.aprilapps.easyphotopicker.MediaFile as ImageFile
import pl.aprilapps.easyphotopicker.MediaSource as ImageSource
import app.media.WatchFaceFileHelperKt.getTempWatchfaceFile
import app.core.model.DeviceModel as DeviceType
import app.dashboard.data.ReflexPreferences
import app.settings.PermissionDialog
import app.settings.SettingsCallback
import app.sync.GetTimeCallbackSimple
import java.io.BufferedInputStream
import java.io.File
import java.io.FileOutputStream
import com.canhub.cropper.CropImageContract
import androidx.activity.result.contract.ActivityResultContracts

class WatchfaceActivity : BaseActivity<RootLayoutBinding>() {
    /**
     * The lookup is lazy because the fragment exists only once the layout is set in onCreate;
     * reading it earlier finds no fragment, and the cast then fails.
     */
    val navHostFragmentLazy = lazy {
        supportFragmentManager.findFragmentById(R.id.watch_faces_fragment) as NavHostFragment
    }

    /**
     * Reading this also resolves navHostFragmentLazy, because the graph is inflated with that
     * host's controller.
     */
    private val navGraphLazy = lazy {
        val inflater = navHostFragmentLazy.value.navController.navInflater
        inflater.inflate(R.navigation.watch_faces_nav_graph)
    }

    /**
     * The picker is built on first use of imagePicker and stays bound to this activity.
     */
    private val imagePickerLazy: Lazy<ComponentHolder> = lazy {
        ComponentHolder.Builder(this).build()
    }

    val imagePicker: ComponentHolder
        get() = imagePickerLazy.value

    /**
     * At most one dialog of each kind is kept; the show methods dismiss any previous one before
     * storing the new one.
     */
    var cameraPermissionBar: PermissionDialog? = null
    var storagePermissionBar: PermissionDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The graph is assigned only after setContentView, because the host fragment is looked up
        // in the layout inflated here.
        binding = androidx.databinding.DataBindingUtil.inflate(layoutInflater, R.layout.activity_watchface, null, false)
        setContentView(binding.root)
        navHostFragmentLazy.value.navController.graph = navGraphLazy.value
    }

    /** Opens a face's preview in this screen, with the face and its download address as the preview's arguments. */
    fun openWatchFacePreview(model: caldabex.reflex.WatchFaceModel, downloadUrl: String) {
        val args = Bundle()
        args.putString("watch_face_download_url", downloadUrl)
        // putSerializable requires WatchFaceModel to be Serializable for it to travel in the
        // arguments.
        args.putSerializable("watch_face", model)
        navHostFragmentLazy.value.navController.navigate(R.id.action_preview_fragment, args)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs on every return to the foreground, but the copy happens only while the
        // DialCustom directory is absent. After one successful run it is skipped.
        val destFile: File
        val filePath =
            filesDir.absolutePath + File.separator + "DialCustom"
        destFile = File(filePath)
        if (!destFile.exists()) {
            destFile.mkdirs()
            try {
                // The asset is streamed through an 8 KiB buffered stream into a file of the same
                // name inside the new directory.
                assets.open("DialCustom_240x280_30.zip").use { openStream ->
                    val bufferedInputStream =
                        BufferedInputStream(openStream, 8 * 1024)
                    FileOutputStream(File(filePath + File.separator + "DialCustom_240x280_30.zip")).use { fileOutputStream ->
                    val buffer = ByteArray(1024)
                    var count: Int
                    // read returns -1 at the end, and count holds how many bytes were filled. For
                    // example, a final read of 300 bytes writes only buffer[0 until 300], not the
                    // stale tail.
                    while (bufferedInputStream.read(buffer).also { count = it } != -1) {
                        fileOutputStream.write(buffer, 0, count)
                    }
                    fileOutputStream.flush()
                    }
                    return@use bufferedInputStream.close()
                }
            } catch (e: Exception) {
                // On any failure the whole directory is deleted, so the exists check is false
                // again and the next onStart retries the copy.
                destFile.deleteRecursively()
            }
        }
    }


    /**
     * Dismisses whichever dialogs are showing and nulls both fields, so the next show call starts
     * from nothing.
     */
    override fun clearDialogs() {
        if (storagePermissionBar != null) {
            storagePermissionBar!!.dismiss()
        }
        storagePermissionBar = null
        if (cameraPermissionBar != null) {
            cameraPermissionBar!!.dismiss()
        }
        cameraPermissionBar = null
    }


    /**
     * The flag chooses both the listener and the dialog's mode. With true it uses
     * cameraDismissListener, whose callbacks do nothing. With false it uses
     * cameraPermissionListener, whose onCancel requests CAMERA.
     */
    fun showCameraPermissionMessage(showPermissionMessage: Boolean) {
        val title: String = getString(R.string.title_camera_off_watch_face)
        val message: String = getString(R.string.camera_permission_message)

        if (cameraPermissionBar != null) {
            cameraPermissionBar!!.dismiss()
        }

        cameraPermissionBar =
            PermissionDialog(this, binding.container)

        cameraPermissionBar?.actionListener =
            if (showPermissionMessage) cameraDismissListener else cameraPermissionListener
        cameraPermissionBar?.setPermissionMessage(title, message, showPermissionMessage)
        cameraPermissionBar?.show()
    }

    fun showStoragePermissionMessage(showPermissionMessage: Boolean) {
        // With the flag false the title is the same string as the message; with true it is the
        // storage string.
        val title: String = if (showPermissionMessage) {
            getString(R.string.storage)
        } else {
            getString(R.string.please_grant_the_file_read_permission)
        }

        val message: String = getString(R.string.please_grant_the_file_read_permission)

        if (storagePermissionBar != null) {
            storagePermissionBar!!.dismiss()
        }

        storagePermissionBar =
            PermissionDialog(this, binding.container)

        storagePermissionBar?.actionListener =
            if (showPermissionMessage) storageDismissListener else storagePermissionListener
        storagePermissionBar?.setPermissionMessage(title, message, showPermissionMessage)
        storagePermissionBar?.show()
    }


    /**
     * Every activity result is forwarded to the picker, which reports through the callback below.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        imagePicker.handleActivityResult(requestCode, resultCode, data, this,
            object : DefaultCallback() {
                override fun onMediaFilesPicked(
                    imageFiles: Array<ImageFile>, imageSource: ImageSource
                ) {
                    // Handle the picked images here.
                    if (imageFiles.isNotEmpty()) {
                        // Only the first picked file is used, and its file URI is passed as the
                        // crop source.
                        val intent =
                            Intent(this@WatchfaceActivity, ImageCropActivity::class.java)
                        val bundle = Bundle()
                        bundle.putParcelable(
                            "CROP_IMAGE_EXTRA_SOURCE",
                            Uri.fromFile(imageFiles[0].file)
                        )

                        // If no band is stored, every comparison is made against null. When no
                        // branch matches, the bundle carries the source but no
                        // CROP_IMAGE_EXTRA_OPTIONS.
                        val band = ReflexPreferences.reflexBand
                        // The first matching branch wins. REFLEX_PLAY_PLUS, REFLEX_PLAY and the
                        // two TITAN talk codes get an oval crop with 0, 0, 260, 260. REFLEX_CURV,
                        // VIBE, HELLO and VOX2 get a rectangle with 6, 7, 240, 280. Every branch
                        // targets the same temp watch-face file.
                        when {
                            band?.productCode == DeviceType.REFLEX_PLAY_PLUS.getCode() -> {
                                bundle.putParcelable(
                                    "CROP_IMAGE_EXTRA_OPTIONS",
                                    CropOptionsFactory.createOptions(
                                        applicationContext,
                                        CropImageView.CropShape.OVAL, 0, 0, 260, 260,
                                        Uri.fromFile(getTempWatchfaceFile(applicationContext))
                                    )
                                )
                            }
                            band?.productCode == DeviceType.REFLEX_PLAY.getCode() -> {
                                bundle.putParcelable(
                                    "CROP_IMAGE_EXTRA_OPTIONS",
                                    CropOptionsFactory.createOptions(
                                        applicationContext,
                                        CropImageView.CropShape.OVAL, 0, 0, 260, 260,
                                        Uri.fromFile(getTempWatchfaceFile(applicationContext))
                                    )
                                )
                            }

                            band?.productCode == DeviceType.REFLEX_CURV.getCode() || band?.productCode ==
                                DeviceType.REFLEX_VIBE.getCode() || band?.productCode == DeviceType.REFLEX_HELLO.getCode() || band?.productCode ==
                                DeviceType.REFLEX_VOX2.getCode() -> {
                                bundle.putParcelable(
                                    "CROP_IMAGE_EXTRA_OPTIONS",
                                    CropOptionsFactory.createOptions(
                                        applicationContext,
                                        CropImageView.CropShape.RECTANGLE, 6, 7, 240, 280,
                                        Uri.fromFile(getTempWatchfaceFile(applicationContext))
                                    )
                                )
                            }

                            band?.productCode == DeviceType.TITAN_SMART_TALK.getCode() || band?.productCode ==
                                DeviceType.TITAN_TALK_S.getCode() -> {
                                bundle.putParcelable(
                                    "CROP_IMAGE_EXTRA_OPTIONS",
                                    CropOptionsFactory.createOptions(
                                        applicationContext,
                                        CropImageView.CropShape.OVAL, 0, 0, 260, 260,
                                        Uri.fromFile(getTempWatchfaceFile(applicationContext))
                                    )
                                )
                            }
                        }
                        // The source and options travel nested inside one bundle under
                        // CROP_IMAGE_EXTRA_BUNDLE, and the crop outcome returns through
                        // cropLauncher.
                        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
                        cropLauncher.launch(intent)
                    } else {
                        // An empty pick shows the generic error message instead of starting a
                        // crop.
                        showMessage(binding.container, null, getString(R.string.something_went_wrong_error))
                    }
                }

                // Picker errors are only printed to standard output; no message reaches the
                // screen.
                override fun onImagePickerError(throwable: Throwable, imageSource: ImageSource) {
                    // Handle the error here.
                    println(throwable.message)
                }
            })
    }

    /**
     * Launchers are registered in property initializers, so registration happens during
     * construction, before the activity starts, as registerForActivityResult requires.
     */
    private val cameraLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result != null) {
                try {
                    val picturePath = result.uriContent
                    // A null uriContent throws at the non-null assertion, and the catch then
                    // leaves the stored temp path unchanged.
                    val photoPath = File(picturePath!!.path).absolutePath
                    ReflexPreferences.setTempWatchfacePath(photoPath)
                } catch (e: Exception) {
                }
            }
        }

    /**
     * Used when the dialog is only informational; both buttons do nothing beyond what
     * PermissionDialog itself does.
     */
    class DismissListener : SettingsCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {
        }
    }

    private val cameraDismissListener = DismissListener()

    private val cameraPermissionListener = object : SettingsCallback {
        override fun onConfirm() {
        }

        // The permission request is tied to onCancel, not onConfirm, and its outcome goes to
        // WatchfaceCameraPermissionCallback.
        override fun onCancel() {
            GetTimeCallbackSimple.requestPermission(
                this@WatchfaceActivity,
                Manifest.permission.CAMERA,
                WatchfaceCameraPermissionCallback(this@WatchfaceActivity)
            )
        }
    }

    private val storageLauncher =
        registerForActivityResult(CropImageContract()) { result ->
            if (result != null) {
                try {
                    val picturePath = result.uriContent
                    // Same steps as cameraLauncher: the cropped file's absolute path is saved as
                    // the temp watch-face path.
                    val photoPath = File(picturePath!!.path).absolutePath
                    ReflexPreferences.setTempWatchfacePath(photoPath)

                } catch (e: Exception) {
                }
            }
        }

    class StorageDismissListener : SettingsCallback {
        override fun onConfirm() {
        }

        override fun onCancel() {
        }
    }

    private val storageDismissListener = StorageDismissListener()

    private val storagePermissionListener = object : SettingsCallback {
        override fun onConfirm() {
        }

        // As with the camera listener, onCancel starts the READ_EXTERNAL_STORAGE request, answered
        // by WatchfaceStoragePermissionCallback.
        override fun onCancel() {
            GetTimeCallbackSimple.requestPermission(
                this@WatchfaceActivity,
                Manifest.permission.READ_EXTERNAL_STORAGE,
                WatchfaceStoragePermissionCallback(this@WatchfaceActivity)
            )
        }
    }

    var cropLauncher =
        registerForActivityResult<Intent, ActivityResult>(
            ActivityResultContracts.StartActivityForResult()
        ) { result: ActivityResult ->
            if (result != null && result.resultCode == RESULT_OK) {

                // The crop result is handed to WatchfaceResultCallback built with 2; the
                // permission launchers below build it with 0 and 1.
                WatchfaceResultCallback(this, 2).onActivityResult(result)
            }
        }

    /** The camera and storage permission requests; WatchfaceResultCallback opens the picker once granted. */
    val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), WatchfaceResultCallback(this, 0) as androidx.activity.result.ActivityResultCallback<Boolean>)
    /**
     * Both permission launchers are registered in property initializers for the same reason as
     * cameraLauncher.
     */
    val storagePermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), WatchfaceResultCallback(this, 1) as androidx.activity.result.ActivityResultCallback<Boolean>)

    companion object {
        const val DEFAULT_FLAG = 0
    }
}

/** The screen's root, where its permission notes and messages attach, under the screen's name. */
private val RootLayoutBinding.container: androidx.constraintlayout.widget.ConstraintLayout get() = rootLayout
