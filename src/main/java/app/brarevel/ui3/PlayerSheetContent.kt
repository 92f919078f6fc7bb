/*
 * Lays out the player's side panel inside a BoxWithConstraints scope. A sized box holds the
 * channel list panel, and over it a box of the parent's size carries the fading scroll hints and
 * an edge button that moves the panel. The width choice uses the scope's maxWidth and whether the
 * configuration reports a television. The list body is a PlayerOverlay built from the
 * constructor's list state, channels and callbacks. The button combines onDismiss and
 * onTogglePanel, and its focus also reports to onDismiss.
 */
package app.brarevel.ui3

import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.BoxWithConstraintsScope
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.runtime.Composer
import androidx.compose.runtime.State
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.focus.FocusState
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.unit.dp
import androidx.tv.material3.ClickableSurfaceDefaults
import androidx.tv.material3.ClickableSurfaceShape
import androidx.tv.material3.Surface
import app.brarevel.compose.invokeComposable
import app.brarevel.ui.theme.AppColors
import app.guide.SequentialAction as CombinedAction

/** Side panel of the player with the channel list, edge hints and the panel toggle button. */
class PlayerSheetContent(
    @JvmField val onDismiss: () -> Unit,
    @JvmField val onTogglePanel: () -> Unit,
    @JvmField val alignStart: Boolean,
    @JvmField val listState: LazyListState,
    @JvmField val groups: List<*>,
    @JvmField val title: String?,
    @JvmField val onBack: () -> Unit,
    @JvmField val channels: List<*>,
    @JvmField val onChannelClick: (Any?) -> Any?,
    @JvmField val onChannelLongClick: () -> Unit,
    @JvmField val groupChannels: Map<*, *>,
    @JvmField val currentChannelId: Long,
    @JvmField val focusRequester: FocusRequester,
    @JvmField val showStartHint: State<*>,
    @JvmField val showEndHint: State<*>
) : (BoxWithConstraintsScope, Composer, Int) -> Unit {

    override fun invoke(o: BoxWithConstraintsScope, o2: Composer, o3: Int) = o2.invokeComposable(0) {
        val scope = o
        run {
            // Television is read from the UI mode type bits of the current configuration, not from
            // the screen size.
            val isTelevision = LocalConfiguration.current.uiMode and Configuration.UI_MODE_TYPE_MASK == Configuration.UI_MODE_TYPE_TELEVISION
            val base: Modifier = Modifier
            // Narrow screens use most of the width, mid-size non-TV screens half, others a fixed
            // width.
            val panelModifier: Modifier = if (scope.maxWidth < 700.dp) {
                base.fillMaxWidth(0.9f).fillMaxHeight(1.0f).padding(20.dp)
            } else if (!isTelevision && scope.maxWidth < 1280.dp) {
                base.fillMaxWidth(0.5f).fillMaxHeight(1.0f).padding(20.dp)
            } else {
                base.width(540.dp).fillMaxHeight(1.0f).fillMaxHeight(1.0f).padding(20.dp)
            }
            Box(panelModifier, contentAlignment = Alignment.TopStart) {
                val fillSize = Modifier.fillMaxSize()
                // The list body is the first commit's channel panel (PlayerOverlay, named ChannelPanelContent here).
                val content = PlayerOverlay(
                    listState, channels, title.orEmpty(), onDismiss, onBack, groups, onChannelClick, onChannelLongClick,
                    groupChannels, currentChannelId, focusRequester,
                )
                // The list lambda is invoked with the panel's scope, the current composer and 0 as
                // its changed flags.
                PlayerOverlays.PlayerOverlayPanel(fillSize) { content(this, currentComposer, 0) }
            }
            // The hints that more channels lie above or below fade in and out at the top and the
            // bottom.
            Box(with(scope) { Modifier.matchParentSize() }) {
                AnimatedVisibility(showStartHint.value as Boolean, base.align(Alignment.TopCenter), fadeIn(), fadeOut(), content = PlayerComponents.startHintContent)
                AnimatedVisibility(showEndHint.value as Boolean, base.align(Alignment.BottomCenter), fadeIn(), fadeOut(), content = PlayerComponents.endHintContent)
                // The toggle first reports the interaction, then moves the panel to the other side.
                val toggleAction = remember(onDismiss, onTogglePanel) { CombinedAction(onDismiss, onTogglePanel, 6) }
                val onToggleClick = { toggleAction.invoke(); Unit }
                val alignStart = this@PlayerSheetContent.alignStart
                // With alignStart, the button sits at the centre of the end edge, pushed 28dp
                // further out. Otherwise it sits at the start edge, pushed 28dp the other way.
                val buttonModifier = base.align(if (alignStart) Alignment.CenterEnd else Alignment.CenterStart)
                    .offset(x = if (alignStart) 28.dp else (-28).dp)
                // Focus reaching the edge button reports the interaction (KeyPressHandler's focus form).
                @Suppress("UNCHECKED_CAST")
                val focusAction = remember(onDismiss) { KeyPressHandler(0, onDismiss) as (FocusState) -> Unit }
                val focusModifier = buttonModifier.onFocusChanged(focusAction)
                val radius = 10.dp
                // Only two corners are rounded: top-end and bottom-end when alignStart is set,
                // top-start and bottom-start otherwise.
                val shape = if (alignStart) {
                    RoundedCornerShape(0.dp, radius, radius, 0.dp)
                } else {
                    RoundedCornerShape(radius, 0.dp, 0.dp, radius)
                }
                Surface(
                    onToggleClick, focusModifier, shape = ClickableSurfaceShape(shape, shape, shape, shape, shape),
                    colors = ClickableSurfaceDefaults.colors(containerColor = AppColors.Panel.copy(alpha = 0.92f), focusedContainerColor = AppColors.SurfaceFocused),
                ) {
                    // The edge icon points to the side the panel moves to.
                    Box(Modifier.width(28.dp)) { PlayerOverlays.ScrollArrow(if (alignStart) "\u203A" else "\u2039") }
                }
            }
        }
    }
}
