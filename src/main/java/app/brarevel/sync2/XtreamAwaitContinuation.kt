package app.brarevel.sync2

import app.brarevel.data.remote.xtream.XtreamApi
import kotlinx.coroutines.flow.FlowCollector

/**
 * Lets the Xtream API emit its results into the given collector.
 */
internal class XtreamAwaitContinuation(
  private val client: XtreamApi
) : suspend (FlowCollector<Any?>) -> Any? {

  /**
   * Returns whatever awaitResult returns; this class adds no buffering or error handling of its
   * own.
   */
  override suspend fun invoke(collector: FlowCollector<Any?>): Any? =
      client.awaitResult(collector)
}
