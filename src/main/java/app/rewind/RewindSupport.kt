package app.rewind

import app.brarevel.domain.model.StreamType

/** Whether a stream can use local live rewind, why not when it can't, and the type it was judged as. */
data class RewindSupport(
    val isSupported: Boolean,
    val reason: String?,
    val streamType: StreamType,
)
