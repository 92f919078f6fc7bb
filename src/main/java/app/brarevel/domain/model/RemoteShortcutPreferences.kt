package app.brarevel.domain.model

/** The color key choices of every shortcut profile; a missing entry counts as the profile default. */
data class RemoteShortcutPreferences(
    val selections: Map<RemoteShortcutProfile, Map<RemoteColorButton, RemoteShortcutSelection>> = emptyMap(),
) {
    fun selection(profile: RemoteShortcutProfile, button: RemoteColorButton): RemoteShortcutSelection =
        (selections[profile]?.get(button) ?: RemoteShortcutSelection.profileDefault()).normalizedForProfile(profile)

    /**
     * The action the key runs in [profile]: an explicit choice, else (for the global default) the
     * GLOBAL profile's action. A profile default binds no action.
     */
    fun resolvedAction(profile: RemoteShortcutProfile, button: RemoteColorButton): RemoteShortcutAction {
        val selection = selection(profile, button)
        return when (selection.mode) {
            RemoteShortcutSelectionMode.ACTION -> selection.action ?: RemoteShortcutAction.NONE
            RemoteShortcutSelectionMode.GLOBAL_DEFAULT -> resolvedAction(RemoteShortcutProfile.GLOBAL, button)
            RemoteShortcutSelectionMode.PROFILE_DEFAULT -> RemoteShortcutAction.NONE
        }
    }
}
