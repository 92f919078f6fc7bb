package grouping

/** The pair that the first commit's sorts (app/pin/SortComparators 19) name CategoryGroup: kotlin's Pair. */
typealias CategoryGroup = Pair<*, *>
