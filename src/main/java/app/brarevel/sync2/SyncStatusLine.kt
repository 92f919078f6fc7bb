package app.brarevel.sync2

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.playback2.shouldExecute
import app.brarevel.ui.theme.AppColors
import settings.ShortcutBinding

/**
 * A status line: case 19 of the R8-merged [ComposableContent], moved out unchanged with the constructor it is made by
 * (its column node drawn as a Column, its Compose calls by their names: `d4.e0_2.b` the TV Text, the TV typography's
 * `o`/`n` labelSmall/labelMedium; `theme.AppColors`' muted, primary and highlighted text the app's [AppColors]): the
 * label ([capturedFirst]), the value of [capturedThird] (`settings.ShortcutBinding`, in no file, written), and the
 * text its status chooses: Syncing…, the message [capturedSecond], Up to date, Failed, or none. Built, not joined: no
 * file makes it.
 */
@Suppress("UNCHECKED_CAST")
class SyncStatusLine(
    @JvmField val capturedFirst: Any?,
    @JvmField val capturedThird: Any?,
    @JvmField val capturedSecond: Any?,
) : Function3<Any?, Any?, Any?, Any> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = shortcutStatus(p1, p2, p3)

    private fun shortcutStatus(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val padded = Modifier.padding(horizontal = 10.dp, vertical = 8.dp)
            composer.invokeComposable(0) { Column(padded, Arrangement.spacedBy(2.dp)) {
            val composer = currentComposer
            val typography = MaterialTheme.typography
            val labelStyle = typography.labelSmall
            val mutedColor = AppColors.TextTertiary
            Text(capturedFirst as String? ?: "", color = mutedColor, style = labelStyle)
            val binding = capturedThird as ShortcutBinding
            val value = binding.value.toString()
            val valueStyle = typography.labelMedium
            Text(value, color = AppColors.TextPrimary, style = valueStyle)
            // The status ordinal maps to text as follows: 0 and 5 give no text, 1, 3 and 4 give
            // string resources, and 2 uses the captured message. Any ordinal above 5 throws after
            // closing its group.
            val status: String? = when (binding.status.ordinal) {
                0 -> {
                    composer.startReplaceGroup(-896656539)
                    composer.endReplaceGroup()
                    null
                }
                1 -> {
                    composer.startReplaceGroup(525252686)
                    val text = stringResource(2131756254)
                    composer.endReplaceGroup()
                    text
                }
                2 -> {
                    composer.startReplaceGroup(525255748)
                    composer.endReplaceGroup()
                    capturedSecond as String?
                }
                3 -> {
                    composer.startReplaceGroup(525257551)
                    val text = stringResource(2131756252)
                    composer.endReplaceGroup()
                    text
                }
                4 -> {
                    composer.startReplaceGroup(525260654)
                    val text = stringResource(2131756250)
                    composer.endReplaceGroup()
                    text
                }
                5 -> {
                    composer.startReplaceGroup(-896656539)
                    composer.endReplaceGroup()
                    null
                }
                else -> {
                    composer.startReplaceGroup(525251069)
                    composer.endReplaceGroup()
                    throw NoWhenBranchMatchedException()
                }
            }
            // Each outcome opens a group with its own key, so adding or removing the status line
            // does not disturb the slots that follow it.
            if (status == null) {
                composer.startReplaceGroup(626663066)
                composer.endReplaceGroup()
            } else {
                composer.startReplaceGroup(626663067)
                val statusStyle = typography.labelSmall
                Text(status, color = AppColors.Highlight, style = statusStyle)
                composer.endReplaceGroup()
            }
            } }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
