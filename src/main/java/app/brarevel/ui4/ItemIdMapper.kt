package app.brarevel.ui4

// Kind 0 maps a recording item to its id; any other kind passes the string through.
class ItemIdMapper(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        // A value that is not a RecordingItem throws ClassCastException here rather than mapping
        // to null.
        0 -> (value as app.brarevel.domain.model.RecordingItem).id
        else -> value as String
    }
}
