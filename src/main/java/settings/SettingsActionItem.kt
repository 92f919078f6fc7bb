package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.tv.material3.Button
import androidx.tv.material3.Text

/** A settings row that runs [onClick]; a row not [enabled] takes no click. */
@Composable
fun SettingsActionItem(title: String, modifier: Modifier, enabled: Boolean, onClick: () -> Unit) {
    Button(onClick = onClick, modifier = modifier, enabled = enabled) {
        Text(title)
    }
}
