package app.brarevel.tasks

import app.download.UpdateUiState
import app.download.StreamInfo2 as UpdateAction

/**
 * The update card's button: the install path for a downloaded release, the other action (the download) else
 * (the card that builds it, `sync2/ComposableContent`'s `items.UpdateClickAction(info, install, other, 10)`,
 * stays out): case 10 of the R8-merged [ActionRunner], moved out unchanged.
 */
class UpdateClickAction(
    @JvmField val second: Any?,
    @JvmField val first: Any?,
    @JvmField val third: Any?,
) : () -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(): Any? = run {
                val updateState = second as UpdateUiState
                val action = updateState.action
                // Both install states take the install path; every other action takes the
                // alternative.
                if (action == UpdateAction.InstallLatest || action == UpdateAction.InstallPermissionRequired) {
                    (first as () -> Any?).invoke()
                } else {
                    (third as () -> Any?).invoke()
                }
                Unit
    }
}
