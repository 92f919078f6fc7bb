/*
 * Collects the owner's secondary signal flow with collectLatest, so a newer value cancels any
 * SecondarySignalHandler work still running for the previous one.
 */
package app.brarevel.series

import kotlinx.coroutines.flow.collectLatest

class CollectSecondarySignalTask(private val owner: BrowseViewModel) {
    suspend operator fun invoke() {
        owner.signals.secondary.collectLatest(SecondarySignalHandler(owner))
    }
}
