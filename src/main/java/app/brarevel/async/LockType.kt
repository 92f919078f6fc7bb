package app.brarevel.async

/** Which lock the category control screen edits: hiding categories, or protecting them with the PIN. */
enum class LockType {
    // The screen's tabs and its compiled rows take this order: protection first (ordinal 0).
    PROTECTION,
    VISIBILITY,
}
