package app.brarevel.lists

/**
 * The per-index lambdas of the recovered lists over [items], by kind. Kind 29, the track picker's
 * (playback2/TrackListContent), reads the row's track and gives it no content type of its own.
 */
class IndexedContentType(private val kind: Int, private val items: List<*>) : (Int) -> Any? {
    override fun invoke(index: Int): Any? {
        items[index]
        return null
    }
}
