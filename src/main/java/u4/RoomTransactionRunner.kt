package u4

/** The name the first commit's staged category refresh (CatalogCategorySync.refreshCatalog) gives the transaction runner. */
typealias RoomTransactionRunner = UserSettings
