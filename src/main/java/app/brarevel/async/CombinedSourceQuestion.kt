package app.brarevel.async

import androidx.compose.runtime.Composer
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.sync4.PlaylistFormState
import app.brarevel.ui.theme.AppColors

/**
 * Case 28 of the first commit's R8-merged [DispatchLambda], moved out unchanged (its Compose calls by their names:
 * `d4.e0_2.b` the TV Text; `DialogText`, in no file, the primary text colour): the provider setup's question once a
 * new playlist is saved while a combined source is on, whether it joins that source. The setup's offer draws it
 * above its buttons.
 */
class CombinedSourceQuestion(@JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val changed = second as Int
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            val form = target as PlaylistFormState
            val playlistName = form.playlistName
            val sourceName = form.combinedSourceName
            // Missing names fall back to fixed wording, so the question always reads as a
            // full sentence.
            composer.invokeComposable(0) {
                androidx.tv.material3.Text("Add ${playlistName ?: "this playlist"} to ${sourceName ?: "the active combined source"}"
                        + " and keep that combined source active for Live TV?", color = AppColors.TextPrimary)
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
