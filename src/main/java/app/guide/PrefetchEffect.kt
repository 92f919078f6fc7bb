package app.guide

import kotlinx.coroutines.CoroutineScope

/** The guide row's effect near the end of the loaded channels (ChannelGridContent): asks for the next page. */
class PrefetchEffect(private val loadMore: () -> Unit) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        loadMore()
    }
}
