package app.channel.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Text
import app.brarevel.R
import app.brarevel.compose.invokeComposable
import app.brarevel.domain.model.ExternalPlaybackMode
import app.brarevel.ui.theme.AppColors

/**
 * The last kind of the first commit's [TvContentLambda] (the merged class, which R8 named `dialog.ModeOptionContent`
 * where the playback mode's options draw it as kind 6; the file stays out), moved here: where streams play,
 * [captured], as an option's label on a padded column, in the highlight colour when [flag] (the chosen one) else muted.
 * Drawn by `dialog/ModeOptionContent`, the settings' "Play streams in" options (sync2/PlaybackModeOptions).
 */
class PlaybackModeLabel(@JvmField val captured: Any?, @JvmField val flag: Boolean) : Function3<Any?, Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?, p3: Any?) {
        val composer = p2 as Composer
        val intValue = p3 as Int
        if ((intValue and 0b10001) != 0b10000 || !composer.skipping) {
            composer.invokeComposable(0) {
                Column(Modifier.padding(horizontal = 16.dp, vertical = 14.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
                    val stringId = when (captured as ExternalPlaybackMode) {
                        ExternalPlaybackMode.INTERNAL_PLAYER -> R.string.settings_external_strategy_internal
                        ExternalPlaybackMode.EXTERNAL_PLAYER -> R.string.settings_external_strategy_specific
                        ExternalPlaybackMode.ASK_EVERY_TIME -> R.string.settings_external_strategy_ask
                    }
                    val label = stringResource(stringId)
                    val style = MaterialTheme.typography.titleSmall
                    // flag only switches the colour between highlight and muted; the text is the
                    // same either way.
                    Text(label, color = if (flag) AppColors.Highlight else AppColors.TextSecondary, style = style)
                }
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
