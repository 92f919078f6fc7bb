package app.brarevel.domain.model

/** The recording storage as configured, with its free space and whether it can be written now. */
data class RecordingStorageState(
    val treeUri: String? = null,
    val displayName: String? = null,
    val displayPath: String? = null,
    val localDirectory: String? = null,
    val availableBytes: Long? = null,
    val isWritable: Boolean = false,
    val fileNamePattern: String = "",
    val retentionDays: Int? = null,
    val maxSimultaneousRecordings: Int = 1,
)
