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
)
