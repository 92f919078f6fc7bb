/*
 * Value holder: grouped lists, category names, per-key counts, library count.
 */
package app.pin

data class VodCatalogSnapshot(
    val grouped: Map<String, List<*>>,
    val categoryNames: List<String>,
    val categoryCounts: Map<String, Int>,
    val libraryCount: Int,
)
