package app.playback

import app.brarevel.series.SeriesLibraryViewModel

/** The series library refreshed. The last case of the R8-merged [DispatchedAction], moved out unchanged; no built control names it. */
internal class SeriesLibraryRefreshAction(private val receiver: SeriesLibraryViewModel) : () -> Any? {
    override fun invoke(): Any? {
            (receiver as SeriesLibraryViewModel).refresh()
        return Unit
    }
}
