/*
 * Resets the cache flag through viewModel.settingsStore when invoked; the scope argument is
 * unused.
 */
package app.brarevel.ui2

import kotlinx.coroutines.CoroutineScope

class ReloadThirdSync(
    val viewModel: HomeViewModel,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.settingsStore.resetCacheFlag()
    }
}
