/*
 * Shows the pairing-failure dialog during onboarding. It clears the wearable, sets progress to 0
 * and locks back navigation on the host. It may set the binding's checked state from arguments,
 * then underlines the retry and customer-care buttons and wires them to UnablePairClickListener
 * with codes 0 and 1. The host must be an OnboardingActivity.
 */
package caldabex.reflex.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.util2.CommonUtils
import app.sync2.underlineButtonText
import app.bluetooth.comm.BluetoothCommManager
import app.adapters.TouchHandler
import caldabex.reflex.activity.OnboardingActivity
import base.BaseFragment
import app.databinding.ConfirmDialogBinding
import app.callbacks.UnablePairClickListener

class UnablePairBandFragment : BaseFragment<ConfirmDialogBinding>() {

    companion object {
        const val DEFAULT_STATE = 0
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        viewBinding = ConfirmDialogBinding.inflate(
            inflater,
            container,
            false
        )
        requireBinding().root.setOnTouchListener(
            TouchHandler.INSTANCE
        )
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // setupViews runs before the casts. A host that is not an OnboardingActivity throws
        // ClassCastException after the views are already set up.
        setupViews()
        (context as OnboardingActivity)
            .updateProgress(0)
        (context as OnboardingActivity)
            .backPressLocked = true
    }

    override fun setupViews() {
        (BluetoothCommManager.instance
            ?: throw NullPointerException("Communication manager is not initialized.")).clearWearable()
        arguments?.apply {
            // The checked state is set only when the key is present; otherwise the binding's
            // default stays.
            if (containsKey("contactCustomerCare")) {
                requireBinding().setChecked(
                    getBoolean("contactCustomerCare", false)
                )
            }
        }
        arguments?.apply {
            if (containsKey("qrCode")) {
                getBoolean("qrCode", false)
            }
        }

        // Both buttons get underlined text before their click listeners are attached.
        underlineButtonText(requireBinding().retry)
        underlineButtonText(requireBinding().customerCare)

        requireBinding().retry.setOnClickListener(UnablePairClickListener(this, 0))
        requireBinding().customerCare.setOnClickListener(UnablePairClickListener(this, 1))
    }
}

/** The retry button (hidden while customer care is offered) under the screen's name. */
private val ConfirmDialogBinding.retry: android.widget.Button get() = negativeButton

/** The call-customer-care button under the screen's name. */
private val ConfirmDialogBinding.customerCare: android.widget.Button get() = positiveButton
