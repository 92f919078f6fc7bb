package app.channel.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.focus.FocusRequester
import app.brarevel.domain.model.Program
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * One programme of a channel's programme list, the row [ChannelListContent2] draws for each of [programs]: its
 * compiled item lambda is the first commit's [ProgramSlotRenderer], which holds the row's body (the card, its
 * border in [unselectedColor] and focused colour [focusedColor], the first programme taking [focusRequester]).
 */
@Composable
fun LazyItemScope.ChannelListRow(
    program: Program,
    programs: List<Program>,
    focusRequester: FocusRequester,
    unselectedColor: Long,
    focusedColor: Long,
    onItemClick: (Program) -> Unit,
    visibleState: MutableState<Boolean>,
    zoneId: ZoneId,
    dateFormatter: DateTimeFormatter,
    timeFormatter: DateTimeFormatter,
) {
    @Suppress("UNCHECKED_CAST")
    ProgramSlotRenderer(programs, programs, focusRequester, unselectedColor, focusedColor, onItemClick as (Any?) -> Any?, visibleState,
        zoneId, dateFormatter, timeFormatter).invoke(this, programs.indexOf(program), currentComposer, 0)
}
