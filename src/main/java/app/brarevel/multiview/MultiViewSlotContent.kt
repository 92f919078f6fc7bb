package app.brarevel.multiview

import androidx.compose.runtime.Composable
import androidx.compose.runtime.currentComposer

/**
 * What one multiview slot shows (the first commit's frame, MultiViewSlotFrame, names it): the first commit's slot body,
 * [SlotBodyContent] (TvContentLambda kind 3), the focused slot's audio badge shown while [isFocused].
 */
@Composable
fun MultiViewSlotContent(slot: MultiViewSlot?, isFocused: Boolean) {
    SlotBodyContent(slot, isFocused).invoke(null, currentComposer, 0)
}
