package app.brarevel.domain.model

/** Several M3U providers shown together as one live source. */
data class CombinedM3uProfile(
    val id: Long = 0L,
    val name: String,
    val enabled: Boolean = true,
    val members: List<CombinedM3uProfileMember> = emptyList(),
)
