package app.channel.ui

import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui.theme.AppColors
import kotlin.jvm.functions.Function3

class ScreenContent(
    private val name: String,
    private val onDelete: () -> Unit,
    private val onSettings: () -> Unit,
    private val isEnabled: d0.X<Boolean>,
    private val kind: Int,
) : Function3<Any, d0.q_2, Int, Unit> {
    /**
     * The kind chosen at construction picks which layout this instance emits; any value other than
     * 0, 1 or 2 falls through to the last branch.
     */
    override fun invoke(scope: Any, c: d0.q_2, flags: Int) {
        val onDelete0 = onDelete
        val onSettings0 = onSettings
        val empty = d0.l.a
        when (kind) {
            // Gradient column with a title, a message and a row of two buttons.
            0 -> {
                // Content is emitted only when the composer agrees to run this group; otherwise
                // c.V() skips it and keeps the earlier output.
                if (c.S(flags and 1, (flags and 17) != 16)) {
                    val modifier = r0.m_2.b
                    val accent = AppColors.Accent
                    val gradientColors = arrayOf(y0.q_2(y0.q_2.b(0.1f, accent)), y0.q_2(y0.q_2.f))
                    val columnModifier = C.c_2.v(w.v_2.f(modifier, t7.g_2.x(t5.p0_2.L(gradientColors)), null, 6), 28)
                    val columnPolicy = C.w_2.a(C.i.g(14f), r0.c_2.y, c, 6)
                    // The composite key hash is stored on each new layout node so its saved state
                    // stays tied to this position in the composition.
                    val columnKeyHash = java.lang.Long.hashCode(c.T)
                    val columnLocals = c.l()
                    val columnNodeModifier = r0.a_2.c(c, columnModifier)
                    val nodeFactory = R0.g_2.b
                    // Each layout node is either created through the node factory on first
                    // composition or reused on later ones, then its policy, locals, key hash and
                    // modifier are set in the same order.
                    c.f0()
                    if (c.S) {
                        c.k(nodeFactory)
                    } else {
                        c.p0()
                    }
                    val setMeasurePolicy = R0.g_2.f
                    d0.r_2.H(setMeasurePolicy, c, columnPolicy)
                    val setLocals = R0.g_2.e
                    d0.r_2.H(setLocals, c, columnLocals)
                    val setKeyHash = R0.g_2.g
                    d0.r_2.y(c, columnKeyHash, setKeyHash)
                    val applyKeyHash = R0.g_2.h
                    d0.r_2.D(c, applyKeyHash)
                    val setModifier = R0.g_2.d
                    d0.r_2.H(setModifier, c, columnNodeModifier)
                    val title = app.playback.H1_2.G(2131755570, c)
                    val typography = d4.g0_2.a
                    val titleStyle = (c.j(typography) as d4.f0_2).e
                    val textPrimary = AppColors.TextPrimary
                    d4.e0_2.b(title, null, textPrimary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, titleStyle, c, 384, 0, 65530)
                    // The channel name is passed as the format argument of the message string.
                    val message = app.playback.H1_2.H(2131755567, arrayOf<Any>(name), c)
                    val messageStyle = (c.j(typography) as d4.f0_2).j
                    d4.e0_2.b(message, null, AppColors.TextSecondary, 0L, null, 0L, null, 0L, 0, false, 0, 0, null, messageStyle, c, 384, 0,
                        65530)
                    val rowModifier = C.v0_2.e(modifier, 1.0f)
                    val rowPolicy = C.p0_2.a(C.i.g(12f), r0.c_2.v, c, 6)
                    val rowKeyHash = java.lang.Long.hashCode(c.T)
                    val rowLocals = c.l()
                    val rowNodeModifier = r0.a_2.c(c, rowModifier)
                    c.f0()
                    if (c.S) {
                        c.k(nodeFactory)
                    } else {
                        c.p0()
                    }
                    d0.r_2.H(setMeasurePolicy, c, rowPolicy)
                    d0.r_2.H(setLocals, c, rowLocals)
                    x.g_2.e(rowKeyHash, c, setKeyHash, c, applyKeyHash)
                    d0.r_2.H(setModifier, c, rowNodeModifier)
                    val baseColor = y0.q_2.c
                    d4.M_2.a(onDelete0, M3.F_2.v(modifier, false, null, null, onDelete0, 7), false, null, null, null,
                        d4.f_2.b(y0.q_2.b(0.08f, baseColor), textPrimary, 0L, 0L, 0L, 0L, c, 252), null, null,
                        ComposeDialogs.cancelButtonLabel, c, 0, 384, 3964)
                    // Each callback is remembered and rebuilt only when onSettings changes, so
                    // recomposition keeps the same lambda instance.
                    val settingsChanged = c.f(onSettings0)
                    var onConfirm = c.P()
                    if (settingsChanged || onConfirm === empty) {
                        // The click and the focus-modifier callback use separate GuardedAction
                        // instances with different kind codes, 13 and 14.
                        onConfirm = GuardedAction(onSettings0, isEnabled, 13)
                        c.m0(onConfirm)
                    }
                    val settingsChanged2 = c.f(onSettings0)
                    var onConfirmClick = c.P()
                    if (settingsChanged2 || onConfirmClick === empty) {
                        onConfirmClick = GuardedAction(onSettings0, isEnabled, 14)
                        c.m0(onConfirmClick)
                    }
                    d4.M_2.a(onConfirm as () -> Unit, M3.F_2.v(modifier, false, null, null, onConfirmClick as () -> Unit, 7), false,
                        null, null, null, d4.f_2.b(accent, baseColor, 0L, 0L, 0L, 0L, c, 252), null, null,
                        ComposeDialogs.confirmButtonLabel, c, 0, 384, 3964)
                    // The two closes end the row node first and then the column node, in the
                    // reverse order they were opened.
                    c.p(true)
                    c.p(true)
                } else {
                    c.V()
                }
            }
            // Card around the content of kind 0.
            1 -> {
                val resolvedModifier = scope as r0.p_2
                var changedFlags = flags
                // When the caller has not supplied a changed state for the modifier, it is worked
                // out here: 4 means changed, 2 means unchanged.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (c.f(resolvedModifier)) 4 else 2)
                }
                if (c.S(changedFlags and 1, (changedFlags and 19) != 18)) {
                    val shape = J.f_2.a(24f)
                    val colors = d4.K_2.a(6, 2, AppColors.Surface, c)
                    // The inner content is a ScreenContent of kind 0 with the same name, callbacks
                    // and flag, wrapped in a composable lambda under a fixed key.
                    d4.M_2.f(resolvedModifier, shape, colors, null,
                        l0.h_2.d(1788634735, ScreenContent(name, onDelete0, onSettings0, isEnabled, 0), c), c, 50)
                } else {
                    c.V()
                }
            }
            2 -> {
                if (c.S(flags and 1, (flags and 17) != 16)) {
                    val summary = app.playback.H1_2.G(2131755896, c)
                    val deleteChanged = c.f(onDelete0)
                    var onDeleteAction = c.P()
                    if (deleteChanged || onDeleteAction === empty) {
                        // Both actions are wrapped with the shared isEnabled flag; kinds 28 and 29
                        // here and 18 and 19 in the last branch differ only by code and summary
                        // string.
                        onDeleteAction = GuardedAction(onDelete0, isEnabled, 28)
                        c.m0(onDeleteAction)
                    }
                    val onDelete = onDeleteAction as () -> Unit
                    val settingsChanged = c.f(onSettings0)
                    var onSettingsAction = c.P()
                    if (settingsChanged || onSettingsAction === empty) {
                        onSettingsAction = GuardedAction(onSettings0, isEnabled, 29)
                        c.m0(onSettingsAction)
                    }
                    val onSettings = onSettingsAction as () -> Unit
                    PlayerOverlays.IconLabelButton(summary, name, null, null, onDelete, onSettings, c, 0, 12)
                } else {
                    c.V()
                }
            }
            else -> {
                if (c.S(flags and 1, (flags and 17) != 16)) {
                    val summary = app.playback.H1_2.G(2131755886, c)
                    val deleteChanged = c.f(onDelete0)
                    var onDeleteAction = c.P()
                    if (deleteChanged || onDeleteAction === empty) {
                        onDeleteAction = GuardedAction(onDelete0, isEnabled, 18)
                        c.m0(onDeleteAction)
                    }
                    val onDelete = onDeleteAction as () -> Unit
                    val settingsChanged = c.f(onSettings0)
                    var onSettingsAction = c.P()
                    if (settingsChanged || onSettingsAction === empty) {
                        onSettingsAction = GuardedAction(onSettings0, isEnabled, 19)
                        c.m0(onSettingsAction)
                    }
                    val onSettings = onSettingsAction as () -> Unit
                    PlayerOverlays.IconLabelButton(summary, name, null, null, onDelete, onSettings, c, 0, 12)
                } else {
                    c.V()
                }
            }
        }
    }
}
