/*
 * Holds one crash report's timestamp, exception, file name and content as text, each defaulting to
 * empty.
 */
package app.brarevel.ui4

data class CrashReportUiModel(
    val timestamp: String = "",
    val exception: String = "",
    val fileName: String = "",
    val content: String = ""
)
