package util

/** Helpers of the category list builders. */
object BuilderUtils {
    /** True when [id] is one of [ids]. */
    fun containsId(id: Long, ids: Set<Long>): Boolean = id in ids
}
