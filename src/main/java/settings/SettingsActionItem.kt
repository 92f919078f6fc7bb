package settings

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.brarevel.ui3.PlayerOverlays

/** An option row that runs [onClick], marked while [selected] (the track picker's None row, ui2/ScreenContent kind 2). */
@Composable
fun SettingsActionItem(title: String, modifier: Modifier, selected: Boolean, onClick: () -> Unit) {
    PlayerOverlays.FocusableTile(title, modifier, selected, onClick = onClick)
}
