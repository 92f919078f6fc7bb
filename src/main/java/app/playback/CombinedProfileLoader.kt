/*
 * Fetches the combined profile for the given id, if there is one, through the view model's API
 * service.
 */
package app.playback

class CombinedProfileLoader(
    private val profileId: Long?,
    private val viewModel: PlayerViewModel
) {
    suspend fun load() {
        if (profileId != null) {
            val profile = viewModel.apiService.getCombinedProfile(profileId)
            profile?.members
        }
        viewModel.selectedProfileId == profileId
    }
}
