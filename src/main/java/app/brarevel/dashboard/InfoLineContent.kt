package app.brarevel.dashboard

import androidx.compose.foundation.layout.BoxScope
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import info.InfoState

/**
 * An item's line of details: case 1 of the R8-merged [DashboardItemContent], moved unchanged (its Compose calls by
 * their names): the four parts of the [InfoState] joined (dashboard_item_details) in [color].
 */
class InfoLineContent(@JvmField val content: Any, @JvmField val color: Long) : (BoxScope, Composer, Int) -> Unit {
    override fun invoke(scope: BoxScope, composer: Composer, changed: Int) {
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            // Variant 1 requires an InfoState; the four detail parts fill the format
            // arguments of the string resource.
            val info = content as InfoState
            val details = info.details
            val args = arrayOf<Any?>(info.details.first, details.second, details.third, details.fourth)
            composer.invokeComposable(0) {
                val text = stringResource(2131755856, *args.requireNoNulls())
                Text(text, Modifier.padding(12.dp, 8.dp), Color(color.toULong()), style = MaterialTheme.typography.labelMedium)
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
