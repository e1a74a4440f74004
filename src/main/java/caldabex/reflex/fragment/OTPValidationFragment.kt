/*
 * Collects a four-digit one-time code through four single-character fields and offers to fill them
 * from an incoming SMS. When the view is created it starts the SMS Retriever client. The receiver
 * registered in registerListeners hands a consent intent back to this fragment, which launches it
 * and reads four digits from the result. A shared text watcher moves focus as digits are typed,
 * enables submit once all four fields are filled and clears every field on any deletion. Listeners
 * added in registerListeners must be removed in unregisterListeners with the same instances, and
 * the receiver's background thread is stopped in onDestroy.
 */
package caldabex.reflex.fragment

import android.app.Activity
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Handler
import android.os.HandlerThread
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import app.sync2.setOnDoneAction
import app.sync2.showKeyboard
import app.sync2.underlineText
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.titan.smartworld.R
import app.adapters.TouchHandler
import app.settings.KeyboardVisibilityListener
import app.settings.MultiTypeDialog
import caldabex.reflex.activity.DashboardSummaryActivity
import caldabex.reflex.activity.OnboardingActivity
import caldabex.reflex.receiver.SmsBroadcastReceiver
import app.viewmodel.ConfigurationViewModel
import app.viewmodel.PairVoidViewModel
import base.BaseFragment
import java.util.regex.Pattern
import app.databinding.FormBinding
import app.callbacks.FocusChangeHandler
import app.callbacks.OtpClickListener
import app.callbacks.OtpKeyListener
import app.dashboard.data.ReflexPreferences
import app.dashboard.data.SecurePrefs

class OTPValidationFragment : BaseFragment<FormBinding>() {

    var isEditProfileFlow = false
    var mobileNumber = ""
    @JvmField var isResendPending = false

    val phoneViewModel by viewModels<PairVoidViewModel>()
    val otpViewModel by viewModels<ConfigurationViewModel>()

    private var smsThread: HandlerThread? = null

    /**
     * Lazily starts a background HandlerThread on first access and keeps it in smsThread so
     * onDestroy can quit it. The thread is only created when the receiver is registered on API O
     * or later, where the handler makes the broadcast run off the main thread.
     */
    private val smsHandler by lazy {
        HandlerThread("SMS_HANDLER_THREAD").apply { start() }.also { smsThread = it }.let { Handler(it.looper) }
    }
    private val smsReceiver = SmsBroadcastReceiver()

    /**
     * The global-layout listener is added and removed as this one instance, because
     * removeOnGlobalLayoutListener only detaches the exact object that was added.
     */
    private var layoutListener = KeyboardVisibilityListener(this, 8)

    companion object {
        // Request code that onActivityResult matches to tell the SMS consent result apart from any
        // other result.
        private const val SMS_CONSENT_REQUEST = 101
        const val DEFAULT_STRING = 0
    }

    /**
     * Joins the four fields in order. Submit is enabled only when the length is 4, so fields "1",
     * "2", "3" and "" give "123" and keep it disabled.
     */
    val otpText: String
        get() = buildString {
            append(binding.pin1.text)
            append(binding.pin2.text)
            append(binding.pin3.text)
            append(binding.pin4.text)
        }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = FormBinding.inflate(inflater, container, false)

