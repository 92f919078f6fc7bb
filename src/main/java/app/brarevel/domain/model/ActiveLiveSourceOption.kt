package app.brarevel.domain.model

/** An entry of the live source picker; a source that can't be used now is listed with [isEnabled] false. */
data class ActiveLiveSourceOption(
    val source: ActiveLiveSource,
    val title: String,
    val subtitle: String,
    val isEnabled: Boolean,
)
