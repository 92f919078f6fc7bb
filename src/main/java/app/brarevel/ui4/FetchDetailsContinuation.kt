package app.brarevel.ui4

import app.brarevel.details.DetailsEntry

/** Stores the id of the requested entry in the preferences. */
internal suspend fun fetchDetailsContinuation(
    viewModel: MainViewModel,
    request: DetailsEntry,
) {
  // Only the id is saved; the rest of the entry is not used.
  viewModel.preferencesRepository.saveSelectedId(request.id)
}
