package livetv

import androidx.compose.foundation.layout.RowScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer
import app.brarevel.dashboard.ActionLabel

/** The guide's composable singletons that its first-commit pieces name: [chipLabel], the conflict dialog's Skip label (ActionLabel 20). */
object LiveComposableSingletons {
    val chipLabel: @Composable RowScope.() -> Unit = { ActionLabel(20).invoke(this, currentComposer, 0) }
}
