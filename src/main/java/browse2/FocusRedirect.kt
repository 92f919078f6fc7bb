/*
 * Decides which FocusRequester receives focus when focus enters a group of targets, based on the
 * target matching selectedKey.
 */
package browse2

import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusProperties
import androidx.compose.ui.focus.FocusRequester

/**
 * Variants 1 and 2 install a [FocusRedirect] (variant 3 or 0) through focusProperties;
 * the others look up the focus requester registered for the selected target.
 */
@OptIn(ExperimentalComposeUiApi::class)
class FocusRedirect(
    @JvmField val targets: List<FocusTarget>,
    @JvmField val selectedKey: String,
    @JvmField val requesters: Map<Any?, FocusRequester>,
    @JvmField val variant: Int,
) : Function1<Any, Any> {
    override fun invoke(receiver: Any): Any {
        return when (variant) {
            0 -> {
                // FocusRequester.Default is returned when the target or its requester is absent.
                // If target is null, a requester stored under the null key is returned instead.
                val target = BrowseComponents.findTarget(selectedKey, targets)
                requesters[target?.key] ?: FocusRequester.Default
            }
            1 -> {
                val properties = receiver as FocusProperties
                // The cast only fits the type of enter, and variants 0 and 3 ignore the
                // FocusDirection they receive. This branch returns Unit.
                properties.enter = FocusRedirect(targets, selectedKey, requesters, 3) as (FocusDirection) -> FocusRequester
            }
            2 -> {
                val properties = receiver as FocusProperties
                properties.enter = FocusRedirect(targets, selectedKey, requesters, 0) as (FocusDirection) -> FocusRequester
            }
            else -> {
                // This matches variant 0 line for line, so variants 1 and 2 install the same
                // lookup.
                val target = BrowseComponents.findTarget(selectedKey, targets)
                requesters[target?.key] ?: FocusRequester.Default
            }
        }
    }
}
