package app.playback

import app.brarevel.playback.Media3PlayerEngine

/** The engine's next item. Case 9 of the R8-merged [DispatchedAction], moved out unchanged; no built control names it. */
internal class EngineSkipNextAction(private val receiver: Media3PlayerEngine) : () -> Any? {
    override fun invoke(): Any? {
            (receiver as Media3PlayerEngine).skipNext()
        return Unit
    }
}
