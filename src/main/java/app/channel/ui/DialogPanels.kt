package app.channel.ui

import androidx.compose.foundation.layout.BoxWithConstraints
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import androidx.compose.ui.window.DialogProperties
import app.brarevel.compose.invokeComposable

/** What the dialogs share. */
object DialogPanels {
    /**
     * The key handler of a dialog's panel (the first commit's options and PIN dialogs hand it to their card's
     * onKeyEvent; lost wholly): the dialog takes every key until it is [visible], none after.
     */
    fun rememberEnterAnimation(visible: Boolean, composer: Composer): (Any?) -> Boolean =
        composer.invokeComposable(0) { remember(visible) { { _: Any? -> !visible } } }

    /**
     * A panel at the screen's end (the hidden categories and channels dialogs), lost wholly: [widthFraction] of the
     * screen wide, [heightFraction] of it high, its body scrolling past [bodyFraction] of the height; the panel is
     * ResponsiveLayout's variant 0 with [title], [subtitle], the [content] and the [actions] row. Back or a click
     * outside calls [onDismiss]; [onKeyEvent] (none when null, its default) sees the panel's keys.
     */
    fun SidePanelDialog(
        title: String,
        subtitle: String?,
        onDismiss: () -> Unit,
        onKeyEvent: ((Any?) -> Boolean)?,
        widthFraction: Float,
        heightFraction: Float,
        bodyFraction: Float,
        content: kotlin.jvm.functions.Function3<ColumnScope, Composer, Int, Unit>,
        actions: (RowScope, Composer, Int) -> Unit,
        composer: Composer,
        changed: Int,
        defaults: Int,
    ) {
        val keys = onKeyEvent ?: { _: Any? -> false }
        composer.invokeComposable(0) {
            Dialog(onDismiss, DialogProperties(usePlatformDefaultWidth = false)) {
                BoxWithConstraints(Modifier.fillMaxSize().padding(24.dp), contentAlignment = Alignment.CenterEnd) {
                    ResponsiveLayout(bodyFraction, widthFraction, heightFraction, keys, { actions(this, currentComposer, 0) },
                        title, subtitle, { content.invoke(this, currentComposer, 0) }, 0).invoke(this, currentComposer, 0)
                }
            }
        }
    }
}
