/*
 * Pairs a profile id with the provider ids it covers, and exposes that list through
 * ProviderSource.
 */
package app.brarevel.navigation

data class CombinedProfile(
    val profileId: Long,
    override val providerIds: List<Long>
) : ProviderSource {
    override fun toString(): String = "Combined(profileId=$profileId, providerIds=$providerIds)"
}
