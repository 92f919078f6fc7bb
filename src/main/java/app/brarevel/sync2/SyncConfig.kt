package app.brarevel.sync2

/** How a sync's batch steps write: [batchSize] items at a time. */
internal class SyncConfig(val batchSize: Int)
