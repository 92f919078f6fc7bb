package app.backup

/** A stored key ordered by when it expires, or else when it was made (PluginComparator 19). */
data class EntityKey(val expiresAt: Long?, val createdAt: Long)
