package app.brarevel.ui3

import app.brarevel.domain.model.Program
import chips.Chips
import java.text.DateFormat
import java.util.Date
import app.brarevel.ui.theme.AppColors

class ProgramItem(
    @JvmField val programs: List<*>,
    @JvmField val nowPlaying: Program?,
    @JvmField val timeFormat: DateFormat
) : b8.g_2 {
    override fun n(scope: Any?, indexValue: Any?, composerValue: Any?, flagsValue: Any?): Any? {
        val index = indexValue as Int
        val composer = composerValue as d0.q_2
        var flags = flagsValue as Int
        if ((flags and 0x30) == 0) {
            flags = flags or (if (composer.d(index)) 32 else 16)
        }
        if (composer.S(flags and 1, (flags and 0x91) != 144)) {
            val program = programs[index] as Program
            // Only the first entry is highlighted, and only while something is playing
            val isNow = index == 0 && nowPlaying != null
            val base = r0.m_2.b
            val fillWidth = C.v0_2.e(base, 1.0f)
            val padding = 12f
            // The live row gets accent at 0.08 behind it; every other row is transparent.
            val modifier = w.v_2.g(v0.f_2.a(fillWidth, J.f_2.a(padding)), if (isNow) y0.q_2.b(0.08f, AppColors.Accent) else y0.q_2.f, y0.x_2.b)
            val boxPolicy = C.q_2.d(r0.c_2.m, false)
            // Each layout node (box, column, row) follows the same steps: take the hash and
            // locals, start the node, create it or reuse it, then set the policy, locals, hash and
            // modifier.
            val boxHash = composer.T.hashCode()
            val boxLocals = composer.l()
            val boxModifier = r0.a_2.c(composer, modifier)
            val constructor = R0.g_2.b
            composer.f0()
            // composer.S means the node is being inserted, so it is created new; otherwise the
            // existing node is reused.
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            val setMeasurePolicy = R0.g_2.f
            d0.r_2.H(setMeasurePolicy, composer, boxPolicy)
            val setLocals = R0.g_2.e
            d0.r_2.H(setLocals, composer, boxLocals)
            val setHash = R0.g_2.g
            d0.r_2.y(composer, boxHash, setHash)
            val applyHash = R0.g_2.h
            d0.r_2.D(composer, applyHash)
            val setModifier = R0.g_2.d
            d0.r_2.H(setModifier, composer, boxModifier)
            val columnPadding = C.c_2.v(base, padding)
            val columnPolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
            val columnHash = composer.T.hashCode()
            val columnLocals = composer.l()
            val columnModifier = r0.a_2.c(composer, columnPadding)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
            d0.r_2.H(setLocals, composer, columnLocals)
            d0.r_2.y(composer, columnHash, setHash)
            d0.r_2.D(composer, applyHash)
            d0.r_2.H(setModifier, composer, columnModifier)
            if (isNow) {
                composer.b0(-62378576)
                val liveLabel = app.playback.H1_2.G(2131755429, composer)
                val liveStyle = (composer.j(d4.g0_2.a) as d4.f0_2).o
                d4.e0_2.b(liveLabel, null, AppColors.Accent, 0L, g1.t_2.t, 0L, null, 0L, 0, false, 0, 0, null, liveStyle, composer, 196992, 0, 65498)
                C.c_2.g(composer, C.v0_2.g(base, 4f))
            } else {
                composer.b0(-98808691)
            }
            composer.p(false)
            val title = program.title
            val typography = d4.g0_2.a
            val titleStyle = (composer.j(typography) as d4.f0_2).j
            // The title is limited to 2 lines. It is full strength and bold when live, and 80%
            // strength otherwise.
            d4.e0_2.b(title, null, if (isNow) y0.q_2.c else y0.q_2.b(0.8f, y0.q_2.c), 0L, if (isNow) g1.t_2.t else g1.t_2.q, 0L,
                null, 0L, 2, false, 1, 0, null, titleStyle, composer, 0, 3120, 55258)
            C.c_2.g(composer, C.v0_2.g(base, 2f))
            val rowPolicy = C.p0_2.a(C.i.a, r0.c_2.v, composer, 0)
            val rowHash = composer.T.hashCode()
            val rowLocals = composer.l()
            val rowModifier = r0.a_2.c(composer, base)
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
            d0.r_2.H(setLocals, composer, rowLocals)
            d0.r_2.y(composer, rowHash, setHash)
            d0.r_2.D(composer, applyHash)
            d0.r_2.H(setModifier, composer, rowModifier)
            val startDate = Date(program.startTime)
            val format = this.timeFormat
            // Start and end times are formatted with the same DateFormat and passed to the range
            // string in that order.
            val timeArgs = arrayOf<Any?>(format.format(startDate), format.format(Date(program.endTime)))
            val timeRange = app.playback.H1_2.H(2131756962, timeArgs, composer)
            val timeStyle = (composer.j(typography) as d4.f0_2).l_2
            d4.e0_2.b(timeRange, null, AppColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, timeStyle, composer, 384, 0, 65530)
            val gap = 8f
            C.c_2.g(composer, C.v0_2.p(base, gap))
            val duration = app.playback.H1_2.H(2131755617, arrayOf<Any?>(program.durationMinutes), composer)
            val durationStyle = (composer.j(typography) as d4.f0_2).l_2
            d4.e0_2.b(duration, null, AppColors.TextTertiary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, durationStyle, composer, 384, 0, 65530)
            // The archive tag appears only for programs that have hasArchive set.
            if (program.hasArchive) {
                composer.b0(1739693705)
                C.c_2.g(composer, C.v0_2.p(base, gap))
                Chips.Tag(app.playback.H1_2.G(2131755898, composer), null, AppColors.Highlight, y0.q_2.b, 0.0f, 0.0f, 0.0f, composer, 3456, 114)
            } else {
                composer.b0(1701178313)
            }
            composer.p(false)
            // Close the row, column and box nodes
            composer.p(true)
            composer.p(true)
            composer.p(true)
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
