package app.brarevel.ui4

import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.relocation.BringIntoViewRequester
import androidx.compose.runtime.MutableState
import kotlinx.coroutines.CoroutineScope

/**
 * Suspend lambda that asks the requester to bring content into view, but only while the element is
 * focused or editing and the threshold is positive.
 */
@OptIn(ExperimentalFoundationApi::class)
class PendingChangesFlusher(
    @JvmField val threshold: Int,
    @JvmField val focused: MutableState<Any?>,
    @JvmField val editing: MutableState<Any?>,
    @JvmField val bringIntoViewRequester: BringIntoViewRequester,
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        if (((focused.value as Boolean) || (editing.value as Boolean)) && threshold > 0) {
            val requester = bringIntoViewRequester
            // Failures while bringing the content into view are ignored; a failure on resumption
            // is handled the same way as a synchronous one, so callers never see it.
            try {
                requester.bringIntoView(null)
            } catch (e: Throwable) {
            }
        }
    }
}
