package util

/**
 * Looks up rows for many keys in chunks of at most [chunkSize] keys (SQLite limits the number of
 * bound variables per statement) and indexes the rows by [keyOf]. Repeated keys are looked up once;
 * when several rows share a key, the last one wins.
 */
suspend fun <K, T> lookupInChunks(
    keys: Collection<K>,
    chunkSize: Int,
    fetch: suspend (List<K>) -> List<T>,
    keyOf: (T) -> K,
): Map<K, T> {
    if (keys.isEmpty()) return emptyMap()
    val result = LinkedHashMap<K, T>()
    for (chunk in keys.distinct().chunked(chunkSize)) {
        for (row in fetch(chunk)) {
            result[keyOf(row)] = row
        }
    }
    return result
}
