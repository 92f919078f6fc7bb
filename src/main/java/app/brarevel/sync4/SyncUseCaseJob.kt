/*
 * Runs the view model's sync use case once and suspends until it returns.
 */
package app.brarevel.sync4

private suspend fun ProviderSetupViewModel.SyncUseCaseJob(
) {
    syncUseCase.execute()
}
