package app.backup

/**
 * What a backup import does with an item that already exists locally.
 */
enum class ActionResult {
    KEEP_EXISTING,
    REPLACE_EXISTING,
}
