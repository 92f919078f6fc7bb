/*
 * Holds three untyped lists from a restore: stored providers, imported sections, skipped sections.
 */
package app.brarevel.recording2

data class RoomRestoreResult(
    val storedProviders: List<Any?>,
    val importedSections: List<Any?>,
    val skippedSections: List<Any?>,
)
