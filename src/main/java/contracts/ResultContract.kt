package contracts

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContract
import androidx.activity.result.contract.ActivityResultContracts

/**
 * The screens' one activity-result contract, by mode: 0 starts the given Intent and hands back its
 * ActivityResult; 1 asks for the given permission and hands back whether it was granted (Boolean),
 * answering at once when it already is. Its callers' callbacks (CallbackDispatcher) take Any?.
 */
class ResultContract(private val mode: Int = 0) : ActivityResultContract<Any?, Any?>() {
    private val permission = ActivityResultContracts.RequestPermission()

    override fun createIntent(context: Context, input: Any?): Intent =
        if (mode == 1) permission.createIntent(context, input as String) else input as Intent

    override fun parseResult(resultCode: Int, intent: Intent?): Any? =
        if (mode == 1) permission.parseResult(resultCode, intent) else ActivityResult(resultCode, intent)

    override fun getSynchronousResult(context: Context, input: Any?): SynchronousResult<Any?>? {
        if (mode != 1) return null
        val granted = permission.getSynchronousResult(context, input as String) ?: return null
        return SynchronousResult(granted.value)
    }
}
