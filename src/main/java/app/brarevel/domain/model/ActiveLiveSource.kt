package app.brarevel.domain.model

/** The source the live TV screen shows: one provider, or a combined M3U profile. */
sealed class ActiveLiveSource {
    data class ProviderSource(val providerId: Long) : ActiveLiveSource()

    data class CombinedM3uSource(val profileId: Long) : ActiveLiveSource()
}
