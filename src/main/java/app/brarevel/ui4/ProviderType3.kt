package app.brarevel.ui4

/**
 * What the settings' sync menu refreshes of a provider (UiActionHandler, LoadProvidersCoroutine): by
 * position, the first is every section and the second the index rebuild, which runs apart from the
 * section refresh; then one section each.
 */
enum class ProviderType3 { ALL, REBUILD_INDEX, TV, MOVIES, SERIES, EPG }
