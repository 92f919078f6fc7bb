package app.brarevel.recording3

import app.brarevel.domain.model.RecordingFailureCategory

/** A recording failure that carries its category, which classifyFailure takes as it is. */
class RecordingError(message: String, val category: RecordingFailureCategory) : Exception(message)
