package app.brarevel.sync2

/** Categories and channels of a live catalog. */
data class LiveCatalogSnapshot(val categories: List<*>?, val channels: List<*>)
