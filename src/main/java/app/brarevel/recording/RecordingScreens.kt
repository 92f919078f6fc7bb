package app.brarevel.recording

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import androidx.tv.material3.Surface
import app.brarevel.dashboard.RecordingLineContent
import app.brarevel.domain.model.RecordingItem
import app.brarevel.ui.theme.AppColors

/** The recordings screen's parts that the first commit's list item (recordings/RecordingRowContent) draws; the screen is in no file. */
object RecordingScreens {
    /** A recording's row: the first commit's recording line (dashboard/RecordingLineContent) on a clickable surface, its bar and status in the accent while it is [selected]. */
    @Composable
    fun RecordingRow(item: RecordingItem, selected: Boolean, onClick: () -> Unit) {
        Surface(onClick = onClick) {
            RecordingLineContent((if (selected) AppColors.Accent else AppColors.TextSecondary).value.toLong(), item)(this, currentComposer, 0)
        }
    }
}
