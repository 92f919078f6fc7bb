package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamClient

/**
 * Looks up [query] through the repository's Xtream client, handing the given callback on to it.
 */
internal class XtreamFetchContinuation(
  private val repository: ProviderSyncService,
  private val query: String
) : suspend (Function2<Any?, Any?, Any?>) -> Any? {

  /**
   * Passes the callback through unchanged; the result, including any suspension marker, is
   * whatever fetchByQuery returns.
   */
  override suspend fun invoke(callback: Function2<Any?, Any?, Any?>): Any? =
      XtreamClient.fetchByQuery(
          repository.client,
          query,
          callback
      )
}
