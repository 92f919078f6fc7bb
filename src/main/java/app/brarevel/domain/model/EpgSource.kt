package app.brarevel.domain.model

/** An outside XMLTV guide source; [etag] and [lastModifiedHeader] make refreshes conditional. */
data class EpgSource(
    val id: Long = 0L,
    val name: String,
    val url: String,
    val enabled: Boolean = true,
    val lastRefreshAt: Long? = null,
    val lastSuccessAt: Long? = null,
    val lastError: String? = null,
    val priority: Int = 0,
    val createdAt: Long = 0L,
    val updatedAt: Long = 0L,
    val etag: String? = null,
    val lastModifiedHeader: String? = null,
)
