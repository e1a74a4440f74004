/*
 * Handles the buttons of the onboarding QR scanner: mode 0 leaves for band search, and any other
 * mode shows a help balloon. Leaving first disconnects any connected device through
 * BluetoothCommManager, then navigates. The balloon is built from the tutorial_balloon layout with
 * its next, previous and skip buttons hidden. It is kept in the fragment's balloon field so a
 * later tap can dismiss it, and it is posted at the top of the camera preview background.
 */
package app.callbacks

import app.sync.CommonUtils.postBalloonAtTop
import android.content.res.Resources
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.navigation.Navigation
import app.bluetooth.comm.BluetoothCommManager
import com.google.android.material.button.MaterialButton
import com.skydoves.balloon.Balloon
import com.titan.smartworld.R
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.fragment.QRScannerFragment
import com.skydoves.balloon.BalloonAnimation
import com.skydoves.balloon.ArrowOrientation
import com.skydoves.balloon.ArrowPositionRules
import com.skydoves.balloon.BalloonSizeSpec
import com.skydoves.balloon.overlay.BalloonOverlayAnimation
import app.core.model.DeviceGroup
import java.util.Objects

class QrScannerClickListener(
    private val qrScannerFragment: QRScannerFragment,
    private val mode: Int
) : View.OnClickListener {

    override fun onClick(view: View) {
        when (mode) {
            0 -> {

                val qrScannerFragment = this.qrScannerFragment
                // A missing manager instance throws instead of being skipped; the instance is read
                // again before disconnect is called.
                val communicationManager: BluetoothCommManager = BluetoothCommManager.instance
                    ?: throw NullPointerException("Communication manager is not initialized.")
                if (communicationManager.isDeviceConnected) {
                    val communicationManager1: BluetoothCommManager = BluetoothCommManager.instance
                        ?: throw NullPointerException("Communication manager is not initialized.")
                    communicationManager1.disconnect(false)
                }
                val context = qrScannerFragment.context
                // The cast assumes an OnboardingActivity host; any other host throws
                // ClassCastException before navigating.
                Navigation.findNavController((context as OnboardingActivity).binding.onboardingFragment)
                    .navigate(R.id.action_qr_scanBand_to_searchBand, null, null)
                return
            }
            else -> {

                val qrScannerFragment: QRScannerFragment = this.qrScannerFragment
                var parse: Balloon? = null
                val previous: Balloon? = qrScannerFragment.balloon
                // Dismissing the earlier balloon first means repeated taps leave only one balloon
                // on screen.
                if (previous != null && previous.isShowing) {
                    previous.dismiss()
                }
                val context = qrScannerFragment.context
                // When the fragment is detached, parse stays null, the fragment's balloon field is
                // set to null and nothing is posted.
                if (context != null) {
                    // Throws NullPointerException when deviceListener is null, so the balloon is
                    // not built in that case.
                    Objects.requireNonNull(qrScannerFragment.deviceListener)
                    val builder = Balloon.Builder(context)
                    builder.setLayout(R.layout.tutorial_balloon)
                    builder.setText("qr_code_scanner")
                    builder.setArrowPositionRules(ArrowPositionRules.ALIGN_ANCHOR)
                    builder.setArrowOrientation(ArrowOrientation.BOTTOM)
                    builder.setWidth(BalloonSizeSpec.WRAP)
                    builder.setPadding(2)
                    builder.setMarginHorizontal(30)
                    // Converts 8 dp to pixels using the system display metrics rather than those
                    // of the context.
                    builder.cornerRadius = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        8.0f,
                        Resources.getSystem().displayMetrics
                    )
                    builder.setIsVisibleArrow(false)
                    builder.setDismissWhenClicked(true)
                    builder.setDismissWhenTouchOutside(true)
                    val animation = BalloonAnimation.NONE
                    builder.setBalloonAnimation(animation)
                    builder.setIsVisibleOverlay(false)
                    builder.setOverlayColor(ContextCompat.getColor(context, R.color.tutorialOverlay))
                    builder.setOverlayPaddingColor(ContextCompat.getColor(context, R.color.tutorialPadding))
                    builder.setBalloonOverlayAnimation(BalloonOverlayAnimation.NONE)
                    builder.setDismissWhenOverlayClicked(true)
                    parse = builder.build()
                    val textView =
                        parse.getContentView().findViewById<TextView>(R.id.message_view)

                    // The condition compares a fixed string with
                    // DeviceGroup.TITAN_SMART_WORLD.code: the titan help text is used when they
                    // are equal, and the reflex text otherwise.
                    textView.text = context.getString(
                        if ("TITAN_SMART_WORLD" != DeviceGroup.TITAN_SMART_WORLD.code) R.string.qr_code_help_text_reflex else R.string.qr_code_help_text_titan
                    )
                    // 8 is View.GONE, so the tutorial layout's navigation buttons take no space in
                    // this single-message balloon.
                    parse.getContentView().findViewById<MaterialButton>(R.id.next_button)
                        .visibility = 8
                    parse.getContentView()
                        .findViewById<MaterialButton>(R.id.prev_button).visibility =
                        8
                    parse.getContentView().findViewById<MaterialButton>(R.id.skip_button)
                        .visibility = 8
                }
                // Stored even when null, so the next tap's dismiss check sees no stale balloon.
                qrScannerFragment.balloon = parse
                if (parse != null) {
                    postBalloonAtTop(
                        qrScannerFragment.binding.previewBackground,
                        parse
                    )
                }
                return
            }
        }
    }
}
