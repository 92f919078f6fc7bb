package u4

/**
 * Runs a block of database writes as one unit: either every write of [persist]'s block is kept or,
 * when the block throws, none is.
 */
interface UserSettings {
    suspend fun <R> persist(block: suspend () -> R): R

    /** [persist], as the first commit's CatalogCategorySync.refreshCatalog calls it. */
    suspend fun <R> runInTransaction(block: suspend () -> R): R = persist(block)
}
