package app.brarevel.sync2

/** How a section retry ([SectionRetryLambda]) syncs the provider again. */
enum class SyncMode { DEFAULT, FULL, PARTIAL, RETRY }
