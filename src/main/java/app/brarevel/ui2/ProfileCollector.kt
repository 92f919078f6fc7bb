/*
 * Collects the repository's profile flow, skipping consecutive equal values, into a
 * ProfileUpdateCollector.
 */
package app.brarevel.ui2

import kotlinx.coroutines.flow.distinctUntilChanged

class ProfileCollector(
    val viewModel: HomeViewModel
) {
    suspend fun collect() {
        this.viewModel.repository.profileFlow.distinctUntilChanged().collect(ProfileUpdateCollector(this.viewModel))
    }
}
