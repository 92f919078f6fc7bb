package app.brarevel.ui4

/** The value FalseCallbackAction hands on for a kind outside 0..28; its other values are lost with their callers. */
enum class EpgState { EPG }
