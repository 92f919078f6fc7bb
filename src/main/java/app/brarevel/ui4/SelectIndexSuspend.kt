/*
 * Saves the given navigation index, which may be null, as a preference.
 */
package app.brarevel.ui4

internal suspend fun MainViewModel.selectIndexSuspend(navIndex: Int?) {
    preferencesRepository.saveLastIndex(navIndex)
}
