/*
 * How a key choice resolves: PROFILE_DEFAULT, the GLOBAL profile's choice, or an explicit action.
 */
package app.brarevel.domain.model

enum class RemoteShortcutSelectionMode {
    PROFILE_DEFAULT,
    GLOBAL_DEFAULT,
    ACTION,
}
