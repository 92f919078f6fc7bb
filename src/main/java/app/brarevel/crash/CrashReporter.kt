package app.brarevel.crash

import android.content.Context
import android.os.Build
import app.brarevel.BuildConfig
import java.io.File
import java.io.PrintWriter
import java.io.StringWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Writes the crash report file that the settings screen reads. Created at start-up, so the
 * report's folder already exists when a crash has to be written.
 */
class CrashReporter(context: Context) {
    val reportFile: File = CrashReportStorage.crashFile(context).apply {
        parentFile?.mkdirs()
    }

    /** Replaces the last report with one for [throwable], raised on [thread]. */
    fun write(thread: Thread, throwable: Throwable) {
        reportFile.parentFile?.mkdirs()
        reportFile.writeText(buildReport(thread, throwable), Charsets.UTF_8)
    }

    private fun buildReport(thread: Thread, throwable: Throwable): String {
        val stackTrace = StringWriter().also { throwable.printStackTrace(PrintWriter(it)) }.toString()
        val timestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss Z", Locale.US).format(Date())
        return StringBuilder("StreamVault Crash Report\n")
            .append("Timestamp: ").append(timestamp).append('\n')
            .append("Thread: ").append(thread.name).append('\n')
            .append("Exception: ").append(throwable.toString().lineSequence().first()).append('\n')
            .append("App version: ").append(BuildConfig.VERSION_NAME).append(" (").append(BuildConfig.VERSION_CODE).append(")\n")
            .append("Device: ").append(Build.MANUFACTURER).append(' ').append(Build.MODEL)
            .append(" (Android ").append(Build.VERSION.RELEASE).append(", API ").append(Build.VERSION.SDK_INT).append(")\n")
            .append('\n')
            .append("Stack trace:\n")
            .append(stackTrace)
            .toString()
    }
}
