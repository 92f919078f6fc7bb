package app.brarevel.async

import androidx.compose.runtime.MutableState
import app.brarevel.dashboard.DashboardUiState
import app.brarevel.domain.model.Channel

/**
 * Case 12 of the merged [DispatchFunction] (whose other cases reach Compose internals and stay out with it), moved
 * unchanged: a favourite channel of the dashboard's shelf opened, with [first] the open action and [second] the
 * dashboard's state (home/DashboardShelfItem builds it).
 */
class FavoriteChannelOpen(
    val first: Any?,
    val second: Any?,
) : Function1<Any?, Any?> {
    override fun invoke(value: Any?): Any? {
                val ch = (value as Channel)
                // The profile id is read from the state when the callback runs, not when it was
                // created.
                val combinedId = ((second as MutableState<*>).value as DashboardUiState).currentCombinedProfileId
                @Suppress("UNCHECKED_CAST")
                (first as (Channel, Long?) -> Any?).invoke(
                    ch,
                    combinedId,
                )
                return Unit
    }
}
