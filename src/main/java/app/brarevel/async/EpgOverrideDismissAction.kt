package app.brarevel.async

import app.guide.LiveChannelsViewModel

/**
 * Cases 25 and the last of the first commit's R8-merged [ActionDispatcher], moved out unchanged: the EPG override's
 * dismissal (a bound reference to the guide's view model), which the override dialog's dismiss and its Use remote
 * mapping run.
 */
class EpgOverrideDismissAction(val receiver: Any?) : () -> Any? {
    override fun invoke(): Any? {
        (this.receiver as LiveChannelsViewModel).dismissEpgOverride()
        return Unit
    }
}
