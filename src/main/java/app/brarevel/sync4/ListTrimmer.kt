package app.brarevel.sync4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableIntState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * When [items] has grown past the recorded count, brings the content into view;
 * then records the current size.
 */
@OptIn(ExperimentalFoundationApi::class)
class ListTrimmer(
  private val items: List<Any?>,
  private val shownCount: MutableIntState,
  private val requester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      // Only growth triggers the request; a shrink or an unchanged size just updates the count.
      if (items.size > shownCount.intValue) {
          delay(120)
          runCatching { requester.bringIntoView(null) }
      }
      // The count is written even when the request was skipped, so the next comparison is against
      // the current size.
      shownCount.intValue = items.size
  }
}
