package app.guide

import app.brarevel.domain.model.CombinedM3uProfileMember
import kotlinx.coroutines.flow.FlowCollector

/**
 * Emits the members of the profile with the given ID, or an empty list if there is no such profile.
 */
suspend fun FlowCollector<List<CombinedM3uProfileMember>>.loadProfileMembers(
    viewModel: LiveChannelsViewModel,
    profileId: Long
) {
    // A missing profile gives null here, and the next line turns that into one empty-list
    // emission.
    val profile = viewModel.combinedM3uRepository.getProfile(profileId)
    emit(profile?.members ?: emptyList())
}
