/*
 * Brings the requester's content into view with no delay, and runCatching swallows any exception
 * it throws.
 */
package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import kotlinx.coroutines.CoroutineScope

/**
 * Brings the content into view at once, ignoring failures.
 */
@OptIn(ExperimentalFoundationApi::class)
class ImmediateAction(
  private val requester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      // The null argument means no specific rectangle is requested.
      runCatching { requester.bringIntoView(null) }
  }
}
