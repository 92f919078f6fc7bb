package app.playback

import app.brarevel.recording.startMetadataSync
import kotlinx.coroutines.CoroutineScope

internal class LoadingStateStarter(private val owner: PlayerViewModel) :
    suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(coroutineScope: CoroutineScope) {
        // Sets the loading flag before metadata sync starts, so the UI shows loading for the whole
        // sync.
        owner.loadingFlag.value = true
        owner.startMetadataSync()
        return Unit
    }
}
