package app.guide

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.ui.res.stringResource
import androidx.tv.material3.Text
import app.brarevel.R

/**
 * The labels of [ProgramDetailsContent]'s buttons: Watch, Watch from start, Record (once), every day,
 * every week, Close, and the description's Details.
 */
object ProgramDetailsLabels {
    @JvmField val logo: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_action_watch)) }
    @JvmField val posterIcon: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_action_catchup)) }
    @JvmField val leftAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_action_record)) }
    @JvmField val primaryAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_record_daily)) }
    @JvmField val secondaryAction: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.epg_record_weekly)) }
    @JvmField val close: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }

    @Composable
    fun DescriptionToggle(showDescription: MutableState<Boolean>) {
        Text(stringResource(R.string.epg_action_details))
    }
}
