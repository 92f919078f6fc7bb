package app.brarevel.sync4

import H.c_2
import d0.d0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

/**
 * When [items] has grown past the recorded count, brings the content into view;
 * then records the current size.
 */
class ListTrimmer(
  private val items: List<Any?>,
  private val shownCount: d0_2,
  private val requester: c_2,
) : suspend (CoroutineScope) -> kotlin.Unit {
  override suspend fun invoke(scope: CoroutineScope) {
      // Only growth triggers the request; a shrink or an unchanged size just updates the count.
      if (items.size > shownCount.h()) {
          delay(120)
          runCatching { requester.a(null) }
      }
      // The count is written even when the request was skipped, so the next comparison is against
      // the current size.
      shownCount.i(items.size)
  }
}
