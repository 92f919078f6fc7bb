/*
 * Detail destination for one series, together with the route to return to.
 */
package app.brarevel.navigation

data class SeriesDetailRoute(
    val returnRoute: String?,
    val seriesId: Long
) : Destination() {
    /**
     * Combines both fields as equals does; for example, seriesId 2 with a null returnRoute gives 2
     * * 31 + 0 = 62.
     */
    override fun hashCode(): Int = seriesId.hashCode() * 31 + (returnRoute?.hashCode() ?: 0)

    override fun toString(): String = "SeriesDetail(seriesId=$seriesId, returnRoute=$returnRoute)"
}
