package app.playback

import app.brarevel.series.SeriesLibraryViewModel

/** The series library's "All": every series of the provider is shown. Case 26 of the R8-merged [DispatchedAction], moved out unchanged. */
internal class SeriesAllCategoryAction(private val receiver: SeriesLibraryViewModel) : () -> Any? {
    override fun invoke(): Any? {
            (receiver as SeriesLibraryViewModel).selectCategory("__full_library__")
        return Unit
    }
}
