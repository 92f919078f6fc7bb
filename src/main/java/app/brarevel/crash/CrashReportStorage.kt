package app.brarevel.crash

import android.content.Context
import java.io.File

/**
 * The one place of the last crash report: [CrashExceptionHandler] writes it through
 * [CrashReporter], the settings screen reads, shows and deletes it.
 */
object CrashReportStorage {
    private const val CRASH_FILE = "diagnostics/crash/latest-crash.txt"

    /** The report file inside the app's private files directory; it may not exist yet. */
    fun crashFile(context: Context): File = File(context.filesDir, CRASH_FILE)

    /**
     * Value of a "Name: value" header line of [content], or null when the report has no such
     * line or the value is blank.
     */
    fun field(content: String, name: String): String? {
        val prefix = "$name:"
        return content.lineSequence()
            .firstOrNull { it.startsWith(prefix) }
            ?.substring(prefix.length)
            ?.trim()
            ?.takeIf { it.isNotEmpty() }
    }
}
