package F4

/**
 * The name the first commit's catalogue staging (CatalogSyncStore.clearProviderStages) gives its stage clears,
 * ProviderStatement(providerId, 10 to 13): the first commit's ChannelProviderQuery, whose database cases run in
 * sync/ChannelQuery (cases 10 to 13 clear a provider's category, series, channel and movie import stages).
 */
typealias ProviderStatement = app.brarevel.sync.ChannelQuery
