package app.brarevel.recording3

/** Where a recording is written: a plain file or a document of a granted tree. */
sealed interface RecordingTarget
