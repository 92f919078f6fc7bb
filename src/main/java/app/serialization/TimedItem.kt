package app.serialization

/** An item ordered by its time (PluginComparator 5). */
data class TimedItem(val timestamp: Long)
