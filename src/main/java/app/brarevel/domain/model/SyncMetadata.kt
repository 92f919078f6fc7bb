package app.brarevel.domain.model

/** Per-provider bookkeeping of syncs. */
data class SyncMetadata(
    val providerId: Long,
    val lastVodIndexRebuildAt: Long = 0L,
    val vodSyncMode: VodSyncMode = VodSyncMode.UNKNOWN,
    val vodIndexRebuildPending: Boolean = false,
    val movieCount: Int = 0,
    val seriesCount: Int = 0,
)
