package app.timeshift

/**
 * Where a live timeshift session keeps its buffered segments: nowhere (timeshift off), in memory,
 * or on disk under the app's cache directory.
 */
enum class CacheBackend {
    NONE,
    MEMORY,
    DISK,
}
