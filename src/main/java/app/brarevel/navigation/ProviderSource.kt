package app.brarevel.navigation

/**
 * The providers whose channels may be auto-played on launch: one provider ([ProviderMarker]) or
 * the enabled members of a combined M3U profile ([CombinedProfile]).
 */
sealed interface ProviderSource {
    val providerIds: List<Long>
}
