package app.guide

import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.dashboard.ActionLabel

/**
 * The labels of [ProgramDetailsContent]'s buttons: Watch, Watch from start, Record (once), every day,
 * every week, Close, and the description's Details; Watch, Watch from start, Record and Details are the first commit's
 * [ActionLabel] 14, 12, 17 and 15.
 */
object ProgramDetailsLabels {
    @JvmField val logo: @Composable RowScope.() -> Unit = { ActionLabel(14).invoke(this, currentComposer, 0) }
    @JvmField val posterIcon: @Composable RowScope.() -> Unit = { ActionLabel(12).invoke(this, currentComposer, 0) }
    @JvmField val leftAction: @Composable RowScope.() -> Unit = { ActionLabel(17).invoke(this, currentComposer, 0) }
    @JvmField val primaryAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_record_daily)) }
    @JvmField val secondaryAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_record_weekly)) }
    @JvmField val close: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }

    @Composable
    fun DescriptionToggle(showDescription: MutableState<Boolean>) {
        Row { ActionLabel(15).invoke(this, currentComposer, 0) }
    }
}
