package app.brarevel.domain.model

/**
 * The choice for one color key in one profile: the profile's own default, the GLOBAL profile's
 * choice, or an explicit [action].
 */
data class RemoteShortcutSelection(
    val mode: RemoteShortcutSelectionMode,
    val action: RemoteShortcutAction? = null,
) {
    /**
     * The same choice in its plain form for [profile]: inside GLOBAL the global default is the
     * profile default, and an explicit choice without an action is the profile default too.
     */
    fun normalizedForProfile(profile: RemoteShortcutProfile): RemoteShortcutSelection = when {
        mode == RemoteShortcutSelectionMode.GLOBAL_DEFAULT && profile == RemoteShortcutProfile.GLOBAL -> profileDefault()
        mode == RemoteShortcutSelectionMode.ACTION && action == null -> profileDefault()
        else -> this
    }

    /** The action this choice runs for [button] in [profile], read as [RemoteShortcutPreferences] reads a stored one. */
    fun resolve(profile: RemoteShortcutProfile, button: RemoteColorButton): RemoteShortcutAction =
        RemoteShortcutPreferences(mapOf(profile to mapOf(button to this))).resolvedAction(profile, button)

    companion object {
        @JvmStatic
        fun profileDefault(): RemoteShortcutSelection = RemoteShortcutSelection(RemoteShortcutSelectionMode.PROFILE_DEFAULT)

        @JvmStatic
        fun globalDefault(): RemoteShortcutSelection = RemoteShortcutSelection(RemoteShortcutSelectionMode.GLOBAL_DEFAULT)

        @JvmStatic
        fun explicit(action: RemoteShortcutAction): RemoteShortcutSelection =
            RemoteShortcutSelection(RemoteShortcutSelectionMode.ACTION, action)
    }
}
