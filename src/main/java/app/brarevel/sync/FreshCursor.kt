package app.brarevel.sync

/**
 * Holds an added time, name and id; equality compares all three.
 */
data class FreshCursor(val addedAt: Long, val name: String, val id: Long)
