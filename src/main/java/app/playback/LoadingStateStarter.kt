/*
 * Marks the owner as loading, then starts metadata sync on it; the flag is set first, so it
 * already reads true when the sync begins.
 */
package app.playback

import app.brarevel.recording.startMetadataSync
import kotlinx.coroutines.CoroutineScope

internal class LoadingStateStarter(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    /** The compiled lambda's form (owner, completion), as PlayerActionDispatcher builds it. */
    constructor(owner: PlayerViewModel, completion: Any?) : this(owner)

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        owner.loadingFlag.value = true
        owner.startMetadataSync()
        return Unit
    }
}
