package app.guide

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.ChannelEpgMapping
import app.brarevel.domain.model.EpgOverrideCandidate

/**
 * Every field has a default, so the empty state is no channel, no mapping, nothing loading and no
 * error.
 */
data class EpgOverrideUiState(
    val channel: Channel? = null,
    val currentMapping: ChannelEpgMapping? = null,
    val searchQuery: String = "",
    val candidates: List<EpgOverrideCandidate> = emptyList(),
    val isLoading: Boolean = false,
    val isSaving: Boolean = false,
    val error: String? = null,
) {
    companion object {
        /** [state] with the search text, loading flag and error set; a set bit i of [mask] keeps field i instead. */
        @JvmStatic
        fun copy(state: EpgOverrideUiState, searchQuery: String, isLoading: Boolean, error: String?, mask: Int) = state.copy(
            searchQuery = if (mask and (1 shl 2) != 0) state.searchQuery else searchQuery,
            isLoading = if (mask and (1 shl 4) != 0) state.isLoading else isLoading,
            error = if (mask and (1 shl 6) != 0) state.error else error,
        )
    }
}
