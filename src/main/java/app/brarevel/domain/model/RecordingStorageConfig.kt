package app.brarevel.domain.model

/** Where and how recordings are written: a SAF tree or a local directory, the file name pattern and limits. */
data class RecordingStorageConfig(
    val treeUri: String? = null,
    val displayName: String? = null,
    val localDirectory: String? = null,
    val fileNamePattern: String = "",
    val retentionDays: Int? = null,
    val maxSimultaneousRecordings: Int = 1,
)
