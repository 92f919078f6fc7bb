/*
 * Calls refreshCurrent for each prefetch window value and cancels any unfinished refresh.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.collectLatest

internal suspend fun refreshOnStartJob(host: HomeViewModel) {
    host.settingsRepository.prefetchWindow
        .collectLatest { host.refreshCurrent() }
}
