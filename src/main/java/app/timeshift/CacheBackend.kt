package app.timeshift

/**
 * Where a live timeshift session keeps its buffered segments: nowhere (timeshift off), on disk
 * under the app's cache directory, or in memory (the player's labels follow this order).
 */
enum class CacheBackend {
    NONE,
    DISK,
    MEMORY,
}
