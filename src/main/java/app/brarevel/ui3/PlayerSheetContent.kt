package app.brarevel.ui3

import app.brarevel.focus.FocusChangeAction
import app.brarevel.recording.RecordingUtils
import app.brarevel.ui.theme.AppColors
import app.brarevel.widgets.PanelEdgeIcon
import app.playback.CombinedAction

/** Side panel of the player with the channel list, edge hints and the panel toggle button. */
class PlayerSheetContent(
    @JvmField val onDismiss: b8.a_2,
    @JvmField val onTogglePanel: b8.a_2,
    @JvmField val alignStart: Boolean,
    @JvmField val listState: E.E_2,
    @JvmField val groups: List<*>,
    @JvmField val title: String?,
    @JvmField val onBack: b8.a_2,
    @JvmField val channels: List<*>,
    @JvmField val onChannelClick: b8.c_2,
    @JvmField val onChannelLongClick: b8.a_2,
    @JvmField val groupChannels: Map<*, *>,
    @JvmField val currentChannelId: Long,
    @JvmField val focusRequester: w0.y_2,
    @JvmField val showStartHint: d0.d1_2,
    @JvmField val showEndHint: d0.d1_2
) : b8.f_2 {

    override fun e(o: Any?, o2: Any?, o3: Any?): Any? {
        val scope = o as C.v_2
        val composer = o2 as d0.q_2
        var changed = o3 as Int
        if ((changed and 6) == 0) {
            changed = changed or if (composer.f(scope)) 4 else 2
        }
        // Runs unless the scope is unchanged and skipping is allowed.
        if (composer.S(changed and 1, (changed and 0x13) != 18)) {
            val isTelevision = RecordingUtils.rememberIsTelevision(composer)
            val widthCompare = o1.f_2.b(scope.b(), 700f)
            val base = r0.m_2.b
            // Narrow screens use most of the width, mid-size non-TV screens half, others a fixed width.
            val panelModifier: r0.p_2 = if (widthCompare < 0) {
                C.c_2.v(C.v0_2.b(C.v0_2.e(base, 0.9f), 1.0f), 20f)
            } else if (!isTelevision && o1.f_2.b(scope.b(), 1280f) < 0) {
                C.c_2.v(C.v0_2.b(C.v0_2.e(base, 0.5f), 1.0f), 20f)
            } else {
                // Same layout as the channel overlay, but here the wide panel is capped at 540.
                C.c_2.v(C.v0_2.b(C.v0_2.e(C.v0_2.p(base, 540f), 1.0f), 1.0f), 20f)
            }
            val measurePolicy = C.q_2.d(r0.c_2.m, false)
            val compositeKeyHash = java.lang.Long.hashCode(composer.T)
            val localMap = composer.l()
            val materialized = r0.a_2.c(composer, panelModifier)
            val constructor = R0.g_2.b
            // This node setup must keep its order: start the node, create or reuse it, set the
            // properties, then close it with p(true) after the panel.
            composer.f0()
            if (composer.S) {
                composer.k(constructor)
            } else {
                composer.p0()
            }
            d0.r_2.H(R0.g_2.f, composer, measurePolicy)
            d0.r_2.H(R0.g_2.e, composer, localMap)
            d0.r_2.y(composer, compositeKeyHash, R0.g_2.g)
            d0.r_2.D(composer, R0.g_2.h)
            d0.r_2.H(R0.g_2.d, composer, materialized)
            val fillSize = C.v0_2.c
            val currentChannelId = this.currentChannelId
            val focusRequester = this.focusRequester
            val listState = this.listState
            val groups = this.groups
            val title = this.title
            val onDismiss = this.onDismiss
            val onBack = this.onBack
            val channels = this.channels
            val onChannelClick = this.onChannelClick
            val onChannelLongClick = this.onChannelLongClick
            val groupChannels = this.groupChannels
            PlayerComponents.PlayerOverlayPanel(
                fillSize,
                l0.h_2.d(
                    1533519257,
                    ChannelPanelContent(
                        listState, groups, title, onDismiss, onBack, channels, onChannelClick, onChannelLongClick,
                        groupChannels, currentChannelId, focusRequester
                    ),
                    composer
                ),
                composer,
                54
            )
            // Closes the panel node, so the hints and the toggle button below are placed in the
            // outer box, not inside the panel.
            composer.p(true)
            // The hints fade in and out on their state values and are placed at the start and end
            // alignments of the box.
            val startHintVisible = showStartHint.value as Boolean
            val startEnter = t.J_2.b(null, 3)
            val startExit = t.J_2.c(null, 3)
            val startAlignment = r0.c_2.n
            val boxScope = C.u_2.a
            t.u_2.c(
                startHintVisible, boxScope.a(base, startAlignment), startEnter, startExit, null,
                PlayerComponents.startHintContent, composer, 200064
            )
            val endHintVisible = showEndHint.value as Boolean
            val endEnter = t.J_2.b(null, 3)
            val endExit = t.J_2.c(null, 3)
            t.u_2.c(
                endHintVisible, boxScope.a(base, r0.c_2.t), endEnter, endExit, null,
                PlayerComponents.endHintContent, composer, 200064
            )
            val dismissChanged = composer.f(onDismiss)
            val onTogglePanel = this.onTogglePanel
            val callbacksChanged = dismissChanged or composer.f(onTogglePanel)
            var toggleAction = composer.P()
            val empty = d0.l.a
            // The combined click action is rebuilt only when one of its two callbacks changes, or
            // on first composition.
            if (callbacksChanged || toggleAction === empty) {
                toggleAction = CombinedAction(onDismiss, onTogglePanel, 6)
                composer.m0(toggleAction)
            }
            val onToggleClick = toggleAction as b8.a_2
            val alignStart = this.alignStart
            // The toggle button sticks out of the panel edge on the panel's side.
            val buttonModifier = C.c_2.t(
                boxScope.a(base, if (alignStart) r0.c_2.r else r0.c_2.p),
                if (alignStart) 28f else -28f
            )
            val focusCallbackChanged = composer.f(onDismiss)
            var focusAction = composer.P()
            if (focusCallbackChanged || focusAction === empty) {
                // Focus changes on the toggle button are handed to FocusChangeAction together with
                // onDismiss; it is rebuilt when onDismiss changes.
                focusAction = FocusChangeAction(6, onDismiss)
                composer.m0(focusAction)
            }
            val focusModifier = w0.d_2.u(buttonModifier, focusAction as b8.c_2)
            val shape: J.e_2
            if (alignStart) {
                val radius = 10f
                // Only the corners away from the panel are rounded, so the button looks like a tab
                // joined to the panel edge.
                shape = J.f_2.b(0.0f, radius, radius, 0.0f, 9)
            } else {
                val radius = 10f
                shape = J.f_2.b(radius, 0.0f, 0.0f, radius, 6)
            }
            R6.a_2.f(
                onToggleClick, focusModifier, false, d4.s_2(shape, shape, shape, shape, shape),
                d4.p_2.b(
                    y0.q_2.b(0.92f, AppColors.Panel), 0L, AppColors.SurfaceFocused, 0L, 0L, 0L,
                    composer, 390, 250
                ),
                null, null, null, null,
                l0.h_2.d(-1209227784, PanelEdgeIcon(3, alignStart), composer), composer, 0, 996
            )
        } else {
            composer.V()
        }
        return M7.A_2.a
    }
}
