package app.brarevel.async

import androidx.compose.material3.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.DownloadItem
import app.brarevel.playback2.shouldExecute

/**
 * Case 19 of the first commit's R8-merged [DispatchLambda], moved out unchanged (its Compose calls by their names:
 * `H1_2.G`/`H` stringResource, `O1_2.a` material3's Text, `j8.k_2.X0` isBlank): the downloads screen's question
 * before a download is removed, naming it (download_untitled for a blank name). The removal dialog draws it.
 */
class DownloadDeleteMessage(@JvmField val target: Any?) : Function2<Any?, Any?, Any?> {

    override fun invoke(first: Any?, second: Any?): Any? {
        val composer = first as Composer
        val changed = second as Int
        // When the low two bits of changed equal 2 and S allows skipping, V() skips this
        // content instead of emitting it again.
        if (composer.shouldExecute(changed and 1, (changed and 3) != 2)) {
            composer.startReplaceGroup(1221735028)
            val contentName = (target as DownloadItem).contentName
            // A blank content name is replaced by a string resource before being formatted
            // into the message.
            val name = if (contentName.isBlank()) composer.invokeComposable(0) { stringResource(2131755285) } else contentName
            composer.endReplaceGroup()
            composer.invokeComposable(0) { Text(stringResource(2131755279, name)) }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
