package app.brarevel.sync4

import H.c_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Brings the content into view right away and once more after a short pause, ignoring failures.
 */
class DoubleDelayedAction(
  private val requester: c_2,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
      // The first request acts at once; the second, after 180 ms, covers layout that settles late.
      runCatching { requester.a(null) }
      delay(180)
      runCatching { requester.a(null) }
  }
}
