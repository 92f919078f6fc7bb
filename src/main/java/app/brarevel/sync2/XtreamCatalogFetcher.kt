/*
 * Adapts an XtreamApi into a suspend function over a sequence scope by passing the scope straight
 * to the client's collect.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi

class XtreamCatalogFetcher(
    private val client: XtreamApi,
) : suspend (SequenceScope<Any?>) -> Any? {

    override suspend fun invoke(collector: SequenceScope<Any?>): Any? {
        return client.collect(collector)
    }
}
