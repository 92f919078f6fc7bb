package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi

class XtreamCatalogFetcher(
    private val client: XtreamApi,
) : suspend (i8.j_2) -> Any? {

    /**
     * Hands the collector to client.collect and returns its result.
     */
    override suspend fun invoke(collector: i8.j_2): Any? {
        return client.collect(collector)
    }
}
