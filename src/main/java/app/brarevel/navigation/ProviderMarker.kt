package app.brarevel.navigation

/** A single provider as the live source. */
data class ProviderMarker(
    val providerId: Long
) : ProviderSource {
    override val providerIds: List<Long>
        get() = listOf(providerId)
}
