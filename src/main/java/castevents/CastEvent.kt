package castevents

import androidx.annotation.StringRes

/** What the cast manager asks of the screen that shows it. */
interface CastEvent

/** No session runs: the user picks a receiver in the route chooser. */
object OpenRouteChooser : CastEvent

/** A short notice, by string resource (castcontrol.CastStartFailed is one). */
open class ShowMessage(@StringRes val messageRes: Int) : CastEvent
