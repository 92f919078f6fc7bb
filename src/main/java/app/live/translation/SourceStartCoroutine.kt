/*
 * Wraps a receive channel so each call to run awaits its next element, returning a closed result
 * instead of throwing when the channel closes.
 */
package app.live.translation

import kotlinx.coroutines.channels.ChannelResult
import kotlinx.coroutines.channels.ReceiveChannel

class SourceStartCoroutine<E>(private val source: ReceiveChannel<E>) {
    suspend fun run(): ChannelResult<E> = source.receiveCatching()
}
