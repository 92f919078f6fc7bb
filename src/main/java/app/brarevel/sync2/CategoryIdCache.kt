/*
 * Gives each category name a positive id derived from a hash of provider id, content type name and
 * category name, remembers it per name, and turns the collected names into category entities.
 */
package app.brarevel.sync2

import app.brarevel.data.local.entity.CategoryEntity
import app.brarevel.domain.model.ContentType
import app.brarevel.sync2.Sha256ThreadLocal as CompatWrapper

internal class CategoryIdCache(
        private val providerId: Long,
        private val type: ContentType,
        private val hashing: CompatWrapper
    ) {
        /**
         * The map keeps insertion order, so toEntities emits categories in the order resolveId
         * first saw their names. Repeat calls for a name reuse the stored id without hashing
         * again.
         */
        private val ids = LinkedHashMap<String, Long>()

        // Stable id hashed from provider, type and name; never below 1.
        fun resolveId(name: String): Long {
    
      return ids.getOrPut(name) { 
        
          val typ = type.name
        val seed = "$providerId/$typ/$name"
        // Any hash of zero or below becomes 1, so every such name shares id 1.
        hashing.hashToLong(seed).takeIf { value -> value > 0L }
    ?: 1L
      }
    }

        /**
         * Builds one entity per distinct name resolved so far; an empty cache yields an empty
         * list.
         */
        fun toEntities(): List<CategoryEntity> = ids.map { (name, id) ->
            CategoryEntity(
                0L,
                id,
                name,
                0L,
                type,
                providerId,
                I4.AdultContentCheck.matches(name)
            )
        }
    }
