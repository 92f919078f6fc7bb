/*
 * Collects the owner's primary signal flow with collectLatest, so a newer value cancels any
 * PrimarySignalHandler work still running for the previous one.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.collectLatest

class CollectPrimarySignalTask(private val owner: BrowseViewModel) {
    suspend operator fun invoke() {
        owner.signals.primary.collectLatest(PrimarySignalHandler(owner))
    }
}
