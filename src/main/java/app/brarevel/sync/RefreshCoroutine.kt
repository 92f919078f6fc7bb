/*
 * Runs one provider-scoped cleanup step as a no-argument suspend action. Depending on kind, it
 * clears guide programs, clears the live, VOD and series tables, clears a converter holder, or
 * resets stored provider state. The payload must match the kind, or the cast throws.
 */
package app.brarevel.sync

import browse.ProviderConverterHolder
import browse.ProviderStateStore

/**
 * Suspend action chosen by [kind]; each branch passes [id] to the DAO calls reachable from [payload].
 */
class RefreshCoroutine(private val kind: Int, private val id: Long, private val payload: Any?) : suspend () -> Unit {
    override suspend fun invoke() {
        when (kind) {
            0 -> {
                (payload as GuideRepository).programDao.clearProvider(id)
            }

            // The three clears run one after another, so an exception in one skips the clears
            // after it.
            1 -> {
                val cleanup = payload as ProviderCleanup
                cleanup.liveDao.clearProvider(id)
                cleanup.vodDao.clearProvider(id)
                cleanup.seriesDao.clearProvider(id)
            }

            2 -> {
                (payload as ProviderConverterHolder).clearProvider(id)
            }

            else -> {
                (payload as ProviderStateStore).resetProvider(id)
            }
        }
    }
}
