package app.brarevel.ui4

/** The step of the PIN form that changePin runs: a first PIN, a new PIN entered twice, or a change of the stored one. */
enum class PinAction { SetNewPin, SetNewConfirmedPin, ChangePin }
