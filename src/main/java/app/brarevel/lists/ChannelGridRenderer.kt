/*
 * Passes a modifier, a list state, a vertical arrangement and item content unchanged into a single
 * LazyColumn.
 */
package app.brarevel.lists

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

/** The lazy list of the player's side panels (app.brarevel.ui3.PlayerOverlayContent2): a LazyColumn of [content]. */
object ChannelGridRenderer {
    @Composable
    fun Render(modifier: Modifier, state: LazyListState, verticalArrangement: Arrangement.Vertical, content: LazyListScope.() -> Unit) {
        // All other LazyColumn parameters keep their defaults.
        LazyColumn(modifier, state, verticalArrangement = verticalArrangement, content = content)
    }
}
