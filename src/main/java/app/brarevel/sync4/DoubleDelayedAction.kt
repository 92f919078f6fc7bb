package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Brings the content into view right away and once more after a short pause, ignoring failures.
 */
@OptIn(ExperimentalFoundationApi::class)
class DoubleDelayedAction(
  private val requester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
      // The first request acts at once; the second, after 180 ms, covers layout that settles late.
      runCatching { requester.bringIntoView(null) }
      delay(180)
      runCatching { requester.bringIntoView(null) }
  }
}
