package shortcuts

import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.RemoteShortcutProfile
import app.brarevel.domain.model.RemoteShortcutSelection
import app.brarevel.playback2.shouldExecute
import app.brarevel.settings.RemoteShortcutSelectionModeSwitchMap
import app.brarevel.ui.theme.AppColors
import settings.RemoteShortcutDialogState

/**
 * One option of the remote shortcut dialog (sync2/ShortcutOptions): [target] its selection, [extra] the
 * dialog's state (profile and button), [enabled] whether it is the stored one. Kind 6 of the R8-merged
 * playback2/TvPickerContent, moved out unchanged; its inline column is drawn as the library's Column.
 */
@Suppress("UNCHECKED_CAST")
class ShortcutOptionContent(
    @JvmField val target: Any?,
    @JvmField val extra: Any?,
    @JvmField val enabled: Boolean,
    @JvmField val kind: Int,
) : Function3<Any?, Any?, Any?, Any?> {

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        val modifierCompanion = Modifier
                val composer = p2 as Composer
                val changed = p3 as Int
                if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
                    val padded = modifierCompanion.padding(horizontal = 16.dp, vertical = 14.dp)
                    composer.invokeComposable(0) { Column(padded, Arrangement.spacedBy(4.dp)) {
                    val shortcutDraft = extra as RemoteShortcutDialogState
                    val profile = shortcutDraft.profile
                    val context = LocalContext.current as Context
                    val selection = target as RemoteShortcutSelection
                    val colorButton = shortcutDraft.button
                    val action = selection.resolve(profile, colorButton)
                    // Map the resolved action to its label resource.
                    val labelRes = when (action.ordinal + 1) {
                        1 -> 2131756620
                        2 -> 2131756624
                        3 -> 2131756625
                        4 -> 2131756622
                        5 -> 2131756618
                        6 -> 2131756619
                        7 -> 2131756628
                        8 -> 2131756623
                        9 -> 2131756621
                        10 -> 2131756616
                        11 -> 2131756630
                        12 -> 2131756627
                        13 -> 2131756626
                        14 -> 2131756629
                        15 -> 2131756617
                        else -> throw NoWhenBranchMatchedException()
                    }
                    var label = context.getString(labelRes)
                    // Mode 1 adds a suffix unless the profile is GLOBAL. Mode 2 always formats the
                    // label into another string, and mode 3 keeps the plain label.
                    when (RemoteShortcutSelectionModeSwitchMap.`$SwitchMap$app$brarevel$domain$model$RemoteShortcutSelectionMode`[selection.mode.ordinal]) {
                        1 -> {
                            if (profile != RemoteShortcutProfile.GLOBAL) {
                                label = context.getString(2131756641, label)
                            }
                        }
                        2 -> {
                            label = context.getString(2131756640, label)
                        }
                        3 -> {
                        }
                        else -> throw NoWhenBranchMatchedException()
                    }
                    val labelStyle = MaterialTheme.typography.titleSmall
                    Text(label, color = if (enabled) AppColors.Accent else AppColors.TextPrimary, style = labelStyle)
                    } }
                } else {
                    composer.skipToGroupEnd()
                }
                return Unit
    }
}
