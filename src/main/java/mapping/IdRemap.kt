package mapping

/** Translates an id of a backup into the id the same item has here. */
object IdRemap {
    /** The id [oldId] has now, or null when [ids] doesn't map it. */
    fun lookup(oldId: Long, ids: Map<Long, Long>): Long? = ids[oldId]
}
