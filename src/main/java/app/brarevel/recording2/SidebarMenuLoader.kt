/*
 * Applies the providers, saved library and playback history parts of a backup import plan, in that
 * order. Each section name is added to menuItems when imported, or to labels when the plan skips
 * it or the backup lacks that section. Providers go first because listRef is then refreshed with
 * the stored providers, and the library and history steps read that list. The plan's
 * conflictStrategy is passed to every step.
 */
package app.brarevel.recording2

import app.backup.ActionResult
import app.backup.BackupData
import app.backup.BackupImportPlan
import app.backup.BackupManager
import app.brarevel.data.local.entity.ProviderEntity
import tokens.EntityMappers
import kotlin.jvm.internal.Ref
import mapping.IdRemap

internal class SidebarMenuLoader(
    private val plan: BackupImportPlan,
    private val snapshot: BackupData,
    private val service: BackupManager,
    private val labels: ArrayList<String>,
    private val listRef: Ref.ObjectRef<List<ProviderEntity>>,
    private val menuItems: ArrayList<String>,
) {
    // Providers
    suspend fun load() {
        if (!plan.importProviders) {
            labels += "Providers"
        } else {
            val providers = snapshot.providers
            if (providers == null) {
                labels += "Providers"
            } else {
                // Each backup provider is matched against the current list by serverUrl, username
                // and stalkerMacAddress; a match gives the entity its id, otherwise id 0 is used.
                providers.map(service::toProvider).forEach { item ->
                    val existing =
                        EpgState.findExistingProvider(
                            listRef.element,
                            item.serverUrl,
                            item.username,
                            item.stalkerMacAddress,
                        )
                    // With KEEP_EXISTING a matched provider is left as it is; with any other
                    // strategy it is written with the existing id.
                    if (existing != null && plan.conflictStrategy == ActionResult.KEEP_EXISTING) return@forEach
                    val entity = EntityMappers.toProviderEntity(
                        item.copy(
                            id = existing?.id ?: 0L,
                            password = service.credentialCrypto.encryptIfNeeded(item.password),
                        ),
                    )
                    service.providerRepository.insertProvider(entity)
                }
                // Reloaded so the id remap and the later steps see the providers as stored.
                listRef.element = service.providerRepository.getAllProviders()
                // The preference value is read as text and parsed to a Long; a missing or
                // non-numeric value, or an id with no mapping, leaves the active provider
                // unchanged.
                snapshot.preferences?.get("lastActiveProviderId")?.toString()?.toLongOrNull()?.let { oldId ->
                    // The backup's provider id is translated to the id the provider has after import
                    IdRemap.lookup(oldId, service.mapProviderIds(listRef.element, providers))?.let { newId ->
                        service.providerRepository.setActiveProviderId(newId)
                    }
                }
                menuItems += "Providers"
            }
        }
        // Library
        if (!plan.importSavedLibrary) {
            labels += "Saved Library"
        } else {
            service.importSavedLibrary(snapshot, listRef.element, plan.conflictStrategy)
            menuItems += "Saved Library"
        }
        // History
        if (!plan.importPlaybackHistory) {
            labels += "Playback History"
        } else {
            val history = snapshot.playbackHistory
            if (history == null) {
                labels += "Playback History"
            } else {
                service.importPlaybackHistory(
                    snapshot = history,
                    currentProviders = listRef.element,
                    backupProviders = snapshot.providers.orEmpty(),
                    strategy = plan.conflictStrategy,
                )
                menuItems += "Playback History"
            }
        }
    }
}
