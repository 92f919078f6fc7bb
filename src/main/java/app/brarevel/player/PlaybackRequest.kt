package app.brarevel.player

import app.brarevel.domain.model.StreamInfo

/** What [PlaybackRequestBuilder] makes of a resolved stream: one ready to play, or why it can't be. */
sealed interface PlaybackRequest

/** The stream to hand to the player, titled as the detail screen shows it. */
class ReadyRequest(val stream: StreamInfo) : PlaybackRequest

/** A stream that can't be played; [error] says why. */
class FailedRequest(val error: Throwable) : PlaybackRequest

/** A message a detail screen shows once: the text of string resource [messageRes]. */
class MessageEvent(val messageRes: Int)
