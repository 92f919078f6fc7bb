/*
 * Fetches catch-up streams for a programme window, then either opens the first usable result or
 * shows a status message. After the fetch, it checks whether the channel and programme are still
 * current. Results for a channel or programme the viewer has since left are dropped.
 */
package app.playback

import security.CredentialsException
import status.StatusFormatter
import streams.openPlaybackUrl

internal suspend fun PlayerViewModel.catchUpLoad(
    startTimeMillis: Long?,
    endTimeMillis: Long?,
    programTimestamp: Long,
    channelKey: String,
    programLabel: String?
) {
    val catchUpStreams = try {
        // Times go to the fetch in whole seconds: 90_500 ms becomes 90, and a null bound becomes
        // 0.
        providerRepository.fetchCatchUp(
            profileId,
            providerId,
            (startTimeMillis ?: 0L) / 1000L,
            (endTimeMillis ?: 0L) / 1000L
        )
    } catch (error: CredentialsException) {
        if (!isCurrent(channelKey, programTimestamp)) return
        val message = error.message
            ?: "Stored credentials are no longer readable. Please re-enter your provider credentials."
        statusMessage = message
        showMessage(message, ErrorSource.SOURCE)
        return
    }
    // This repeats the check in the credentials branch, because the fetch suspends and the
    // selection can change meanwhile.
    if (!isCurrent(channelKey, programTimestamp)) return
    if (catchUpStreams.isNotEmpty()) {
        openPlaybackUrl(
            catchUpStreams,
            programLabel?.takeIf { it.isNotBlank() } ?: defaultStreamLabel,
            "Opened catch-up stream",
            programTimestamp
        )
    } else {
        val message = StatusFormatter.catchUpStatus(currentChannel.value, true)
        statusMessage = message
        showMessage(message, ErrorSource.CATCH_UP, Preconditions.messageActionFor(this, ErrorSource.CATCH_UP))
    }
}
