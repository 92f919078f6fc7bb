package app.brarevel.sync

/** The browse filter state that the browse step bundles with its inputs (ProviderSuspendFunction, mode 0); nothing reads a member. */
class BrowseFilterState
