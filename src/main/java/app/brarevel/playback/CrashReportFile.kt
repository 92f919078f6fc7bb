/*
 * Points at a crash report file in app storage and creates its folders on construction.
 */
package app.brarevel.playback

import android.content.Context

import java.io.File

class CrashReportFile(
    context: Context
) {
    val logFile: File = File(
        context.filesDir,
        "diagnostics/crash/latest-playback-support.txt"
    ).apply {
        parentFile?.mkdirs()
    }
}
