/*
 * Composes one of four dialog or overlay bodies, chosen by kind, from the same name, onDelete,
 * onSettings and isEnabled values. Kind 0 is a gradient column with a title, a message that
 * includes the name, and cancel and confirm buttons. Kind 1 places a kind 0 instance inside a
 * rounded Surface, using the scope argument as its modifier. Kind 2 and every other kind show
 * PlayerOverlays.IconLabelButton with their own string resource and GuardedAction kind codes. Each
 * wrapped callback is built with isEnabled wrapped by StateHolder.of and is remembered in the
 * composer until its source callback changes.
 */
package app.channel.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.ButtonDefaults
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Surface
import androidx.tv.material3.SurfaceDefaults
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.compose.roundedShape
import app.brarevel.ui3.PlayerOverlays
import app.brarevel.ui.theme.AppColors
import functions.VoidAction
import kotlin.jvm.functions.Function3
import runtime.StateHolder

class ScreenContent(
    private val name: String,
    private val onDelete: () -> Unit,
    private val onSettings: () -> Unit,
    private val isEnabled: MutableState<Boolean>,
    private val kind: Int,
) : Function3<Any?, Composer, Int, Unit> {
    /**
     * Only kind 1 reads the scope argument. The other kinds ignore it.
     */
    override fun invoke(scope: Any?, c: Composer, flags: Int) {
        val onDelete0 = onDelete
        val onSettings0 = onSettings
        // Compared by identity with each rememberedValue to detect a slot that was never filled.
        val empty = Composer.Empty
        when (kind) {
            // Gradient column with a title, a message and a row of two buttons.
            0 -> {
                // The body is skipped only when the masked flags equal 16 and the composer is
                // skipping.
                if ((flags and 17) != 16 || !c.skipping) {
                    val modifier = Modifier
                    val accent = AppColors.Accent
                    // The gradient runs from the accent colour at 10% alpha at the top down to
                    // transparent.
                    val gradientColors = arrayOf(accent.copy(alpha = 0.1f), Color.Transparent)
                    val columnModifier = modifier.background(Brush.verticalGradient(gradientColors.toList())).padding(28.dp)
                    val title = c.invokeComposable(0) { stringResource(2131755570) }
                    val textPrimary = AppColors.TextPrimary
                    // The name is passed as the format argument of the message string resource.
                    val message = c.invokeComposable(0) { stringResource(2131755567, name) }
                    val baseColor = Color.White
                    // Only a change of the onSettings callback rebuilds the confirm action. The
                    // captured isEnabled object itself is not compared.
                    val settingsChanged = c.changed(onSettings0)
                    var onConfirm = c.rememberedValue()
                    if (settingsChanged || onConfirm === empty) {
                        // The click and the focus-modifier callback use separate GuardedAction
                        // instances with different kind codes, 13 and 14.
                        // (The focus modifier's click helper is in no served class: 14 is left off with it.)
                        onConfirm = GuardedAction(VoidAction { onSettings0() }, StateHolder.of(isEnabled), 13)
                        c.updateRememberedValue(onConfirm)
                    }
                    c.invokeComposable(0) {
                        Column(columnModifier, Arrangement.spacedBy(14.dp), Alignment.Start) {
                            Text(title, color = textPrimary, style = MaterialTheme.typography.titleLarge)
                            Text(message, color = AppColors.TextSecondary, style = MaterialTheme.typography.bodyMedium)
                            Row(modifier.fillMaxWidth(1.0f), Arrangement.spacedBy(12.dp), Alignment.Top) {
                                // Cancel calls onDelete directly with no wrapper. Confirm goes
                                // through the remembered onConfirm action.
                                Button(onDelete0, colors = ButtonDefaults.colors(baseColor.copy(alpha = 0.08f), textPrimary), content = ComposeDialogs.cancelButtonLabel)
                                Button({ (onConfirm as VoidAction).run() }, colors = ButtonDefaults.colors(accent, baseColor), content = ComposeDialogs.confirmButtonLabel)
                            }
                        }
                    }
                } else {
                    c.skipToGroupEnd()
                }
            }
            // Card around the content of kind 0.
            1 -> {
                // Kind 1 requires the scope to be a Modifier, and the cast throws otherwise.
                val resolvedModifier = scope as Modifier
                var changedFlags = flags
                // When bits 6 are clear, the modifier's change state is still unknown, so it is
                // compared. A change adds 4, no change adds 2. For example, flags 16 with the same
                // modifier become 18.
                if ((changedFlags and 6) == 0) {
                    changedFlags = changedFlags or (if (c.changed(resolvedModifier)) 4 else 2)
                }
                // The body is skipped only when the masked flags equal 18, which means the
                // modifier is unchanged and no force bit is set, and the composer is skipping.
                // Flags 20, meaning the modifier changed, always recompose.
                if ((changedFlags and 19) != 18 || !c.skipping) {
                    val shape = roundedShape(24f)
                    val colors = c.invokeComposable(0) { SurfaceDefaults.colors(AppColors.Surface) }
                    // A fresh kind 0 instance carrying the same four values is created on each
                    // pass through this branch.
                    val content = ScreenContent(name, onDelete0, onSettings0, isEnabled, 0)
                    // The inner content is invoked with flags 0. Because 0 and 17 give 0, which is
                    // not 16, the kind 0 body always runs rather than skipping.
                    c.invokeComposable(0) { Surface(resolvedModifier, shape, colors) { content.invoke(this, currentComposer, 0) } }
                } else {
                    c.skipToGroupEnd()
                }
            }
            2 -> {
                if ((flags and 17) != 16 || !c.skipping) {
                    // Kind 2 uses a different summary string resource from the final branch.
                    val summary = c.invokeComposable(0) { stringResource(2131755896) }
                    val deleteChanged = c.changed(onDelete0)
                    var onDeleteAction = c.rememberedValue()
                    if (deleteChanged || onDeleteAction === empty) {
                        // The delete action uses kind code 28 here and 18 in the final branch.
                        onDeleteAction = GuardedAction(VoidAction { onDelete0() }, StateHolder.of(isEnabled), 28)
                        c.updateRememberedValue(onDeleteAction)
                    }
                    val onDelete = onDeleteAction as () -> Unit
                    val settingsChanged = c.changed(onSettings0)
                    var onSettingsAction = c.rememberedValue()
                    if (settingsChanged || onSettingsAction === empty) {
                        // The settings action uses kind code 29 here and 19 in the final branch.
                        onSettingsAction = GuardedAction(VoidAction { onSettings0() }, StateHolder.of(isEnabled), 29)
                        c.updateRememberedValue(onSettingsAction)
                    }
                    val onSettings = onSettingsAction as () -> Unit
                    // The summary and the name are passed as the two texts, followed by two nulls
                    // and the wrapped delete and settings actions.
                    PlayerOverlays.IconLabelButton(summary, name, null, null, onDelete, onSettings, c, 0, 12)
                } else {
                    c.skipToGroupEnd()
                }
            }
            else -> {
                // This branch handles kind 3 and any other value outside 0 to 2.
                if ((flags and 17) != 16 || !c.skipping) {
                    val summary = c.invokeComposable(0) { stringResource(2131755886) }
                    val deleteChanged = c.changed(onDelete0)
                    var onDeleteAction = c.rememberedValue()
                    if (deleteChanged || onDeleteAction === empty) {
                        // Rebuilt only when onDelete changes. Otherwise the action from the last
                        // composition is reused.
                        onDeleteAction = GuardedAction(VoidAction { onDelete0() }, StateHolder.of(isEnabled), 18)
                        c.updateRememberedValue(onDeleteAction)
                    }
                    val onDelete = onDeleteAction as () -> Unit
                    val settingsChanged = c.changed(onSettings0)
                    var onSettingsAction = c.rememberedValue()
                    if (settingsChanged || onSettingsAction === empty) {
                        onSettingsAction = GuardedAction(VoidAction { onSettings0() }, StateHolder.of(isEnabled), 19)
                        c.updateRememberedValue(onSettingsAction)
                    }
                    val onSettings = onSettingsAction as () -> Unit
                    // Same call as kind 2, differing only in the summary text and the wrapped
                    // actions' kind codes.
                    PlayerOverlays.IconLabelButton(summary, name, null, null, onDelete, onSettings, c, 0, 12)
                } else {
                    c.skipToGroupEnd()
                }
            }
        }
    }
}
