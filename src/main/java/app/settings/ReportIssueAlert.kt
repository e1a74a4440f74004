/*
 * Shows a bottom sheet that cannot be cancelled, where the user types an issue and sends it; close
 * and send clicks are routed through ReplyClickListener by code. uploadLog builds the report: it
 * prunes log rows older than a day, then writes device data, the issue text, the remaining log
 * rows read page by page and the per-URL counts into logFile.log in the external cache directory.
 * It then starts ReportLogUploadCoroutine on the main scope. A write failure shows a toast and
 * ends through LogUploadCallback.onCancel instead, and retryListener reruns the whole method on
 * the IO scope.
 */
package app.settings

import android.content.Context
import android.os.Build
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.titan.logger.LoggerDatabase
import com.titan.smartworld.R
import caldabex.reflex.db.AppDatabase
import app.databinding.ScheduleDialogBinding
import app.util2.CommonUtils.newEnglishCalendar
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.logging.Analytics
import app.logging.LogEntry
import app.logging.LogLevel

class ReportIssueAlert(context: Context, viewGroup: ViewGroup) :
    BaseBottomSheetDialog<ScheduleDialogBinding>() {
    @JvmField val context: Context = context
    @JvmField val mainScope = CoroutineScope(Dispatchers.Main)
    private val ioScope = CoroutineScope(Dispatchers.IO)
    @JvmField var isSending: Boolean = false
    @JvmField var reportHandler: MultiTypeDialog? = null

    private val logDao = LoggerDatabase.getInstance().logDao()
    private val issueDao = AppDatabase.getInstance().apiRequestCountDao()

    /**
     * A retry rebuilds the report and its file from scratch rather than resending the old file,
     * and cancel does nothing.
     */
    @JvmField val retryListener: SettingsCallback = object : SettingsCallback {
        override fun onConfirm() {

           ioScope.launch { uploadLog() }
        }

        override fun onCancel() {
        }

    }
    init {
        // Both bottomSheetBuilder and builderDialog refer to this one dialog.
        bottomSheetBuilder = BottomSheetDialog(context).also { builderDialog = it }
        builderDialog.setCanceledOnTouchOutside(false)
        builderDialog.setCancelable(false)
        val inflate = LayoutInflater.from(context)
        binding =  ScheduleDialogBinding.inflate(inflate,viewGroup,false)

        builderDialog.setContentView(binding.root)
        // Code 0 marks the close button and code 1 the send button, and ReplyClickListener acts on
        // that code.
        binding.closeButton.setOnClickListener {
            ReplyClickListener(this, 0).onClick(it)
        }


        binding.sendButton.setOnClickListener {
            ReplyClickListener(this, 1).onClick(it)
        }


        binding.messageView.viewTreeObserver.addOnGlobalLayoutListener {
        }

        binding.issueInput.addTextChangedListener(CharCountWatcher(this))
    }
    suspend fun uploadLog() {
        // The cutoff is one day before now. LogUploadAction deletes log entries older than it in
        // its own scope, and that finishes before the pages below are read.
        val cal = newEnglishCalendar()
        cal.add(Calendar.DAY_OF_YEAR, -1)
        val timeStamp = cal.time
        CoroutineScope(Dispatchers.IO).launch {
            LogUploadAction(timeStamp).invoke()
        }.join()

        val buffer = StringBuffer()
        buffer.append("Mobile: ${Build.MANUFACTURER} ${Build.MODEL}")
        buffer.append("\n")
        // The version is fixed text, not read from the installed package.
        buffer.append("Version: 1.0.8")
        buffer.append("\n")
        buffer.append("OS: ${Build.VERSION.SDK_INT}")
        buffer.append("\n")
        buffer.append("\n")
        buffer.append("Issue Description: ${binding.issueInput.text}")
        buffer.append("\n")
        buffer.append("\n")
        val issueDescription = "Issue Description: ${binding.issueInput.text}"
        println(issueDescription)

        val logs = logDao.getLogsPage(1000, 0).sortedWith(ItemComparator())
        val sleepSummary = issueDao.listAllActivities()
        val list = ArrayList<LogEntry>()
        // With no log rows at all the method ends here, so no file is written, no upload starts,
        // and no toast or callback runs.
        if (logs.isEmpty()) return
        // the secondary sort result is not used; entries keep the page order
        logs.sortedWith(LogEntryTimeComparator())
        list.addAll(logs)
        var offset: Long = 0
        var size: Long = 1000
        var data = logs
        // Pages are read at offsets 1000, 2000 and so on until one comes back empty. For example,
        // 2500 rows give pages of 1000, 1000 and 500, then an empty read at 3000. Each page is
        // sorted on its own, so the list is ordered only within each page.
        while (data.isNotEmpty()) {
            offset += size
            data = logDao.getLogsPage(size, offset).sortedWith(ItemComparator())
            data.sortedWith(LogEntryTimeComparator())
            list.addAll(data)
        }

        for (item in list){
            // Each row is written as its time stamp, then the LogLevel for its type and its level
            // in brackets, then the event text.
            buffer.append("${item.timeStamp.toString()}-[${LogLevel.fromType(item.type)}][${item.level}]: ${item.event}")
            buffer.append("\n")
        }
        buffer.append("------------------------")
        buffer.append("\n")
        for (item in sleepSummary){
            buffer.append("${item.url} - ${item.count}")
            buffer.append("\n")
        }
        buffer.append("------------------------")
        buffer.append("\n")
        val logString = buffer.toString()
        var logFile: File? = null
        // Save the contents of the StringBuffer to a file
        try {
            // Create a new file in the external cache directory
            logFile = File(context.externalCacheDir, "logFile.log")
            // Removing the old file first means each report replaces the previous one under the
            // same name.
            if (logFile.exists()) {
                logFile.delete()
            }
            logFile.createNewFile()
            // Write the contents of the StringBuffer to the file
            FileOutputStream(logFile).use { fos ->
                fos.write(logString.toByteArray())
            }
            println("FilePath: ${logFile.absolutePath}")
            // The size is in whole kilobytes by integer division, so a 3000-byte file prints 2.
            println("LogFile: ${logFile.length() / 1024}")
        } catch (e: IOException) {
            e.printStackTrace()
            // After a write failure, no upload is started; the sheet ends as a failed upload does.
            logFile = null
            // The toast is posted to the main scope because this method can run on the IO
            // dispatcher when started by a retry.
            mainScope.launch { Toast.makeText(context, context.getString(R.string.report_sent_failed), Toast.LENGTH_LONG).show(); LogUploadCallback(this@ReportIssueAlert).onCancel() }
        }

        // logFile is non-null here only when writing succeeded.
        logFile?.let { file ->
            mainScope.launch {  ReportLogUploadCoroutine(this@ReportIssueAlert, file, null).invoke(this, null) }
        }
    }


    /**
     * Dismisses the dialog first, then records a report_error event with the current time and 0.
     */
    fun dismissAndLog() = with(builderDialog){
        dismiss()
        Analytics.logEvent(Date().time, "report_error", 0)
    }


    private  fun uploadLogAsync() {
        mainScope.launch {
            uploadLog()
        }
    }

    companion object {
        /** uploadLog as its saved continuation (UploadLogContinuation) resumes it. */
        @JvmStatic
        suspend fun uploadLog(alert: ReportIssueAlert) = alert.uploadLog()
    }

}
