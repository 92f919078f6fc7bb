/*
 * Shortcut profiles; GLOBAL_DEFAULT selections in other profiles read GLOBAL's choice.
 */
package app.brarevel.domain.model

enum class RemoteShortcutProfile {
    GLOBAL,
    PLAYBACK,
    BROWSE,
}
