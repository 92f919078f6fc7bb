package app.brarevel.sync2

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Checkbox
import androidx.compose.runtime.Composer
import androidx.compose.runtime.currentComposer
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.Provider
import app.brarevel.playback2.shouldExecute
import callbacks.SectionCheckedAction
import dialog.DialogButtons
import settings.SectionToggleAction
import settings.SettingsLabels
import theme.ColorTokens as AppColors

/**
 * A provider's content choice: cases 17 and 18 of the R8-merged [ComposableContent], moved out unchanged with the
 * constructors they are made by (their layout nodes drawn as the Column and Row they compile from, `d4.e0_2.b` the TV
 * Text, the TV typography's `k`/`j` its bodyMedium/bodyLarge, `a0.F_2.a` material3's Checkbox, `w.v_2.m` clickable).
 * 17, the provider's sections ([capturedThird]), each a row whose click or check hands it to [capturedSecond], checked
 * while in the set [capturedFirst]; 18, the choice's Cancel ([capturedFirst]) and Confirm ([capturedThird]), off while
 * the chosen set ([capturedSecond]) is empty. The settings' sync menu draws both for a provider (ui4/SettingsBody).
 */
@Suppress("UNCHECKED_CAST")
class SectionChoiceContent : Function3<Any?, Any?, Any?, Any> {
    @JvmField val kind: Int
    @JvmField val capturedThird: Any?
    @JvmField val capturedSecond: Any?
    @JvmField val capturedFirst: Any?

    constructor(provider: Provider, onToggle: Function1<*, *>, selected: Set<*>) {
        // Kind 17 is the section checklist, so sectionOptions reads capturedThird as the Provider,
        // capturedSecond as the toggle callback and capturedFirst as the set of checked sections.
        kind = 17
        capturedThird = provider
        capturedSecond = onToggle
        capturedFirst = selected
    }

    /**
     * The parameter order here is first, third, second, which is the reverse of the constructor
     * above. Callers must pass the values in this order, or the casts in invoke will fail.
     */
    constructor(first: Any?, third: Any?, second: Any?, kind: Int) {
        this.kind = kind
        capturedFirst = first
        capturedThird = third
        capturedSecond = second
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any = when (kind) {
        17 -> sectionOptions(p1, p2, p3)
        else -> dialogActions(p1, p2, p3)
    }

    private fun sectionOptions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val spacing = 8f
            val arrangement = Arrangement.spacedBy(spacing.dp)
            val base = Modifier
            composer.invokeComposable(0) {
                Column(base, arrangement) {
                    val title = stringResource(2131756731)
                    val titleStyle = MaterialTheme.typography.bodyMedium
                    Text(title, color = AppColors.textSecondary, style = titleStyle)
                    for (section in SettingsLabels.sectionsFor(capturedThird as Provider)) {
                        val fillWidth = base.fillMaxWidth(1.0f)
                        val onToggle = capturedSecond as Function1<Any?, Unit>
                        val onClick = remember(onToggle, section.ordinal) { SectionToggleAction(onToggle, section, 1) }
                        // Clicking anywhere in the row and toggling the checkbox both call onToggle with
                        // the same section, each through its own remembered lambda.
                        val rowModifier = fillWidth.clickable(onClick = onClick).padding(vertical = spacing.dp)
                        val centerVertically = Alignment.CenterVertically
                        Row(rowModifier, Arrangement.spacedBy(12.dp), centerVertically) {
                            val checked = (capturedFirst as Set<*>).contains(section)
                            val onCheckedChange = remember(onToggle, section.ordinal) { SectionCheckedAction(12, onToggle, section) }
                            Checkbox(checked, onCheckedChange)
                            val label = SettingsLabels.sectionLabel(section, currentComposer)
                            val labelStyle = MaterialTheme.typography.bodyLarge
                            Text(label, color = AppColors.textPrimary, style = labelStyle)
                        }
                    }
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }

    private fun dialogActions(p1: Any?, p2: Any?, p3: Any?): Any {
        val composer = p2 as Composer
        val changed = p3 as Int
        if (composer.shouldExecute(changed and 1, (changed and 0x11) != 16)) {
            val fillWidth = Modifier.fillMaxWidth(1.0f)
            composer.invokeComposable(0) {
                Row(fillWidth, Arrangement.spacedBy(12.dp, Alignment.End), Alignment.Top) {
                    val composer = currentComposer
                    DialogButtons.DialogButton(stringResource(2131756245), capturedFirst as Function0<Unit>, false, false,
                        false, composer, 0, 28)
                    val label = stringResource(2131756728)
                    // The confirm button stays disabled while the selected set is empty.
                    val enabled = (capturedSecond as Set<*>).isNotEmpty()
                    DialogButtons.DialogButton(label, capturedThird as Function0<Unit>, enabled, false, false, composer, 0, 24)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
        return Unit
    }
}
