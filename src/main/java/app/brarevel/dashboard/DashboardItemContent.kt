/*
 * Renders one dashboard entry, choosing the layout by variant: 0 is a live shortcut, 1 is an info
 * text, and any other value is a recording row. Each branch casts content to the type it expects
 * and reads its text from that object. Every branch uses the instance color for its accent. Title,
 * label, detail and time text use fixed theme colors. The recording row keeps a date format
 * between calls, and when a recording has no time label it falls back to formatting the scheduled
 * start and end times.
 */
package app.brarevel.dashboard

import app.brarevel.domain.model.AppTimeFormat
import app.brarevel.domain.model.RecordingItem
import info.InfoState
import java.text.DateFormat
import palette.TimeColor
import palette.TitleColor
import recordings.formatTime
import recordings.recordingStatusLabel
import recordings.recordingTimeLabel
import recordings.recordingTitle
import theme.DetailColor
import theme.LabelColor
import timeformat.LocalAppTimeFormat
import timeformat.dateFormatFor

// Draws one of three contents: 0 = live shortcut, 1 = info text, otherwise = recording row.
class DashboardItemContent(
    val content: Any,
    val color: Long,
    val variant: Int,
) : Function3<C.t_2, d0.q_2, Int, Unit> {

    /**
     * Wraps a recording with variant fixed at 2, so instances built this way always take the
     * recording-row branch of invoke.
     */
    constructor(color: Long, item: RecordingItem) : this(item, color, 2)

    /**
     * The cast in each branch must match the variant. For example, variant 1 holding a
     * RecordingItem fails at the InfoState cast with a ClassCastException.
     */
    override fun invoke(scope: C.t_2, composer: d0.q_2, changed: Int) {
        when (variant) {
            // Live shortcut branch: an outer container holds a row with a color dot, the
            // shortcut's label and its detail.
            0 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fillWidth = C.v0_2.c
                    val horizontalPadding = 12f
                    // This 10f is passed to the outer modifier along with the 12f padding. It is
                    // used again as the gap between the row's children.
                    val spacing = 10f
                    val columnModifier = C.c_2.w(fillWidth, horizontalPadding, spacing)
                    val columnPolicy = C.w_2.a(C.i.e, r0.c_2.y, composer, 6)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = r0.a_2.c(composer, columnModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, columnLocals)
                    val setCompositeKey = R0.g_2.g
                    d0.r_2.y(composer, columnKey, setCompositeKey)
                    val initNode = R0.g_2.h
                    d0.r_2.D(composer, initNode)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materializedColumn)
                    val centerVertically = r0.c_2.w
                    val rowPolicy = C.p0_2.a(C.i.g(spacing), centerVertically, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = r0.a_2.c(composer, modifier)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    d0.r_2.H(setLocals, composer, rowLocals)
                    x.g_2.e(rowKey, composer, setCompositeKey, composer, initNode)
                    d0.r_2.H(setModifier, composer, materializedRow)
                    // The dot is sized from the 12f value and drawn with the instance color, so
                    // each shortcut can carry its own accent.
                    val dotModifier = v0.f_2.a(C.v0_2.m(modifier, horizontalPadding), J.f_2.a(999))
                    val backgroundShape = y0.x_2.b
                    C.q_2.a(w.v_2.g(dotModifier, color, backgroundShape), composer, 0)
                    // Content must be a DashboardLiveShortcut here, because only this cast is
                    // made.
                    val shortcut = content as DashboardLiveShortcut
                    val label = shortcut.label
                    val typographyLocal = d4.g0_2.a
                    // Label and detail are drawn with two different styles, both read from the
                    // same typography local. The label uses LabelColor and the detail uses
                    // DetailColor, so neither depends on the instance color.
                    val labelStyle = (composer.j(typographyLocal) as d4.f0_2).j
                    d4.e0_2.b(label, null, LabelColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, labelStyle,
                        composer, 384, 3120, 55290)
                    composer.p(true)
                    val detailStyle = (composer.j(typographyLocal) as d4.f0_2).l_2
                    val detailColor = DetailColor
                    d4.e0_2.b(shortcut.detail, null, detailColor, 0L, null, 0L, null, 0L, 2, false, 2, 0, null,
                        detailStyle, composer, 384, 3120, 55290)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
            // Info branch: a single text built from a string resource, padded by 12f and 8f and
            // drawn in the instance color.
            1 -> {
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val info = content as InfoState
                    val details = info.details
                    // The four detail components are passed in the order first, second, third,
                    // fourth, so the resource's placeholders receive them in that order.
                    val args = arrayOf<Any?>(info.details.first, details.second, details.third, details.fourth)
                    val text = app.playback.H1_2.H(2131755856, args, composer)
                    val style = (composer.j(d4.g0_2.a) as d4.f0_2).n
                    d4.e0_2.b(text, C.c_2.w(r0.m_2.b, 12f, 8f), color, 0L, null, 0L, null, 0L, 0, false, 0, 0, null,
                        style, composer, 48, 0, 65528)
                } else {
                    composer.V()
                }
            }
            else -> {
                // Recording branch: a full-width row with a colored bar on the left and a column
                // of title, time and status text.
                if (composer.S(changed and 1, (changed and 0x11) != 16)) {
                    val modifier = r0.m_2.b
                    val fullWidth = C.v0_2.e(modifier, 1.0f)
                    val spacing = 10f
                    val rowModifier = C.c_2.w(fullWidth, 12f, spacing)
                    val rowPolicy = C.p0_2.a(C.i.g(spacing), r0.c_2.w, composer, 54)
                    val rowKey = composer.T.hashCode()
                    val rowLocals = composer.l()
                    val materializedRow = r0.a_2.c(composer, rowModifier)
                    val nodeFactory = R0.g_2.b
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, composer, rowPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, composer, rowLocals)
                    val setCompositeKey = R0.g_2.g
                    d0.r_2.y(composer, rowKey, setCompositeKey)
                    val initNode = R0.g_2.h
                    d0.r_2.D(composer, initNode)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, composer, materializedRow)
                    // The 5 by 36 bar is painted from the instance color. It is the only accent in
                    // this row apart from the status text.
                    val barModifier = C.v0_2.n(modifier, 5f, 36f)
                    C.q_2.a(w.v_2.g(barModifier, y0.q_2.b(0.92f, color), J.f_2.a(999)), composer, 0)
                    if (!(1.0f > 0.0)) {
                        D.a_2.a("invalid weight; must be greater than zero")
                    }
                    val weight = C.d0_2(1.0f, true)
                    val columnPolicy = C.w_2.a(C.i.g(3f), r0.c_2.y, composer, 6)
                    val columnKey = composer.T.hashCode()
                    val columnLocals = composer.l()
                    val materializedColumn = r0.a_2.c(composer, weight)
                    composer.f0()
                    if (composer.S) {
                        composer.k(nodeFactory)
                    } else {
                        composer.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, composer, columnPolicy)
                    d0.r_2.H(setLocals, composer, columnLocals)
                    x.g_2.e(columnKey, composer, setCompositeKey, composer, initNode)
                    d0.r_2.H(setModifier, composer, materializedColumn)
                    // Content must be a RecordingItem here, because the title, time label,
                    // schedule and status are all read from it.
                    val recording = content as RecordingItem
                    val title = recordingTitle(recording)
                    val typographyLocal = d4.g0_2.a
                    val titleStyle = (composer.j(typographyLocal) as d4.f0_2).k
                    d4.e0_2.b(title, null, TitleColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, titleStyle,
                        composer, 384, 3120, 55290)
                    // timeText starts as the recording's own time label. It may be null, and that
                    // case is handled after the date format is ready.
                    var timeText = recordingTimeLabel(recording)
                    val timeFormat = composer.j(LocalAppTimeFormat) as AppTimeFormat
                    val formatChanged = composer.d(timeFormat.ordinal)
                    var remembered = composer.P()
                    // The date format is rebuilt only when the app time format changes.
                    if (formatChanged || remembered === d0.l.a) {
                        remembered = dateFormatFor(timeFormat)
                        composer.m0(remembered)
                    }
                    // The date format is obtained before the null check because only the fallback
                    // text uses it, yet it is kept cached on every pass.
                    val dateFormat = remembered as DateFormat
                    // Fallback for a missing label: the text comes from a string resource with
                    // scheduledStartMs and scheduledEndMs each passed through formatTime with the
                    // cached dateFormat. A recording with both times set therefore shows the start
                    // and end in the current app time format.
                    if (timeText == null) {
                        // The two branches pass different constants to composer.b0, and both paths
                        // then meet at composer.p(false).
                        composer.b0(1184927244)
                        timeText = app.playback.H1_2.H(
                            2131756611,
                            arrayOf<Any?>(
                                formatTime(recording.scheduledStartMs, dateFormat),
                                formatTime(recording.scheduledEndMs, dateFormat),
                            ),
                            composer,
                        )
                    } else {
                        composer.b0(1184926872)
                    }
                    composer.p(false)
                    val timeStyle = (composer.j(typographyLocal) as d4.f0_2).o
                    // The time text uses the fixed TimeColor, whether it came from the recording's
                    // label or from the fallback.
                    d4.e0_2.b(timeText, null, TimeColor, 0L, null, 0L, null, 0L, 2, false, 1, 0, null, timeStyle,
                        composer, 384, 3120, 55290)
                    composer.p(true)
                    // The status label is resolved from recording.status through the composer and
                    // drawn in the instance color. It shares the time text's style but not its
                    // color.
                    d4.e0_2.b(recordingStatusLabel(recording.status, composer), null, color, 0L, null, 0L, null, 0L,
                        0, false, 1, 0, null, (composer.j(typographyLocal) as d4.f0_2).o, composer, 0, 3072, 57338)
                    composer.p(true)
                } else {
                    composer.V()
                }
            }
        }
    }
}
