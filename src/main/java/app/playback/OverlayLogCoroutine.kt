/*
 * In live mode with any overlay shown, waits 150 ms and then asks ControlsHelper to focus one
 * overlay, passing a screen label and an overlay label.
 */
package app.playback

import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import kotlinx.coroutines.delay

suspend fun overlayLogCoroutine(
    mode: String,
    categoryListFocus: FocusRequester,
    channelListFocus: FocusRequester,
    channelInfoFocus: FocusRequester,
    showCategoryList: MutableState<Boolean>,
    showChannelList: MutableState<Boolean>,
    showOptionsOverlay: MutableState<Boolean>,
    showChannelInfo: MutableState<Boolean>
) {
    // Only live playback with an open overlay moves the focus
    if (mode == "LIVE" && (showCategoryList.value || showChannelList.value || showOptionsOverlay.value || showChannelInfo.value)) {
        // Give the overlay a moment to be composed before requesting focus
        delay(150L)
        // The flags are read again after the delay, and the first one shown wins, in the order
        // category list, channel list, channel info; if only the options overlay is open, no focus
        // is requested.
        if (showCategoryList.value) {
            ControlsHelper.requestFocusSafely(categoryListFocus, "PlayerScreen", "Category list overlay")
        } else if (showChannelList.value) {
            ControlsHelper.requestFocusSafely(channelListFocus, "PlayerScreen", "Channel list overlay")
        } else if (showChannelInfo.value) {
            ControlsHelper.requestFocusSafely(channelInfoFocus, "PlayerScreen", "Channel info overlay")
        }
    }
}
