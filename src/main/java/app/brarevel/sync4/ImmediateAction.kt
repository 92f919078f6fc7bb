package app.brarevel.sync4

import H.c_2
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the content into view at once, ignoring failures.
 */
class ImmediateAction(
  private val requester: c_2,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      // Failures are swallowed, so nothing reaches the calling scope.
      runCatching { requester.a(null) }
  }
}
