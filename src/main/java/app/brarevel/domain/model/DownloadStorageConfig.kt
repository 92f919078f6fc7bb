package app.brarevel.domain.model

/** Where downloads are written: a SAF tree picked by the user, or the app's own folder when none. */
data class DownloadStorageConfig(
    val treeUri: String? = null,
    val displayName: String? = null,
)
