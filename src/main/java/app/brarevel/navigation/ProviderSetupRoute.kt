/*
 * Provider setup destination; a null providerId or importUri is carried through as it is.
 */
package app.brarevel.navigation

data class ProviderSetupRoute(
    val providerId: Long?,
    val importUri: String?
) : Destination() {
    override fun toString(): String = "ProviderSetup(providerId=$providerId, importUri=$importUri)"
}
