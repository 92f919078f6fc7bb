package models

import browse2.VodCategoryOption

/**
 * The category entry the first commit's category entry row (app/brarevel/ui/CategoryEntryRow, TvComposableContent 3)
 * draws: the first commit's [VodCategoryOption], which `chip/LazyItemRenderer` hands it, under the name it reads.
 */
typealias CategoryEntry = VodCategoryOption

/** Whether the row shows its label ("Locked"): the entry's lock. */
val CategoryEntry.showLabel: Boolean get() = isLocked
