/*
 * Handles the SMS Retriever broadcast from the user-consent flow and passes its outcome to an
 * optional ConsentListener. A success status hands the consent Intent from the extras to the
 * listener so the host can launch it. A timeout calls onTimeout, and other actions and status
 * codes are only logged or ignored.
 */
package caldabex.reflex.receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.util.Log
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.common.api.CommonStatusCodes
import com.google.android.gms.common.api.Status

class SmsBroadcastReceiver() : BroadcastReceiver() {

    private val tag = SmsBroadcastReceiver::class.java.simpleName
    /**
     * While null, received results are logged but not delivered.
     */
    var listener : ConsentListener? = null

    override fun onReceive(context: Context?, intent: Intent?) {

        Log.d( tag, " onReceive ")
        if ( intent?.action == SmsRetriever.SMS_RETRIEVED_ACTION) {
            Log.d( tag, " intent action ")
            val data = intent.extras
            // The status extra decides which callback fires.
            val smsRetrieverStatus = data?.get(SmsRetriever.EXTRA_STATUS) as Status
            when (smsRetrieverStatus.statusCode) {
                CommonStatusCodes.SUCCESS -> {
                    Log.d( tag, " status success ")
                    // Get consent intent
                    val consentIntent = data!!.getParcelable<Intent>(SmsRetriever.EXTRA_CONSENT_INTENT)
                    listener?.onConsentIntent(consentIntent)
                }

                CommonStatusCodes.TIMEOUT -> {
                    Log.d( tag, " status timeout ")
                    listener?.onTimeout()
                }
            }
        }
    }

    /**
     * Implemented by the owner to learn whether a consent prompt is ready or the wait timed out.
     */
    interface ConsentListener {
        fun onTimeout()
        fun onConsentIntent(intent: Intent?)
    }
}
