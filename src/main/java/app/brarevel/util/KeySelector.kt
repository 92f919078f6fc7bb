package app.brarevel.util

/**
 * The item mappers the recovered lists hand to their index accessors, by kind. Kind 17, the track picker's
 * (playback2/TrackListContent), is the list's default content type: none.
 */
class KeySelector(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(item: Any?): Any? = null
}
