package sorting

/** An entry sorted by priority, as the last case of the first commit's app/pin/SortComparators reads it (in no file). */
class SortableEntry(val priority: Int)
