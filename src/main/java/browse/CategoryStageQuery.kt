package browse

/**
 * The name the first commit's live category snapshot (CatalogCategorySync.loadLiveCategorySnapshot) gives the staged
 * categories' read: the first commit's DaoTransactionWrapper, whose kind 0 reads a provider's categories of one type
 * staged under a generation.
 */
typealias CategoryStageQuery = DaoTransactionWrapper
