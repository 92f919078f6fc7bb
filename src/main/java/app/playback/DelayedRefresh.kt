/*
 * Waits 900 ms, then asks the provider repository to refresh using this view model.
 */
package app.playback

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import repository.ProviderRepository

class DelayedRefresh(private val owner: PlayerViewModel) {

    suspend fun invoke(coroutineScope: CoroutineScope) {
        delay(900L)
        ProviderRepository.refresh(owner)
    }
}
