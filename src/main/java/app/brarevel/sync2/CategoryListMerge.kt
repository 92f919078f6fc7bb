package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity

/**
 * The live categories of a sync, moved unchanged out of [PlayerBridge] (an R8 bundle that stays out): the
 * panel's list ([primary]) merged with the categories its channels name ([secondary], the fallback that
 * ChannelCategorySync collects), which SyncManager commits with the live channels.
 */
object CategoryListMerge {
        @JvmStatic
        fun mergeCategories(primary: List<CategoryEntity>?, secondary: List<CategoryEntity>?): List<CategoryEntity>? {
            // Empty lists are treated like null. If both are null or empty the result is null. If
            // only one has entries, that same list is returned.
            if (primary != null && !primary.isEmpty()) {
                if (secondary != null && !secondary.isEmpty()) {
                    // Keyed by (categoryId, type). The primary order is kept and new secondary
                    // entries are appended at the end.
                    val merged = LinkedHashMap<Any, CategoryEntity>()
                    for (entity in primary) {
                        merged[Pair(entity.categoryId, entity.type)] = entity
                    }
                    for (entity in secondary) {
                        val key = Pair(entity.categoryId, entity.type)
                        val existing = merged[key]
                        var result = entity
                        if (existing != null) {
                            // When both lists hold an entry, the adult and protected flags are
                            // ORed so neither list can clear them. The primary name wins unless it
                            // is blank.
                            val adult = existing.isAdult || entity.isAdult
                            val userProtected = existing.isUserProtected || entity.isUserProtected
                            var name = existing.name
                            if (name.isBlank()) {
                                name = entity.name
                            }
                            result = existing.copy(name = name, isAdult = adult, isUserProtected = userProtected)
                        }
                        merged[key] = result
                    }
                    return merged.values.toList()
                }
                return primary
            }
            if (secondary != null && !secondary.isEmpty()) {
                return secondary
            }
            return null
        }

}
