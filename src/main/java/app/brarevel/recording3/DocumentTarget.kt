package app.brarevel.recording3

import android.net.Uri

/** A document URI destination with an optional display path. */
data class DocumentTarget(
    val uri: Uri,
    val displayPath: String?,
) : RecordingTarget
