package app.brarevel.sync2

/** How a sync's batch steps work: [batchSize] items written at a time, pages of [count] read. */
internal class SyncConfig(val batchSize: Int) {
    val count: Int
        get() = batchSize
}
