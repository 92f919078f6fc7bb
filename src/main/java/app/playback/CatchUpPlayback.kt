/*
 * Replays a past program on the current live channel. It checks that the program is replayable,
 * converts its times to seconds, fetches catch-up streams for the provider and channel, and hands
 * their URLs to CatchUpCandidates. A generation number taken at the start is checked again after
 * the fetch, so a request that has been superseded exits without touching the UI. Every failure
 * path sets the error message and shows a player message with recovery actions and a duration of
 * Long.MAX_VALUE.
 */
package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.util3.CatchUpCandidates
import app.brarevel.domain.model.Program
import app.security.CredentialsUnreadableException
import app.status.StatusFormatter

class CatchUpPlayback(
    private val viewModel: PlayerViewModel,
    private val program: Program,
) {
    suspend operator fun invoke() {
        // Captured before the suspending fetch so that later results can be matched against the
        // request that started them.
        val startGeneration = viewModel.requestVersion
        val channel: Channel = viewModel.currentChannel.value ?: return
        if (!CatchUpRepository.isReplayable(channel, program)) return
        // Integer division drops the millisecond part, so a start of 90500 ms becomes 90 seconds.
        val streamStart = program.startTime / 1000L
        val streamEnd = program.endTime / 1000L
        val streamId = channel.id
        val providerId = viewModel.providerId
        // A provider id of -1 or a channel id of 0 is treated as having no usable channel context.
        if (providerId == -1L || streamId == 0L) {
            val message = "Catch-up playback needs a valid live channel context."
            viewModel.setErrorMessage(message)
            viewModel.showPlayerMessage(message, ErrorSource.CATCH_UP, viewModel.recoveryActions(ErrorSource.CATCH_UP), Long.MAX_VALUE)
            return
        }
        val streams = try {
            viewModel.catchUpRepository.getCatchUpStreams(providerId, streamId, streamStart, streamEnd)
        } catch (e: CredentialsUnreadableException) {
            // Credential failures are reported under SOURCE rather than CATCH_UP, and only if this
            // request is still current.
            if (!viewModel.isCurrentRequest(null, startGeneration)) return
            val message = e.message ?: "Stored credentials are no longer readable. Please re-enter your provider credentials."
            viewModel.setErrorMessage(message)
            viewModel.showPlayerMessage(message, ErrorSource.SOURCE, viewModel.recoveryActions(ErrorSource.SOURCE), Long.MAX_VALUE)
            return
        }
        if (!viewModel.isCurrentRequest(null, startGeneration)) return
        if (streams.isEmpty()) {
            // The message text depends on the channel and on whether the program reports an
            // archive.
            val message = StatusFormatter.catchUpUnavailableMessage(channel, program.hasArchive)
            viewModel.setErrorMessage(message)
            viewModel.showPlayerMessage(message, ErrorSource.CATCH_UP, viewModel.recoveryActions(ErrorSource.CATCH_UP), Long.MAX_VALUE)
            return
        }
        CatchUpCandidates.runCatchUpPlayback(viewModel, streams.map { it.url }, "${channel.name}: ${program.title}", "Started program replay", null)
    }
}
