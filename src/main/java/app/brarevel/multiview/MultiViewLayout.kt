package app.brarevel.multiview

/**
 * The layout the view model last worked out for the filled slots.
 */
data class MultiViewLayout(
    val mode: MultiViewLayoutMode = MultiViewLayoutMode.GRID,
    val activeSlots: Int = 0,
)
