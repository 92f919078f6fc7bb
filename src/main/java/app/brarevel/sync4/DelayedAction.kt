package app.brarevel.sync4

import H.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, then asks [requester] to bring its content into view, ignoring failures.
 */
class DelayedAction(
  private val requester: c_2,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
      // The 120 ms pause gives the new content time to be laid out before the request runs.
      delay(120)
      // A failed request is dropped so the coroutine that launched this is not cancelled by it.
      runCatching { requester.a(null) }
  }
}
