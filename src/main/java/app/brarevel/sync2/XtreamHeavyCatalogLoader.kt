/*
 * Fetches the heavy Xtream catalog for one endpoint as a suspend function that takes a callback.
 * Each call uses a new default RequestProfile and the XtreamCatalogResponse serializer.
 */
package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamCatalogMode
import dto.XtreamCatalogResponse
import request.RequestProfile

class XtreamHeavyCatalogLoader(
    private val owner: ProviderSyncService,
    private val endpoint: String,
) : suspend ((Any?, Any?) -> Any?) -> Any? {

    override suspend fun invoke(callback: (Any?, Any?) -> Any?): Any? {
        // The client is read from the owner on each call, not when the loader is built.
        val client = owner.catalogClient
        val profile = RequestProfile()
        val mode = XtreamCatalogMode.HEAVY_CATALOG
        val deserializer = XtreamCatalogResponse.serializer()
        return client.fetchCatalog(endpoint, mode, profile, deserializer, callback)
    }
}
