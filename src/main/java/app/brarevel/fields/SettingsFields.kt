package app.brarevel.fields

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import app.brarevel.R

/** The settings' field parts that their dialogs draw (written: in no file; only what the pieces call). */
object SettingsFields {
    /** A panel's close button's content (playback2/QuickConnectCodePanel): Close. */
    @JvmField val closeButtonContent: @Composable RowScope.() -> Unit = { Text(stringResource(R.string.action_close)) }
}
