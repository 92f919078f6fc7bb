package app.channel.ui

import app.brarevel.domain.model.Channel
import app.brarevel.domain.model.Program
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter

/**
 * Composable body shared by two call sites and chosen by mode: 0 draws a program's detail row, any
 * other value draws one channel list item. The constructor fields are untyped, and each branch
 * casts them to what it needs.
 */
class ProgramDetailContent(
    val data: Any?,
    val zone: Any?,
    val timeFormatter: Any?,
    val endFormatter: Any?,
    val mode: Int,
) : Function3<Any?, Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        when (mode) {
            0 -> {
                val composer = p2 as d0.q_2
                val changed = (p3 as Number).toInt()
                // Runs the body unless the changed bits show nothing differs and skipping is
                // allowed; otherwise the composer skips it in the else branch.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val paddedModifier = C.c_2.v(modifier, 12f)
                    val rowMeasurePolicy = C.p0_2.a(C.i.a, r0.c_2.w, composer, 48)
                    val compositeKeyHash = java.lang.Long.hashCode(composer.T)
                    val localMap = composer.l()
                    val rowModifier = r0.a_2.c(composer, paddedModifier)
                    val constructor = R0.g_2.b
                    composer.f0()
                    // When the composer is inserting, the node is created through the constructor
                    // factory; otherwise the existing node is reused.
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowMeasurePolicy)
                    val setLocalMap = R0.g_2.e
                    d0.r_2.H(setLocalMap, composer, localMap)
                    val setCompositeKeyHash = R0.g_2.g
                    d0.r_2.y(composer, compositeKeyHash, setCompositeKeyHash)
                    val applyHash = R0.g_2.h
                    d0.r_2.D(composer, applyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, rowModifier)
                    // The check always passes for the constant weight 1.0f, so the message can
                    // only fire if the weight is changed to zero or less.
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    // The column takes the row's remaining width, so the title and time text
                    // shrink before anything after the column does.
                    val weight = C.d0_2(1.0f, true)
                    val columnMeasurePolicy = C.w_2.a(C.i.c, r0.c_2.y, composer, 0)
                    val columnKeyHash = java.lang.Long.hashCode(composer.T)
                    val columnLocalMap = composer.l()
                    val columnModifier = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(constructor)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnMeasurePolicy)
                    d0.r_2.H(setLocalMap, composer, columnLocalMap)
                    // This one call applies both the key hash and applyHash, which the row above
                    // does in two separate calls.
                    x.g_2.e(columnKeyHash, composer, setCompositeKeyHash, composer, applyHash)
                    d0.r_2.H(setModifier, composer, columnModifier)

                    // Three arguments for the resource string below: the start time in
                    // timeFormatter, then the start and end times in endFormatter.
                    val formatArgs = arrayOfNulls<Any>(3)
                    val program = data as Program
                    val title = program.title
                    val typographyLocal = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).j
                    d4.e0_2.b(
                        title, null, 0L, 0L, g1.t_2.r, 0L, null, 0L, 2, false, 1, 0, null, titleStyle, composer,
                        196608, 3120, 55262
                    )
                    // The start and end times are epoch milliseconds, shown in the given zone; the
                    // same instant can print a different clock time in another zone.
                    val instant = Instant.ofEpochMilli(program.startTime)
                    val zoneId = zone as ZoneId
                    formatArgs[0] = instant.atZone(zoneId).format(timeFormatter as DateTimeFormatter)
                    val localStartTime = Instant.ofEpochMilli(program.startTime).atZone(zoneId)
                    val endFormat = endFormatter as DateTimeFormatter
                    formatArgs[1] = localStartTime.format(endFormat)
                    formatArgs[2] = Instant.ofEpochMilli(program.endTime).atZone(zoneId).format(endFormat)

                    val str = app.playback.H1_2.H(2131756083, formatArgs, composer)
                    val bodyStyle = (composer.j(typographyLocal) as d4.f0_2).n
                    val colorSchemeLocal = d4.v_2.a
                    d4.e0_2.b(
                        str, null, (composer.j(colorSchemeLocal) as d4.t_2).f(), 0L, null, 0L, null, 0L, 0, false,
                        0, 0, null, bodyStyle, composer, 0, 0, 65530
                    )

                    // Closes the column node, so the archive label below becomes a sibling of the
                    // column inside the row.
                    composer.p(true)

                    if (program.hasArchive) {
                        // The two branches use different group keys so the composer can tell the
                        // shown label from the absent one when hasArchive changes.
                        composer.b0(1651308274)
                        val text = app.playback.H1_2.G(2131755898, composer)
                        val color = (composer.j(colorSchemeLocal) as d4.t_2).g()
                        val style = (composer.j(typographyLocal) as d4.f0_2).n
                        d4.e0_2.b(
                            text, C.c_2.z(modifier, 8f, 0.0f, 0.0f, 0.0f, 14), color, 0L, null, 0L, null, 0L, 0,
                            false, 0, 0, null, style, composer, 48, 0, 65528
                        )
                    } else composer.b0(1642497082)
                    // Ends the conditional group, then the row node.
                    composer.p(false)
                    composer.p(true)
                } else composer.V()
                return Unit
            }

            else -> {
                val channel = p1 as Channel
                val composer = p2 as d0.q_2
                val changed = (p3 as Number).toInt()
                // Both flags are membership checks of the channel id in state-held sets, so the
                // item recomposes when either set changes.
                val expanded = ((timeFormatter as d0.X).getValue() as Set<Any?>).contains(channel.id)
                val isPlaying = ((endFormatter as d0.X).getValue() as Set<Any?>).contains(channel.id)
                val onChannelClick = data as b8.e_2
                val stateChanged = composer.f(onChannelClick) or composer.h(channel)
                val stateHolder = zone as d0.X
                // The click handler is rebuilt when the callback, the channel or the state holder
                // changes; otherwise the remembered one is reused.
                val invalid = stateChanged or composer.f(stateHolder)
                var onClick = composer.P()
                if (invalid || onClick === d0.l.a) {
                    onClick = ItemClickHandler(onChannelClick, channel, stateHolder, 1)
                    composer.m0(onClick)
                }
                e5.t_2.b(
                    channel, onClick as () -> Any?, null, null, false, expanded, isPlaying, composer,
                    changed and 0xe, 124
                )
                return Unit
            }
        }
    }
}
