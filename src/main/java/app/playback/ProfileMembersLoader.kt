/*
 * Fetches a profile by id from the view model's repository and emits its member list, or an empty
 * list when no profile is returned.
 */
package app.playback

import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.FlowCollector

internal class ProfileMembersLoader(
    private val viewModel: PlayerViewModel,
    private val profileId: Long
) {
    suspend fun loadInto(upstream: FlowCollector<List<CombinedM3uProfileMember>>) {
        val profile = viewModel.profileRepository.getProfile(profileId)
        val members = profile?.members ?: emptyList()
        upstream.emit(members)
    }
}
