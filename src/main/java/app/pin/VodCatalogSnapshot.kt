package app.pin

/**
 * Holds the grouped catalog, the category names, their counts and the library count together as
 * one value.
 */
data class VodCatalogSnapshot(
    val grouped: LinkedHashMap<Any?, Any?>,
    val categoryNames: List<Any?>,
    val categoryCounts: LinkedHashMap<Any?, Any?>,
    val libraryCount: Int,
)
