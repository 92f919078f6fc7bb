package prefetch

/**
 * A prefetch task as case 17 of the first commit's app/pin/SortComparators orders it (RecyclerView's GapWorker task,
 * in no file under this name): only the fields that sort reads. No file makes one.
 */
class RecyclerRow(val view: Any?, val pinned: Boolean, val priority: Int, val index: Int)
