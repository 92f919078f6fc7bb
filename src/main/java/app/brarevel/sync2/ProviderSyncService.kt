package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi

/**
 * The Xtream sync's services for one provider's sync: the panel's API ([xtreamApi]) and the loads
 * of its catalog made during the sync ([catalogCache]), which the first commit's [ProvideManager]
 * runs its category loads through.
 */
class ProviderSyncService(val xtreamApi: XtreamApi) {
    val catalogCache = CatalogLoadCache()

    /** The HTTP layer the panel's lists are read through ([XtreamHeavyCatalogLoader]). */
    val catalogClient get() = xtreamApi.service

    /** Hands a sync step's message to the sync's callback (the first commit's LiveCategoryRetryProgress 1). */
    val statusReporter = SyncStatusReporter()

    /** The panel's API, as the query fetch ([XtreamFetchContinuation]) names it. */
    val client get() = xtreamApi
}

/** How much of a catalog a load covers: the light part loaded first (the categories). */
enum class LoadMode { LIGHTWEIGHT }

/** The catalog loads of a sync, each made once per provider and mode; a later ask answers the first load. */
class CatalogLoadCache {
    private val loads = HashMap<Pair<Long, LoadMode?>, Any?>()

    /** The priority load of [providerId] of [scope], made by [loader] the first time it is asked for. */
    suspend fun loadPriority(providerId: Long, scope: LoadMode, loader: suspend () -> Any?): Any? =
        loads.getOrPut(providerId to scope) { loader() }

    /** The full load of [providerId], made by [loader] the first time it is asked for. */
    suspend fun loadAll(providerId: Long, loader: suspend () -> Any?): Any? =
        loads.getOrPut(providerId to null) { loader() }
}

/** A sync step's message handed to the sync's progress callback. */
class SyncStatusReporter {
    fun report(providerId: Long?, onProgress: (Any?) -> Unit, message: String) {
        onProgress(message)
    }
}

/** The sync manager under the name the first commit's LiveCategoryRetryProgress 0 gives it. */
typealias ProviderSyncViewModel = SyncManager

/** The Xtream sync's services under the name the first commit's LiveCategoryRetryProgress 1 gives them. */
typealias ProviderSyncCoordinator = ProviderSyncService
