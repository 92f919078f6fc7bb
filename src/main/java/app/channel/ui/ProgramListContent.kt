package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Program
import app.brarevel.ui.theme.AppColors
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * The content of the programme list dialog (ProgramListDialogs), lost wholly: on ResponsiveLayout's panel, as every
 * TvDialog's, the title, the [programs] as ChannelListContent2 lists them (the first one taking [focusRequester], a
 * click going to [onProgramSelect] once the dialog is [visible]), or a word that there are none, and Close
 * ([onDismiss]). [isTelevision] is not read: no file says what the list changes on a TV.
 */
class ProgramListContent(
    val isTelevision: Boolean,
    val programs: List<Program>,
    val onProgramSelect: (Program) -> Unit,
    val zone: ZoneId,
    val dateFormatter: DateTimeFormatter,
    val timeFormatter: DateTimeFormatter,
    val onDismiss: () -> Unit,
    val focusRequester: FocusRequester,
    val visible: MutableState<Boolean>,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        composer.invokeComposable(changed) {
            BoxWithConstraints(Modifier.fillMaxSize(), contentAlignment = Alignment.Center) {
                ResponsiveLayout(1f, 0.6f, null, { false }, {
                    Button(onClick = onDismiss) { Text(stringResource(R.string.action_close)) }
                }, stringResource(R.string.guide_hint_title), null, {
                    if (programs.isEmpty()) Text(stringResource(R.string.dashboard_empty), color = AppColors.TextSecondary)
                    else LazyColumn(Modifier.heightIn(max = 360.dp), verticalArrangement = Arrangement.spacedBy(4.dp),
                        content = ChannelListContent2(programs, focusRequester, AppColors.Outline.value.toLong(), AppColors.SurfaceFocused.value.toLong(),
                            onProgramSelect, visible, zone, dateFormatter, timeFormatter))
                }, 1).invoke(this, currentComposer, 0)
            }
        }
    }
}
