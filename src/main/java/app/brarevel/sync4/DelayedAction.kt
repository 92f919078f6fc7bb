package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * Waits briefly, then asks [requester] to bring its content into view, ignoring failures.
 */
@OptIn(ExperimentalFoundationApi::class)
class DelayedAction(
  private val requester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope): kotlin.Unit {
      // The 120 ms pause gives the new content time to be laid out before the request runs.
      delay(120)
      // A failed request is dropped so the coroutine that launched this is not cancelled by it.
      runCatching { requester.bringIntoView(null) }
  }
}
