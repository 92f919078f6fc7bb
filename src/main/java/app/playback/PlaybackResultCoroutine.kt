/*
 * Loads playback credentials, tries to save them, and then sets playbackResultState and the
 * user-facing outcome. A load failure shows its message with the state left at NONE. Each save
 * outcome picks a state and either a string-resource message or the notifier callback.
 */
package app.playback

import credentials.CredentialSaveOutcome
import credentials.GuidedPlaybackQuality
import credentials.ResultMode

internal suspend fun PlayerViewModel.playbackResult(notifier: () -> Unit) {
    // The state is reset first, so any path that fails before a save outcome leaves it at NONE.
    playbackResultState = ResultMode.NONE
    when (val credentialsLoad = PlaybackCredentials.loadCredentials(this)) {
        is PlaybackCredentials.CredentialsLoad.Failure -> showMessage(credentialsLoad.message, ErrorSource.SOURCE)
        is PlaybackCredentials.CredentialsLoad.Success -> {
            val request = credentialsLoad.request
            // Only SAVED invokes notifier. NETWORK_ERROR sets the same SUCCESS_AND_FAILURE state
            // but just shows a message.
            when (services.credentialStore.save(request)) {
                CredentialSaveOutcome.NETWORK_ERROR -> {
                    playbackResultState = ResultMode.SUCCESS_AND_FAILURE
                    showMessage(context.getString(2131755140), ErrorSource.NETWORK)
                }
                CredentialSaveOutcome.SAVED -> {
                    playbackResultState = ResultMode.SUCCESS_AND_FAILURE
                    notifier()
                }
                CredentialSaveOutcome.UNSUPPORTED -> {
                    playbackResultState = ResultMode.NONE
                    showMessage(context.getString(2131755151), ErrorSource.SOURCE)
                }

                CredentialSaveOutcome.REJECTED -> {
                    playbackResultState = ResultMode.NONE
                    // String resource describing why the request was rejected
                    val res = when (request.quality) {
                        GuidedPlaybackQuality.BEST -> 2131755121
                        GuidedPlaybackQuality.HIGHEST -> 2131755112
                        GuidedPlaybackQuality.FILE_DEPENDENT -> 2131755153
                        GuidedPlaybackQuality.LOWEST -> 2131755130
                        GuidedPlaybackQuality.WORST -> 2131755114
                        // A request without a quality still gets its own rejection message.
                        null -> 2131755143
                    }
                    showMessage(context.getString(res), ErrorSource.SOURCE)
                }
            }
        }
    }
}
