package app.brarevel.ui3

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.tv.material3.Button
import androidx.tv.material3.Text
import app.brarevel.compose.invokeComposable
import app.playback.StringResources

/**
 * The two buttons of an action row (ItemActionsContent), in no file: [primaryLabel] running [onPrimary] and
 * [secondaryLabel] running [onSecondary], side by side. [icon] and [modifier] are its defaulted parameters (bits 2
 * and 3 of [defaults]): none.
 */
fun ItemActionsContent_ButtonRow(
    primaryLabel: String, secondaryLabel: String, icon: Any?, modifier: Modifier?, onPrimary: () -> Unit, onSecondary: () -> Unit,
    composer: Composer, changed: Int, defaults: Int,
) = composer.invokeComposable(changed) {
    Row((modifier ?: Modifier).fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(12.dp)) {
        Button(onPrimary) { Text(primaryLabel) }
        Button(onSecondary) { Text(secondaryLabel) }
    }
}

/** The string resource [id] for a piece that holds its composer by hand (ItemActionsContent, GuideHeaderContent). */
fun StringResources.getString(id: Int, composer: Composer): String = composer.invokeComposable(0) { stringResource(id) }
