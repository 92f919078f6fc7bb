/*
 * Collects the repository's provider list until cancelled, passing each emission to
 * ProviderSyncAction tagged 1.
 */
package app.brarevel.sync4

class PortalRefreshCollector(
    private val viewModel: ProviderSetupViewModel,
) {
    suspend fun run(): Unit {
        return this.viewModel.repository.providersFlow().collect(ProviderSyncAction(this.viewModel, 1))
    }
}
