package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The panel of the programme list dialog, the composable lambda that the first commit's EpgScreenContent (the dialog's
 * content) lays out with a modifier of its width; lost wholly (kind 1 of a merged lambda, its other kinds in no file):
 * on a rounded surface, as every TvDialog's panel (ChannelScreens 1), the title, the [programs] as ChannelListContent2
 * lists them (the first one taking [focusRequester], a click going to [onProgramSelect] once the dialog is [visible]),
 * or a word that there are none, and Close ([onDismiss]; the first commit's dialog Close, CloseButtonContent 18). Its values come in the order ProgramListDialog hands them.
 */
class EpgListContent(
    val programs: List<Program>,
    val onProgramSelect: (Program) -> Unit,
    val zone: ZoneId,
    val dateFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter,
    val onDismiss: () -> Unit,
    val focusRequester: FocusRequester,
    val visible: MutableState<Boolean>,
    val kind: Int,
) : (Any?, Any?, Any?) -> Any? {
    /** As the composable lambda EpgScreenContent makes of it: the modifier, the composer and its flags. */
    override fun invoke(modifier: Any?, composer: Any?, changed: Any?): Any? =
        (composer as Composer).invokeComposable(changed as Int) { invoke(modifier as Modifier) }

    @Composable
    operator fun invoke(modifier: Modifier) {
        val actions: @Composable Any?.() -> Unit = {
            CloseButtonContent(18, onDismiss)(this as RowScope, currentComposer, 0)
        }
        val list: @Composable Any?.() -> Unit = {
            if (programs.isEmpty()) Text(stringResource(R.string.dashboard_empty), color = AppColors.TextSecondary)
            else LazyColumn(Modifier.heightIn(max = 360.dp), verticalArrangement = Arrangement.spacedBy(4.dp),
                content = ChannelListContent2(programs, focusRequester, AppColors.Outline.value.toLong(), AppColors.SurfaceFocused.value.toLong(),
                    onProgramSelect, visible, zone, dateFormatter, timeFormatter))
        }
        Surface(modifier, shape = RoundedCornerShape(28.dp), colors = SurfaceDefaults.colors(AppColors.Surface)) {
            ChannelScreens(Float.POSITIVE_INFINITY, actions as ComposableLambda, stringResource(R.string.guide_hint_title), null,
                list as ComposableLambda, 1).invoke(null, currentComposer, 0)
        }
    }
}
