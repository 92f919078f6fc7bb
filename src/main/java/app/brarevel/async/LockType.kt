package app.brarevel.async

/** Which lock the category control screen edits: hiding categories, or protecting them with the PIN. */
enum class LockType {
    VISIBILITY,
    PROTECTION,
}
