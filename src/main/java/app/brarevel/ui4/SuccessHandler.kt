package app.brarevel.ui4

/**
 * What a settings action runs once it succeeded (the busy mark goes, the form clears). Written: the
 * first commit's one closes a dialog of its lost dialog holder (`ViewModelHolder`) by kind.
 */
fun interface SuccessHandler {
    operator fun invoke()
}

/** Closes the [holder]'s dialog of [kind] once the action succeeded: 3 the add-playlist choice, 4 the rename field. */
fun SuccessHandler(holder: ViewModelHolder, kind: Int): SuccessHandler = SuccessHandler { holder.close(kind) }
