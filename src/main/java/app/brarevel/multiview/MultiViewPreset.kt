package app.brarevel.multiview

/**
 * A saved set of slot channels; [channelIds] holds one id per slot, 0 for an empty slot.
 */
data class MultiViewPreset(
    val index: Int,
    val channelIds: List<Long> = emptyList(),
) {
    val isEmpty: Boolean
        get() = channelIds.none { it > 0L }
}
