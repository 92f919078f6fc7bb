package app.guide

import app.brarevel.domain.model.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Written for the first commit's [ProviderProgramsCollector], which alone names it (the class is in
 * no file, the collector's own caller is lost too): the channels it is handed, passed on.
 */
class OnDemandLauncher {
    fun handleThemeCodeActivityResult(channels: List<Channel>, providerId: Long): Flow<List<Channel>> = flowOf(channels)
}
