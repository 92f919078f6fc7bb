package app.brarevel.multiview

internal suspend fun HomeViewModel.delayedStateUpdate() {
    kotlinx.coroutines.delay(3000)

    // Hide the transient notice once the delay has passed
    val current = _uiState.value
    // The state is read after the delay, so changes made while waiting are kept and only the flag
    // is cleared.
    _uiState.value = current.copy(
        noticeVisible = false
    )
}
