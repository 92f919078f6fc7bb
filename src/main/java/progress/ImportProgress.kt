package progress

/** What an import reads: [ImportMode.LIVE] is a playlist's entries. */
enum class ImportMode { LIVE }

/** How far an import is: [processed] entries read of [total] (0 while unknown), [imported] kept. */
data class ImportProgress(
    val mode: ImportMode,
    val processed: Int,
    val total: Int,
    val label: String,
    val imported: Int,
)
