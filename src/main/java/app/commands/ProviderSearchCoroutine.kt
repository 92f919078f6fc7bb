package app.commands

import android.support.v4.media.session.n_2
import app.commands.ProviderSearchPayload
import java.util.logging.Logger
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withTimeoutOrNull

/**
 * Emits exactly one pair per call; the Boolean is true only when this provider timed out, so
 * callers can mark the result partial.
 */
private suspend fun FlowCollector<Pair<ProviderSearchPayload, Boolean>>.searchProvider(
    session: n_2,
    providerId: Long,
    query: String,
    request: ProviderSearchRequest,
) {
    // Caps the provider browse at 2,500 ms; a slow provider yields an empty payload instead of
    // holding up the search.
    val providerResults = withTimeoutOrNull(2_500L) {
        // Category filtering applies only with parental control on; otherwise null is passed and
        // no category limit is sent.
        val allowedCategories = request.allowedCategories.takeIf { request.parentalControlEnabled }
        session.m1.BrowseRequest(
            providerId = providerId,
            query = query,
            allowedCategories = allowedCategories,
        )
    }
    // Null means the timeout elapsed, since withTimeoutOrNull returns null on expiry.
    if (providerResults == null) {
        (session.p as Logger).warning("Search timed out for provider $providerId and query '$query'")
        // An empty payload is still emitted so the collector gets one entry for every provider
        // queried.
        emit(ProviderSearchPayload() to true)
        return
    }
    emit(providerResults to false)
}
