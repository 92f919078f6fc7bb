package app.brarevel.history

import app.brarevel.domain.model.PlaybackHistory

/** A section of the watch history, as sync/FlowStepScreenCases' case 10 builds it (its class is in no file). */
data class HistorySection(
    val id: String,
    val title: String,
    val subtitle: String,
    val items: List<PlaybackHistory>,
    val showMore: Boolean,
)
