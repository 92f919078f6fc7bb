/*
 * Builds the program guide's lazy list. It starts with a channel header carrying the previous and
 * next callbacks, then a details item for the current program. When there are programs, an
 * upcoming header follows, then one row per visible program. The details item and the rows share
 * the same time format.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.Composable
import app.brarevel.details.ProgramDetailsContent
import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import java.text.DateFormat

/** Lazy column content of the program guide: channel header, program details and the program rows. */
class ProgramListContent(
    @JvmField val programs: List<*>,
    @JvmField val visiblePrograms: List<*>,
    @JvmField val channel: Channel?,
    @JvmField val channelNumber: Int,
    @JvmField val onPrevious: () -> Unit,
    @JvmField val onNext: () -> Unit,
    @JvmField val currentProgram: Program?,
    @JvmField val timeFormat: DateFormat,
    @JvmField val selectedProgram: Program?
) : (LazyListScope) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(o: LazyListScope) {
        val scope = o
        val onPrevious = this.onPrevious
        val onNext = this.onNext
        val channel = this.channel
        val channelNumber = this.channelNumber
        val header = ChannelDetailsSection(channel, channelNumber, onPrevious, onNext)
        scope.item(content = header as @Composable LazyItemScope.() -> Unit)
        val currentProgram = this.currentProgram
        val timeFormat = this.timeFormat
        val details = ProgramDetailsContent(9, currentProgram, timeFormat)
        scope.item(content = details as @Composable LazyItemScope.() -> Unit)
        // The check uses programs, but the rows come from visiblePrograms, so a non-empty programs
        // list with no visible programs still adds the upcoming header with zero rows.
        if (!programs.isEmpty()) {
            scope.item(content = PlayerComponents.upcomingHeaderItem)
            val visiblePrograms = this.visiblePrograms
            val size = visiblePrograms.size
            val selectedProgram = this.selectedProgram
            // Each row gets the selected program, which may be null, along with the visible list
            // it is indexed into.
            val rows = ProgramItem(visiblePrograms, selectedProgram, timeFormat)
            scope.items(size, itemContent = rows as @Composable LazyItemScope.(Int) -> Unit)
        }
    }
}
