/*
 * Mirrors every combined profile list the repository emits into the collector, suspending until
 * that flow ends.
 */
package app.brarevel.ui4

import app.brarevel.domain.model.CombinedM3uProfile
import app.brarevel.sync.ItemService as SourceRepository
import kotlinx.coroutines.flow.MutableStateFlow

internal suspend fun CombinedProfilesRefresh(repository: SourceRepository, collector: MutableStateFlow<List<CombinedM3uProfile>>) {
    repository.observeCombinedProfiles().collect { profiles -> collector.value = profiles }
}
