package app.brarevel.multiview

import app.brarevel.async.ActionContinuation
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.combine
import app.brarevel.domain.model.Provider
import app.brarevel.multiview.HomeViewModel as MultiViewViewModel

/** Combina os grupos da fonte com a configuração de grupos e entrega o resultado ao view model. */
internal class SyncTask(private val owner: MultiViewViewModel) {

    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        // This cast throws ClassCastException when the source is not a ProviderRepository.
        val p = owner.source as ProviderRepository
        // Emits only after both groups and group setting have a value, then again on each change.
        combine(p.groups(), owner.settings.groupSetting, ActionContinuation(5, null) as suspend (Provider?, Boolean) -> Int?)
            .collect(StateCallback(owner, 2))
    }
}
