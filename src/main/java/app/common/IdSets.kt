package app.common

/** Written for the first commit's ContentLoader (its case 6, sync/ContentLoaderCases): whether [id] is one of [ids]. */
object IdSets {
    fun contains(id: Long, ids: Set<Long>): Boolean = id in ids
}
