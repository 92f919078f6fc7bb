/*
 * A Compose content lambda that draws one of two blocks, chosen by which constructor built it: a
 * channel header with an optional catch-up entry, or a column of options for a selection dialog.
 * The fields are shared by the two modes but hold different types in each. invoke casts them back
 * by mode, so a value stored by one constructor is read correctly only by its own branch. In the
 * header, the catch-up entry becomes a button when an action is supplied and a plain tag
 * otherwise.
 */
package app.brarevel.ui3

import android.content.Context
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composer
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.tv.material3.MaterialTheme
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.guide.SequentialAction
import app.brarevel.domain.model.Channel
import chips.Chips
import dialogs.SelectionDialogs
import app.brarevel.ui.theme.AppColors

// Mode 0 renders the channel details header, mode 1 the options of the selection dialog.
class ChannelDetailsSection : (Any?, Composer, Int) -> Unit {
    /**
     * Fixed by the constructor: 0 for the channel header, 1 for the option list. invoke sends
     * every value other than 0 to the list branch.
     */
    @JvmField val mode: Int
    @JvmField val data: Any?
    @JvmField val selectedIndex: Int
    /**
     * Holds a nullable () -> Unit in mode 0 and a Context in mode 1, where it is used to build
     * option labels.
     */
    @JvmField val callback: Any?
    @JvmField val onDismiss: Function<*>

    constructor(data: Channel?, selectedIndex: Int, callback: (() -> Unit)?, onDismiss: () -> Unit) {
        mode = 0
        this.data = data
        this.selectedIndex = selectedIndex
        this.callback = callback
        this.onDismiss = onDismiss
    }

    /**
     * Here selectedIndex is an option value, not a position: it is matched against each entry of
     * data, and onDismiss is called with the chosen value.
     */
    constructor(data: List<*>, callback: Context, selectedIndex: Int, onDismiss: (Int) -> Unit) {
        mode = 1
        this.data = data
        this.callback = callback
        this.selectedIndex = selectedIndex
        this.onDismiss = onDismiss
    }

    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: Any?, composerValue: Composer, flagsValue: Int) = composerValue.invokeComposable(0) {
        when (mode) {
            0 -> {
                run {
                    val title = stringResource(2131755428)
                    val accent = AppColors.Accent
                    val bold = FontWeight.Bold
                    Text(title, color = accent, fontWeight = bold, style = MaterialTheme.typography.titleMedium)
                    val base: Modifier = Modifier
                    // With a null channel, only the title, the final spacer and the hint are
                    // drawn.
                    val channel = this.data as Channel?
                    if (channel != null) {
                        val spacing = 8f
                        Spacer(base.height(spacing.dp))
                        val channelLine = stringResource(2131755170, selectedIndex, channel.name)
                        Text(channelLine, color = Color.White, fontWeight = bold, style = MaterialTheme.typography.headlineSmall)
                        // The channel's archive: shown when it has catch-up, with its days when it names them.
                        if (channel.catchUpSupported) {
                            // Days of 0 or less count as unnamed. For example, catchUpDays 7 gives
                            // the counted text for 7, while 0 falls through to the text without a
                            // count.
                            val count = channel.catchUpDays.takeIf { it > 0 }
                            var text: String?
                            if (count == null) {
                                text = null
                            } else {
                                text = stringResource(2131755300, count.toInt())
                            }
                            if (text == null) {
                                text = stringResource(2131755301)
                            }
                            Spacer(base.height(spacing.dp))
                            val onAction = this.callback as (() -> Unit)?
                            if (onAction != null) {
                                val text2 = stringResource(2131755922)
                                val dismiss = this.onDismiss as () -> Unit
                                // Remembered on both lambdas, so recompositions reuse one
                                // SequentialAction until either lambda changes; the button invokes
                                // it on click.
                                val rememberedValue = remember(dismiss, onAction) { SequentialAction(dismiss, onAction, 4) }
                                PlayerOverlays.PlaybackActionButton(text2, text, { rememberedValue.invoke() })
                            } else {
                                Chips.Tag(text, null, AppColors.Highlight)
                            }
                        }
                    }
                    Spacer(base.height(8f.dp))
                    val hint = stringResource(2131755977)
                    Text(hint, color = AppColors.TextTertiary, style = MaterialTheme.typography.bodySmall)
                }
            }
            else -> {
                run {
                    (this.data as List<*>).forEachIndexed { position, option ->
                        val value = (option as Number).toInt()
                        val label = SelectionDialogs.optionLabel(this.callback as Context, value)
                        // For options [10, 20, 30] with selectedIndex 20, position 1 receives 1
                        // and positions 0 and 2 receive -1.
                        val selectedPosition = if (selectedIndex == value) position else -1
                        val onSelect = this.onDismiss as (Int) -> Unit
                        val rememberedValue = remember(onSelect, value) { { onSelect(value) } }
                        SelectionDialogs.SelectionOption(position, label, selectedPosition, null, rememberedValue)
                    }
                }
            }
        }
    }
}
