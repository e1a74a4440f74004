/*
 * Runs the pairing step: a camera preview with frame analysis reads QR text, parseBand turns it
 * into a band, and deviceListener starts one connect with a timeout. initViews either starts the
 * camera at once or shows the permission dialog, whose grant callbacks start it later. scannedBand
 * is shared state: once set, further reads are ignored and connectionObserver only then acts on
 * CONNECTED, saving the band and moving on. uiHandler carries the connect task and the timeout,
 * and releaseResources undoes the camera, observers, dialogs and pending timeout when the screen
 * goes.
 */
package caldabex.reflex.fragment

import android.Manifest
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.ActivityResultCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageAnalysis
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import app.adapters.TouchHandler
import app.bluetooth.comm.BluetoothCommManager
import app.callbacks.BandConnectTask
import app.callbacks.PermissionResultHandler
import app.callbacks.QrScannerClickListener
import app.core.model.DeviceModel
import app.dashboard.data.ReflexPreferences
import app.databinding.BandScanBinding
import app.dispatch.DispatchRunnable
import app.livedata.DeviceConnectionLiveData
import app.logging.Logger2
import app.permission.ui.PermissionChecker
import app.permission.ui.PermissionContext
import app.permission.ui.PermissionRequestDialog
import app.permission.ui.PermissionRequestListener
import app.permission.ui.PermissionType
import app.settings.MultiTypeDialog
import app.sync2.WearableDevice
import base.BaseFragment
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.sync.SettingsCallback
import caldabex.reflex.viewmodel.QRScannerViewModel
import com.skydoves.balloon.Balloon
import com.titan.smartworld.R
import scanner.QrCodeAnalyzer
import titan.commons.DeviceConnectionState
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * Onboarding's pairing step: the camera reads the QR code on the band (its Bluetooth address and
 * product code) and the band is connected. Connected, it is saved and onboarding goes on to the
 * paired screen; a failed or timed-out connect leads to the unable-to-pair screen. The search
 * button leaves for the manual band search, the info icon shows a help balloon.
 */
class QRScannerFragment : BaseFragment<BandScanBinding>() {
    /**
     * Built in initViews and dropped in releaseResources; each field here is released there.
     */
    var qrAnalyzer: QrCodeAnalyzer? = null
    var permissionDialog: PermissionRequestDialog? = null
    var balloon: Balloon? = null
    var connectionDialog: MultiTypeDialog? = null

    /** The band the code named, while it is being connected. */
    var scannedBand: WearableDevice? = null

    private val viewModel: QRScannerViewModel by viewModels()
    /**
     * Main-thread handler: the connect task, the timeout and each code read run on it, so
     * scannedBand is only touched from the main thread.
     */
    private val uiHandler = Handler(Looper.getMainLooper())
    /**
     * Non-null provider means the camera is bound; startCamera checks it to avoid binding twice,
     * stopCamera clears both.
     */
    private var cameraExecutor: ExecutorService? = null
    private var cameraProvider: ProcessCameraProvider? = null

    /** Gives up on a connect that does not come through. */
    private val connectTimeout = DispatchRunnable(this, 18)

    /**
     * Built on first use; null if the fragment has no context at that moment, and every use is
     * null-safe.
     */
    private val connectionState: DeviceConnectionLiveData? by lazy {
        context?.let { DeviceConnectionLiveData(it) }
    }

    /** Told the band a scanned code names: connects it, once. */
    val deviceListener: SettingsCallback = object : SettingsCallback {
        override fun onSettingsChanged(device: WearableDevice) {
            // Guards against a second code read, or a repeated read of the same code, starting
            // another connect while one is in progress.
            if (scannedBand != null) return
            scannedBand = device
            // Stops analysis so no more frames are read while connecting.
            stopCamera()
            // Any earlier dialog is closed before its reference is replaced, so none is left
            // showing.
            connectionDialog?.dismissDialog()
            connectionDialog = context?.let { MultiTypeDialog(it, binding.rootLayout, 2) }
            connectionDialog?.setTitle(null)
            connectionDialog?.setMessage(String.format(getString(R.string.connecting_to_device), device.bandDisplayName))
            connectionDialog?.showDialog()
            Logger2.log("BINDING QR connect " + device.macAddress)
            uiHandler.post(BandConnectTask(device.macAddress, device.productCode, 2))
            // Pending for 30 s; removed when the band reports CONNECTED and in releaseResources.
            uiHandler.postDelayed(connectTimeout, CONNECT_TIMEOUT_MS)
        }
    }

