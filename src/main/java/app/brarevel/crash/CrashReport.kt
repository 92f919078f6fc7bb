package app.brarevel.crash

/**
 * A crash report read back from [CrashReportStorage.crashFile]: the header fields the settings
 * screen lists, the file's name and its whole text.
 */
data class CrashReport(
    val timestamp: String,
    val exception: String,
    val fileName: String,
    val content: String
)
