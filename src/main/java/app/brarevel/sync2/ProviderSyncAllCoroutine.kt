package app.brarevel.sync2

import app.serialization.XtreamCategory
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

// Runs the syncer for every entry concurrently and waits for all results
internal suspend fun <T> syncAllConcurrently(
    providers: List<XtreamCategory>,
    syncer: suspend (XtreamCategory) -> T
): List<T> = coroutineScope {
    // All entries start before any is awaited; the first failure cancels the rest and is rethrown.
    // Results keep input order.
    providers.map { provider -> async { syncer(provider) } }.awaitAll()
}
