package app.playback

import app.brarevel.playback.Media3PlayerEngine

/** The engine's previous item. Case 8 of the R8-merged [DispatchedAction], moved out unchanged; no built control names it. */
internal class EngineSkipPreviousAction(private val receiver: Media3PlayerEngine) : () -> Any? {
    override fun invoke(): Any? {
            (receiver as Media3PlayerEngine).skipPrevious()
        return Unit
    }
}
