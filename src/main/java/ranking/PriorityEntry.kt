package ranking

/** An entry ranked by priority, as case 28 of the first commit's app/pin/SortComparators reads it (in no file). */
class PriorityEntry(val priority: Int)
