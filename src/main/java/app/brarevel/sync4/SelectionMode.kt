package app.brarevel.sync4

/** The lost setup form's selection mode, as DefaultStateFactory's state 16 starts it; no other constant is named in any file. */
enum class SelectionMode { DEFAULT }
