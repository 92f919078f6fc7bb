package ranking

/** An item ranked by priority, as case 27 of the first commit's app/pin/SortComparators reads it (in no file). */
class RankedItem(val priority: Int)
