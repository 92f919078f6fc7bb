package app.brarevel.ui3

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
    @JvmField val onPrevious: b8.a_2,
    @JvmField val onNext: b8.a_2,
    @JvmField val currentProgram: Program?,
    @JvmField val timeFormat: DateFormat,
    @JvmField val selectedProgram: Program?
) : b8.c_2 {

    override fun invoke(o: Any?): Any? {
        val scope = o as E.i
        val onPrevious = this.onPrevious
        val onNext = this.onNext
        val channel = this.channel
        val channelNumber = this.channelNumber
        val header = ChannelHeaderContent(channel, channelNumber, onPrevious, onNext)
        // The channel header and current program details are always shown, even when there are no
        // programs.
        E.i.p(scope, null, l0.g_2(header, true, -228133067), 3)
        val currentProgram = this.currentProgram
        val timeFormat = this.timeFormat
        val details = ProgramDetailsContent(9, currentProgram, timeFormat)
        E.i.p(scope, null, l0.g_2(details, true, 1689991724), 3)
        // The upcoming header is tied to programs, but the row count comes from visiblePrograms,
        // so the header can show with no rows after it.
        if (!programs.isEmpty()) {
            E.i.p(scope, null, PlayerComponents.upcomingHeaderItem, 3)
            val visiblePrograms = this.visiblePrograms
            val size = visiblePrograms.size
            val selectedProgram = this.selectedProgram
            val rows = ProgramRowContent(visiblePrograms, selectedProgram, timeFormat)
            E.i.r(scope, size, l0.g_2(rows, true, 482290329))
        }
        return M7.A_2.a
    }
}
