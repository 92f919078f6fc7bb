package app.brarevel.sync

/** Three stores cleared one after another (SyncTaskCoroutine.clearStores). */
interface StoreCleaner {
    val firstDao: Store
    val secondDao: Store
    val thirdDao: Store

    interface Store {
        suspend fun clear()
    }
}
