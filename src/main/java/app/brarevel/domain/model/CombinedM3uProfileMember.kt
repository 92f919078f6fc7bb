package app.brarevel.domain.model

/** A provider within a combined profile; a lower [priority] wins when categories merge. */
data class CombinedM3uProfileMember(
    val id: Long = 0L,
    val profileId: Long,
    val providerId: Long,
    val priority: Int = 0,
    val enabled: Boolean = true,
    val providerName: String = "",
)
