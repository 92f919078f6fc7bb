package app.brarevel.ui4

import android.app.Application
import app.brarevel.sync2.SyncManager
import kotlinx.coroutines.Job

/**
 * The sync menu's sync of a provider (ui4/UiActionHandler 0, written: the first commit's is lost): the [job] it
 * runs, the repository whose refresh it runs, and what starts an index rebuild.
 */
class SyncController(@JvmField val application: Application, @JvmField val itemRepository: ItemRepository, syncManager: SyncManager) {
    @JvmField var job: Job? = null

    @JvmField val syncStarter = SyncStarter(SyncStarter.Tasks(syncManager))
}

/** What starts an index rebuild: its view model's provider tasks, the sync manager. */
class SyncStarter(@JvmField val viewModel: Tasks) {
    class Tasks(@JvmField val providerTasks: SyncManager)
}

enum class SyncAction { REBUILD_INDEX }

/** A provider's index rebuild (the sync manager's rebuildContentIndex); the sync menu doesn't offer it. */
internal class SyncActionTask(
    private val providerTasks: SyncManager,
    private val providerId: Long,
    private val action: SyncAction,
    private val message: String,
    private val startedAt: Long,
    private val label: String,
    private val manual: Boolean,
) {
    suspend operator fun invoke() {
        providerTasks.rebuildContentIndex(providerId)
    }
}

/** A sync menu pick: the sections of [type] refreshed through the first commit's LoadProvidersCoroutine. */
internal class ProviderSyncTask(private val type: ProviderType3, private val controller: SyncController, private val providerId: Long) {
    suspend operator fun invoke() = LoadProvidersCoroutine(type, controller.itemRepository, providerId)
}

/** A sync kind as the sync menu names it. */
internal fun syncTypeLabel(type: ProviderType3, application: Application): String =
    REFRESH_LABELS[type] ?: type.name.lowercase().replace('_', ' ')

/** A recording's key in a list (UiActionHandler 2): its id. */
class RecordingKeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = (item as app.brarevel.domain.model.RecordingItem).id
}
