package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.tasks.UpdateClickAction
import app.brarevel.ui.theme.AppColors as Palette
import app.download.StreamInfo2 as UpdateAction
import app.download.UpdateUiState as UpdateInfo
import home.UpdateComponents

/**
 * The update card's body: case 3 of the R8-merged [ComposableContent], moved out unchanged ([capturedFirst] the
 * release, `home.UpdateInfo`, which is the written [UpdateInfo]; [capturedSecond] the download, [capturedThird] the
 * install): the release's version, the message and the button that follow its action, the button's click the first
 * commit's [UpdateClickAction] (case 10). Its inline column and row are drawn as the library's.
 */
@Suppress("UNCHECKED_CAST")
class UpdateCardContent(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedSecond: Any?,
    @JvmField val capturedThird: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any {
        val base = Modifier
        val second = capturedSecond
        val third = capturedThird
        val first = capturedFirst
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val padded = base.padding(horizontal = 22.dp, vertical = 18.dp)
                    val spacing = 12f
                    composer.invokeComposable(0) { Column(padded, Arrangement.spacedBy(spacing.dp)) {
                    val info = first as UpdateInfo
                    val title = stringResource(2131755252, info.version)
                    val typography = MaterialTheme.typography
                    val titleStyle = typography.titleMedium
                    Text(title, color = Palette.TextPrimary, style = titleStyle)
                    val permissionRequired = UpdateAction.InstallPermissionRequired
                    val action = info.action
                    // When the action is neither InstallPermissionRequired nor InstallLatest, it
                    // falls through to the third message resource. The button label further down
                    // follows the same three-way split.
                    val messageRes = if (action == permissionRequired) {
                        2131755248
                    } else {
                        if (action == UpdateAction.InstallLatest) 2131755249 else 2131755247
                    }
                    val message = stringResource(messageRes)
                    val bodyStyle = typography.bodyMedium
                    Text(message, color = Palette.TextSecondary, style = bodyStyle)
                    Row(base, Arrangement.spacedBy(spacing.dp)) {
                    val buttonLabel = stringResource(if (action == permissionRequired) 2131755246
                        else if (action == UpdateAction.InstallLatest) 2131755250 else 2131755251)
                    val infoChanged = composer.changed(info)
                    val onPrimary = third as Function0<Unit>
                    // The or operator is used instead of || so that every f() call still runs.
                    // Each call records its argument in the slot table, so short-circuiting would
                    // shift the slots that follow.
                    val primaryChanged = infoChanged or composer.changed(onPrimary)
                    val onSecondary = second as Function0<Unit>
                    val invalid = primaryChanged or composer.changed(onSecondary)
                    var onClick = composer.rememberedValue()
                    if (invalid || onClick === Composer.Empty) {
                        onClick = UpdateClickAction(info, onPrimary, onSecondary)
                        composer.updateRememberedValue(onClick)
                    }
                    UpdateComponents.UpdateActionButton(buttonLabel, onClick as Function0<Unit>, composer, 0)
                    }
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
