package app.brarevel.domain.model

/** A favourite item, kept in the user's order ([position]); [groupId] names a virtual group, null for the main list. */
data class Favorite(
    val id: Long = 0L,
    val providerId: Long = 0L,
    val contentId: Long,
    val contentType: ContentType,
    val position: Int = 0,
    val groupId: Long? = null,
    val addedAt: Long = System.currentTimeMillis(),
) {
    /** When the favourite was last written (FlowTransform's newest favourites): its row keeps the time it was added. */
    val updatedAtEpochMs: Long get() = addedAt
}
