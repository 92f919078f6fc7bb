package app.brarevel.ui4

/** A playlist provider taken into a new combined M3U source, at its place in the source's order. */
data class CombinedM3uProfileInput(
    val providerId: Long,
    val priority: Int,
    val enabled: Boolean = true,
)