        binding.root.setOnTouchListener(TouchHandler.ROOT_TOUCH_LISTENER)
        // The retriever is started each time the view is created, and its broadcast reaches the
        // receiver registered in registerListeners.
        setupSmsClient()
        return binding.root
    }


    override fun setupViews() {
        val bundle = arguments
        var countryCode: String? = ""
        // The edit-profile flow needs all three keys and isFrom equal to "editProfile". Otherwise
        // the number and country code come from stored preferences.
        if (bundle != null && bundle.containsKey("isFrom") && bundle.containsKey("mobileNumber") &&
            bundle.containsKey("countryCode") && bundle.getString("isFrom", "") == "editProfile"
        ) {
            isEditProfileFlow = true
            mobileNumber = bundle.getString("mobileNumber", "")
            countryCode = bundle.getString("countryCode", "")
        }
        if (!isEditProfileFlow) {
            // A missing stored number becomes an empty string, so the title is then blank rather
            // than null.
            mobileNumber = SecurePrefs.mobileNumber ?: ""
            countryCode = ReflexPreferences.prefs.getString("pref_selected_country_code", null)
        }

        binding.apply {
            // Submit stays disabled until the text watcher or the SMS fill sees four characters.
            submitButton.isEnabled = false
            resendOtp.underlineText()
            backIcon.setOnClickListener(OtpClickListener(this@OTPValidationFragment, 0))
            titleView.setText(mobileNumber)

            pin1.onFocusChangeListener = focusListener
            pin2.onFocusChangeListener = focusListener
            pin3.onFocusChangeListener = focusListener
            pin4.onFocusChangeListener = focusListener

            pin1.setOnKeyListener(keyListener)
            pin2.setOnKeyListener(keyListener)
            pin3.setOnKeyListener(keyListener)
            pin4.setOnKeyListener(keyListener)

            // Pressing done on the last field goes through the same click path as tapping submit.
            pin4.setOnDoneAction { submitButton.performClick() }
            submitButton.setOnClickListener(OtpClickListener(this@OTPValidationFragment, 1))
            resendOtp.setOnClickListener(OtpClickListener(this@OTPValidationFragment, 2))
        }
    }

    override fun registerListeners() {
        smsReceiver.listener = smsListener
        val intentFilter = IntentFilter("com.google.android.gms.auth.api.phone.SMS_RETRIEVED")

        if (context is OnboardingActivity) {
            // Below API O the receiver is registered with no permission or handler, so it runs on
            // the main thread. From O on, the sender must hold the SEND permission and delivery
            // uses smsHandler. Hosts other than these two activities register nothing.
            if (android.os.Build.VERSION.SDK_INT  < android.os.Build.VERSION_CODES.O) {
                (context as OnboardingActivity).registerReceiver(
                    smsReceiver,
                    intentFilter
                )
            } else {
                (context as OnboardingActivity).registerReceiver(
                    smsReceiver, intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    smsHandler
                )
            }
        }
        else if (context is DashboardSummaryActivity) {
            if (android.os.Build.VERSION.SDK_INT  < android.os.Build.VERSION_CODES.O) {
                (context as DashboardSummaryActivity).registerReceiver(
                    smsReceiver,
                    intentFilter
                )
            } else {
                (context as DashboardSummaryActivity).registerReceiver(
                    smsReceiver, intentFilter,
                    "com.google.android.gms.auth.api.phone.permission.SEND",
                    smsHandler
                )
            }
        }

        // Add text change listeners
        binding.pin1.addTextChangedListener(pinTextWatcher)
        // All four fields share one watcher instance, so its deletion flag is state shared across
        // fields.
        binding.pin2.addTextChangedListener(pinTextWatcher)
        binding.pin3.addTextChangedListener(pinTextWatcher)
        binding.pin4.addTextChangedListener(pinTextWatcher)

        // Setup global layout listener
        binding.container.viewTreeObserver.addOnGlobalLayoutListener(layoutListener)
    }


    override fun unregisterListeners() {

        // Remove text change listeners
        binding.pin1.removeTextChangedListener(pinTextWatcher)
        binding.pin2.removeTextChangedListener(pinTextWatcher)
        binding.pin3.removeTextChangedListener(pinTextWatcher)
        binding.pin4.removeTextChangedListener(pinTextWatcher)


        // Remove global layout listener
        binding.container.viewTreeObserver.removeOnGlobalLayoutListener(layoutListener)
        // The same host-type checks as registration, so the receiver is only unregistered where it
        // was registered.
        if (context is OnboardingActivity) {
            (context as OnboardingActivity).unregisterReceiver(smsReceiver)

        } else if (context is DashboardSummaryActivity) {
            (context as DashboardSummaryActivity).unregisterReceiver(smsReceiver)
        }
    }

    private val keyListener = OtpKeyListener(this)


    // ===================== Setup SMS Retriever =====================
    fun setupSmsClient() {

        // Any host that is not DashboardSummaryActivity is cast to OnboardingActivity, so a
        // different or missing host makes this cast fail.
        val client = if (context is DashboardSummaryActivity) {
            SmsRetriever.getClient(context as DashboardSummaryActivity)

        } else {
            SmsRetriever.getClient(context as OnboardingActivity)

        }
        // Both listeners are empty, so a failure to start the retriever has no visible effect and
        // the fields simply stay manual.
        val task: Task<Void> = client.startSmsRetriever()
        task.addOnSuccessListener {

            // Successfully started retriever, expect broadcast intent
        }
        task.addOnFailureListener {
            // Failed to start retriever
        }
    }

    val smsListener: SmsBroadcastReceiver.ConsentListener =
        object : SmsBroadcastReceiver.ConsentListener {
            override fun onConsentIntent(intent: Intent?) {
                // Launches the consent screen the receiver supplied, and the user's choice comes
                // back to onActivityResult. onTimeout does nothing.
                startActivityForResult(intent, SMS_CONSENT_REQUEST)
            }

            override fun onTimeout() {
            }
        }

    // Moves focus to the next empty pin on input and clears all pins on deletion
    private val pinTextWatcher = object : TextWatcher {
        // Set when the new text is shorter than the text it replaces. For example, a backspace
        // gives count 1 and after 0.
        private var isDeleting = false

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            isDeleting = after < count
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            // Reacts only to one character inserted where none was removed, so replacing a digit
            // or pasting several does not move focus.
            if (before == 0 && count == 1) {
                focusFirstEmptyPin()

                binding.submitButton.isEnabled = otpText.length == 4
            }
        }

        override fun afterTextChanged(s: Editable?) {
            if (isDeleting) {
                // Handle deletion cases
                isDeleting = false
                // The flag is reset first because clearPinFields empties these same fields and
                // re-enters this watcher. Each nested call finds one fewer non-empty field, so the
                // chain ends.
                clearPinFields()
            }
        }
    }

    private val focusListener = FocusChangeHandler(this, 1)


    /**
     * Picks the first empty field in the order 1 to 4 and raises the keyboard on it. With pin1 "5"
     * and pin2 empty it picks pin2. It does nothing when all four fields are filled or the
     * fragment has no context.
     */
    fun focusFirstEmptyPin() {
        val (reqBinding, reqContext) = when {
            binding.pin1.text.isEmpty() -> binding.pin1 to (context ?: return)
            binding.pin2.text.isEmpty() -> binding.pin2 to (context ?: return)
            binding.pin3.text.isEmpty() -> binding.pin3 to (context ?: return)
            binding.pin4.text.isEmpty() -> binding.pin4 to (context ?: return)
            else -> return
        }
        reqBinding.showKeyboard(reqContext)
    }

    /**
     * After all fields are emptied, focus lands on pin1, the wrong-code message is hidden and
     * submit is disabled.
     */
    fun clearPinFields() {
        binding.pin1.setText("")
        binding.pin2.setText("")
        binding.pin3.setText("")
        binding.pin4.setText("")
        focusFirstEmptyPin()
        binding.wrongOtp.visibility = View.GONE
        binding.submitButton.isEnabled = false
    }


    // On Activity Result
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only an accepted consent result is read, so a cancelled consent leaves the fields as
        // they were.
        if (requestCode == SMS_CONSENT_REQUEST) {
            if (resultCode == Activity.RESULT_OK) {
                // Get SMS message content
                data?.getStringExtra(SmsRetriever.EXTRA_SMS_MESSAGE)?.let { message ->
                    val pattern = Pattern.compile("(|^)\\d{4}")
                    val matcher = pattern.matcher(message)

                    // Because the empty alternative can match anywhere, this finds the first run
                    // of four digits. "Code 123456" yields "1234", and a message with no four
                    // digits in a row fills nothing.
                    if (matcher.find()) {
                        val pinString = matcher.group(0)
                        if (pinString != null) {
                            val pinDigits = pinString.toCharArray()
                            if (pinDigits.size == 4) {
                                // Each setText also passes through the text watcher, so focus
                                // moves along as the fields fill.
                                binding.pin1.setText(pinDigits[0].toString())
                                binding.pin2.setText(pinDigits[1].toString())
                                binding.pin3.setText(pinDigits[2].toString())
                                binding.pin4.setText(pinDigits[3].toString())

                                binding.submitButton.isEnabled = true
                            }
                        }
                    }
                }
            }
        }
    }


    // ================= Loader =================
    private var loadingDialog: MultiTypeDialog? = null

    /** The number-verified sheet shown once the configurations are fetched (OtpStateObserver). */
    var otpHelper: app.settings.InfoDialogHolder? = null

    /**
     * The current dialog is dismissed first so repeated calls do not stack dialogs. With show
     * false the method only dismisses. A detached fragment has no context, so no dialog is built.
     */
    fun showLoader(show: Boolean) {
        // Dismiss existing dialog
        loadingDialog?.dismissDialog()

        if (show) {
            loadingDialog = context?.let {
                MultiTypeDialog(
                    it,
                    binding.container,
                    2
                )
                    .apply {
                        setTitle(null)
                        setMessage(getString(R.string.processing))
                    }
            }
            loadingDialog?.showDialog()
        }
    }


    /**
     * A 50-second countdown ticking each second. The label shows whole seconds, so 49,500 ms
     * remaining shows "00:49", and two digits suffice because the count never exceeds 50.
     */
    val resendTimer = object : CountDownTimer(50000, 1000) {
        override fun onTick(millisUntilFinished: Long) {
            binding.timer.text = String.format("00:%02d", millisUntilFinished / 1000)
        }

        // When the countdown ends, resend is enabled again and the timer label is hidden.
        override fun onFinish() {
            binding.resendOtp.apply {
                underlineText()
                isEnabled = true
            }
            binding.timer.visibility = View.GONE
        }
    }


    /**
     * Cancelling the timer stops later ticks from writing to the binding after release.
     */
    override fun releaseResources() {
        resendTimer.cancel()
        loadingDialog?.dismissDialog()
        loadingDialog = null
    }

    override fun onDestroy() {
        // quitSafely lets already queued messages run first. smsThread is null if the handler was
        // never created, so the call is skipped then.
        smsThread?.quitSafely()
        smsThread = null
        super.onDestroy()
    }
}
