/*
 * Builds the body of the multiview channel dialog as a composable block run inside a Column: a
 * header row with the number of filled slots, a grid of slot cards, and a notice for users who are
 * neither premium nor on trial. Each card reads its channel from channelsState by slot index and
 * sends select and fullscreen actions to HomeViewModel with that index. The FocusRequester goes
 * only on the top-left card.
 */
package app.brarevel.multiview

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.focusRequester
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import app.brarevel.domain.model.Channel
import components.DialogNotice
import components.DialogText
import theme.DialogTextStyle

internal fun ChannelListContent(
    isPremium: Boolean,
    isTrial: Boolean,
    channelsState: State<List<Channel?>>,
    isGrouped: Boolean,
    isLocked: Boolean,
    modifier: FocusRequester,
    channel: Channel,
    viewModel: HomeViewModel
): @Composable ColumnScope.() -> Unit = {
    Row(horizontalArrangement = Arrangement.spacedBy(10.dp)) {
        DialogText(stringResource(2131755841), style = DialogTextStyle.Title)
        val label = stringResource(2131755840)
        // Null entries are empty slots, so a list of [a, null, b, null] gives 2.
        val assignedCount = channelsState.value.count { it != null }
        DialogText(stringResource(2131755845, label, assignedCount), style = DialogTextStyle.Body)
    }
    Column(verticalArrangement = Arrangement.spacedBy(12.dp)) {
        // One row of slots when grouped, otherwise a two by two grid
        val slotRows = if (isGrouped) listOf(listOf(0, 1)) else listOf(listOf(0, 1), listOf(2, 3))
        slotRows.forEachIndexed { rowIndex, row ->
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.spacedBy(12.dp)
            ) {
                row.forEachIndexed { columnIndex, slotIndex ->
                    val slotChannel = channelsState.value.getOrNull(slotIndex)
                    // False whenever isTrial is false or isLocked is true.
                    val previewOnly = isTrial && !isLocked
                    // Each select action passes the slot index together with the same channel
                    // argument and the trial and lock flags.
                    SlotChannelCard(
                        slotIndex,
                        slotChannel,
                        previewOnly,
                        // The first card takes the initial focus
                        Modifier.weight(1f).then(
                            if (rowIndex == 0 && columnIndex == 0) Modifier.focusRequester(modifier) else Modifier
                        ),
                        { viewModel.onChannelSelected(slotIndex, channel, isTrial, isLocked) },
                        { viewModel.onToggleSlotFullscreen(slotIndex) }
                    )
                }
            }
        }
    }
    if (!isPremium && !isTrial) {
        // Shown only when the user is neither premium nor on trial.
        DialogNotice(stringResource(2131755826), stringResource(2131755833))
    }
}
