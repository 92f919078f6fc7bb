package app.brarevel.recording3

import java.io.File

/** A filesystem file destination. */
data class FileTarget(val file: File) : RecordingTarget
