package credentials

/**
 * What the player's credential save (app/playback/PlaybackResultCoroutine) names and no file holds: the request it
 * saves, at a guided playback quality, the store's outcomes and the result it sets.
 */
enum class GuidedPlaybackQuality { BEST, HIGHEST, FILE_DEPENDENT, LOWEST, WORST }

enum class CredentialSaveOutcome { NETWORK_ERROR, SAVED, UNSUPPORTED, REJECTED }

enum class ResultMode { NONE, SUCCESS_AND_FAILURE }

class CredentialRequest(val quality: GuidedPlaybackQuality?)

/** Where the request is saved; no file holds such a store, so none is saved: the source doesn't support it. */
class CredentialStore {
    @Suppress("UNUSED_PARAMETER")
    suspend fun save(request: CredentialRequest): CredentialSaveOutcome = CredentialSaveOutcome.UNSUPPORTED
}
