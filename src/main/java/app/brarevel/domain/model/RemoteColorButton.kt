/*
 * The four color keys that RemoteShortcutPreferences uses to key each profile's choices.
 */
package app.brarevel.domain.model

enum class RemoteColorButton {
    RED,
    GREEN,
    YELLOW,
    BLUE,
}
