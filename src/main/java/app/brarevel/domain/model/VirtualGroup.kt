package app.brarevel.domain.model

/** A user-made group of channels, movies or series, shown as a category. */
data class VirtualGroup(
    val id: Long = 0L,
    val providerId: Long,
    val name: String,
    val contentType: ContentType,
    val position: Int = 0,
    val createdAt: Long = System.currentTimeMillis(),
)
