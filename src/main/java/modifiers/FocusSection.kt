package modifiers

import androidx.compose.foundation.focusGroup
import androidx.compose.ui.Modifier

/** Groups the focusable children of a section so focus moves into and out of it as one. */
fun Modifier.focusSection(): Modifier = focusGroup()
