package app.brarevel.multiview

import app.brarevel.async.ActionContinuation
import app.brarevel.sync.ProviderRepository
import kotlinx.coroutines.flow.combine

/** Combina os grupos da fonte com a configuração de grupos e entrega o resultado ao view model. */
class SyncTask(private val owner: MultiViewViewModel) {

    suspend fun run() {
        // This cast throws ClassCastException when the source is not a ProviderRepository.
        val p = owner.source as ProviderRepository
        // Emits only after both groups and group setting have a value, then again on each change.
        combine(p.groups(), owner.settings.groupSetting, ActionContinuation(3, 5, null))
            .collect(MultiViewCollector(owner, 2))
    }
}
