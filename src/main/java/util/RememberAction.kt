package util

import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState

/**
 * A callback of stable identity that always runs the latest [action]: screens can key effects and
 * skip recomposition on it while the action it stands for changes.
 */
@Composable
fun rememberAction(action: () -> Unit): () -> Unit {
    val latest by rememberUpdatedState(action)
    return remember { { latest() } }
}
