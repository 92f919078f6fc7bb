package app.brarevel.recordings

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.tv.material3.Surface
import androidx.compose.runtime.currentComposer
import app.brarevel.dashboard.RecordingLineContent
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RecordingItem
import app.brarevel.ui.theme.AppColors

/** A recording's row of a list (ui4/UiActionHandler 2): the first commit's row, marked in the accent while it is the [selected] one; a click hands it to [onClick]. */
class RecordingRowContent(private val items: List<*>, private val selected: RecordingItem, private val onClick: Function1<*, *>, private val kind: Int) :
    (LazyItemScope, Int, Composer, Int) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: LazyItemScope, index: Int, composer: Composer, changed: Int) {
        val item = items[index] as RecordingItem
        composer.invokeComposable(0) {
            Surface(onClick = { (onClick as (RecordingItem) -> Any?)(item) }) {
                // The first commit's recording row (dashboard/DashboardItemContent 2, moved to RecordingLineContent), its bar and status in the accent.
                RecordingLineContent((if (item.id == selected.id) AppColors.Accent else AppColors.TextSecondary).value.toLong(), item)(this, currentComposer, 0)
            }
        }
    }
}
