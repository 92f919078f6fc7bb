/*
 * Collects the drive backup account flow, passing each value to ProviderSyncAction.
 */
package app.brarevel.sync4

internal class ProviderSyncSuspend(
    private val viewModel: ProviderSetupViewModel,
) {
    suspend fun run() {
        viewModel.driveBackup.accountFlow.collect(ProviderSyncAction(viewModel, 2))
    }
}