    /**
     * States before a band was scanned are ignored. Only CONNECTED acts: any other state leaves
     * the timeout pending.
     */
    private val connectionObserver = Observer<DeviceConnectionState?> { state ->
        val band = scannedBand ?: return@Observer
        if (state == DeviceConnectionState.CONNECTED) {
            uiHandler.removeCallbacks(connectTimeout)
            connectionDialog?.dismissDialog()
            connectionDialog = null
            // Saved before navigating, so the paired screen finds the band.
            ReflexPreferences.reflexBand = band
            (context as? OnboardingActivity)?.navigateQrScanToPaired()
        }
    }

    /**
     * Launchers must be registered while the fragment is being constructed, which is why both are
     * property initialisers.
     */
    private val cameraPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission(), PermissionResultHandler(this, 0) as ActivityResultCallback<Boolean>)

    private val nearbyPermissionLauncher =
        registerForActivityResult(ActivityResultContracts.RequestMultiplePermissions(), PermissionResultHandler(this, 1) as ActivityResultCallback<Map<String, Boolean>>)

    private val permissionListener = object : PermissionRequestListener {
        override fun onPermissionRequested(scope: PermissionType) {
            when (scope) {
                PermissionType.CAMERA -> cameraPermissionLauncher.launch(Manifest.permission.CAMERA)
                PermissionType.NEAR_BY_DEVICES -> nearbyPermissionLauncher.launch(
                    arrayOf(Manifest.permission.BLUETOOTH_CONNECT, Manifest.permission.BLUETOOTH_SCAN)
                )
                PermissionType.BLUETOOTH -> {
                    // With no context the result counts as on, so no toast shows.
                    val on = context?.let { BluetoothCommManager.getInstance().turnOnBluetooth(it) } ?: true
                    if (!on) Toast.makeText(context, getString(R.string.near_by_permission_for_bt_on), Toast.LENGTH_LONG).show()
                }
                else -> {}
            }
        }

        override fun onAllGranted() {
            permissionDialog = null
            startCamera()
        }

        // A partial grant also tries the camera; startCamera itself returns unless the camera
        // scope is granted.
        override fun onPartiallyGranted() {
            permissionDialog = null
            startCamera()
        }

        override fun onDenied() {}
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_qr_scan, container, false)
        binding.root.setOnTouchListener(TouchHandler.TOUCH_CONSUMER)
        return binding.root
    }

    override fun initViews() {
        lifecycle.addObserver(viewModel)
        (context as? OnboardingActivity)?.updateProgress(OnboardingActivity.INITIAL_STEP)
        binding.captureButton.setOnClickListener(QrScannerClickListener(this, 0))
        binding.previewBackground.setOnClickListener(QrScannerClickListener(this, 1))
        binding.root.findViewById<View>(R.id.close_button)?.setOnClickListener(QrScannerClickListener(this, 0))
        connectionState?.observe(viewLifecycleOwner, connectionObserver)
        // Whatever thread the analyzer calls back on, the text reaches onCodeRead on the main
        // thread.
        qrAnalyzer = QrCodeAnalyzer { text -> uiHandler.post { onCodeRead(text) } }
        // Without a context neither the camera nor the permission dialog starts.
        val ctx = context ?: return
        if (PermissionChecker.hasRequiredPermissions(PermissionContext.QR_CODE_SCANNING, ctx)) {
            startCamera()
        } else {
            // Finishes any earlier request before a new dialog replaces it.
            permissionDialog?.finishRequest()
            permissionDialog = PermissionRequestDialog(ctx, binding.rootLayout, PermissionContext.QR_CODE_SCANNING, permissionListener)
            permissionDialog?.show()
        }
    }

    /** A code read: when it names a band (address and a known product code), that band is connected. */
    fun onCodeRead(text: String) {
        // A null viewBinding means the view is gone; a set scannedBand means a connect is already
        // running.
        if (viewBinding == null || scannedBand != null) return
        val band = parseBand(text) ?: return
        deviceListener.onSettingsChanged(band)
    }

    private fun startCamera() {
        val ctx = context ?: return
        // Returns early if the camera permission is missing or a provider is already bound, so
        // repeated calls are harmless.
        if (!PermissionChecker.isScopeGranted(PermissionType.CAMERA, ctx) || cameraProvider != null) return
        val executor = Executors.newSingleThreadExecutor()
        cameraExecutor = executor
        val future = ProcessCameraProvider.getInstance(ctx)
        future.addListener({
            // The listener runs later on the main executor; by then the view may be destroyed.
            val view = viewBinding ?: return@addListener
            val provider = future.get()
            cameraProvider = provider
            val preview = Preview.Builder().build()
            preview.surfaceProvider = view.previewView.surfaceProvider
            val analysis = ImageAnalysis.Builder()
                .setBackpressureStrategy(ImageAnalysis.STRATEGY_KEEP_ONLY_LATEST)
                .build()
            analysis.setAnalyzer(executor, PermissionResultHandler(this, 0))
            // Clears earlier bindings so the same use cases are not bound twice.
            provider.unbindAll()
            // Bound to the view's lifecycle, so the camera closes with the view.
            provider.bindToLifecycle(viewLifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, analysis)
        }, ContextCompat.getMainExecutor(ctx))
    }

    /**
     * Clearing the provider lets a later startCamera bind again.
     */
    private fun stopCamera() {
        cameraProvider?.unbindAll()
        cameraProvider = null
        cameraExecutor?.shutdown()
        cameraExecutor = null
    }

    override fun releaseResources() {
        // The timeout is removed first, so it cannot fire after the screen is released.
        uiHandler.removeCallbacks(connectTimeout)
        stopCamera()
        qrAnalyzer = null
        connectionState?.removeObserver(connectionObserver)
        balloon?.dismiss()
        balloon = null
        connectionDialog?.dismissDialog()
        connectionDialog = null
        permissionDialog?.finishRequest()
        permissionDialog = null
    }

    companion object {
        /**
         * 30_000 ms is 30 seconds.
         */
        const val CONNECT_TIMEOUT_MS = 30_000L

        /**
         * Six hex pairs, each of the first five followed by ':' or '-'; separators may be mixed,
         * and case is free.
         */
        private val MAC = Regex("([0-9A-Fa-f]{2}[:-]){5}[0-9A-Fa-f]{2}")

        /**
         * The band a QR code names: its Bluetooth address (six hex pairs) and one of the supported
         * product codes, anywhere in the text; null when either is missing.
         */
        @JvmStatic
        fun parseBand(text: String): WearableDevice? {
            // The first match only, normalised: "a1-b2-c3-d4-e5-f6" becomes "A1:B2:C3:D4:E5:F6".
            val mac = MAC.find(text)?.value?.uppercase()?.replace('-', ':') ?: return null
            // Splits on runs of characters other than letters, digits and '_'; each token is
            // uppercased and the first one findByCode accepts gives the model. The address's hex
            // pairs are tokens too, so they are tried in text order with the rest.
            val model = text.split(Regex("[^A-Za-z0-9_]+"))
                .firstNotNullOfOrNull { token -> DeviceModel.findByCode(token.uppercase()) }
                ?: return null
            // A model without a group gets an empty group code.
            return WearableDevice(model.name, model.name, mac, model.group?.code ?: "", model.code, 0)
        }
    }
}
