package app.brarevel.multiview

/**
 * Counts over the four slots for the controls' status pill; [warning] is null while every
 * filled slot plays.
 */
data class MultiViewStats(
    val activeCount: Int = 0,
    val bufferingCount: Int = 0,
    val errorCount: Int = 0,
    val summary: String = "",
    val warning: String? = null,
)
