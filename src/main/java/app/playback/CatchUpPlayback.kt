package app.playback

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import app.security.CredentialsUnreadableException
import app.status.StatusFormatter
import app.streaming.FontFileMapper
import com.google.android.gms.internal.auth.e_2

class CatchUpPlayback(
    private val viewModel: PlayerViewModel,
    private val program: Program,
) {
    suspend operator fun invoke() {
        // The generation is captured before any suspension so that a stale result can be dropped
        // once a newer request has started.
        val startGeneration = viewModel.playbackRequestId
        val channel: Channel = viewModel.currentChannel.value ?: return
        if (!e_2.y(channel, program)) return
        // Dividing by 1000 turns the program times into seconds, so 1700000000000 becomes
        // 1700000000.
        val streamStart = program.startTime / 1000L
        val streamEnd = program.endTime / 1000L
        val streamId = channel.id
        val providerId = viewModel.activeProviderId
        // A provider id of -1 or a channel id of 0 stops the lookup before the repository is
        // called.
        if (providerId == -1L || streamId == 0L) {
            val message = "Catch-up playback needs a valid live channel context."
            viewModel.setErrorMessage(message)
            AppUtils.showMessage(viewModel, message, ErrorSource.CATCH_UP, Preconditions.recoveryActions(viewModel, ErrorSource.CATCH_UP))
            return
        }
        val streams = try {
            viewModel.catchUpRepository.getCatchUpStreams(providerId, streamId, streamStart, streamEnd)
        } catch (e: CredentialsUnreadableException) {
            // If another request has started meanwhile, a credentials error is dropped without
            // showing any message.
            if (!viewModel.isCurrentRequest(null, startGeneration)) return
            val message = e.message ?: "Stored credentials are no longer readable. Please re-enter your provider credentials."
            viewModel.setErrorMessage(message)
            AppUtils.showMessage(viewModel, message, ErrorSource.SOURCE, Preconditions.recoveryActions(viewModel, ErrorSource.SOURCE))
            return
        }
        // After the lookup returns, the result is only used if this is still the current request.
        if (!viewModel.isCurrentRequest(null, startGeneration)) return
        if (streams.isEmpty()) {
            val message = StatusFormatter.catchUpUnavailableMessage(channel, program.hasArchive)
            viewModel.setErrorMessage(message)
            AppUtils.showMessage(viewModel, message, ErrorSource.CATCH_UP, Preconditions.recoveryActions(viewModel, ErrorSource.CATCH_UP))
            return
        }
        // The label joins the channel name and the program title, for example "News: Evening".
        FontFileMapper.playStreams(viewModel, streams, "${channel.name}: ${program.title}", "Started program replay", null)
    }
}
