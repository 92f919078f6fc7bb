/*
 * Resets the sync flag through viewModel.settingsStore when invoked; the scope argument is unused.
 */
package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope

class ReloadSecondSync(
    val viewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsStore.resetSyncFlag()
    }
}
