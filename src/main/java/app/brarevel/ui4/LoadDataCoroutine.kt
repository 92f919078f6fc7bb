package app.brarevel.ui4

import app.brarevel.settings.ClampedIntSaver
import app.brarevel.settings.getDataStore2

internal suspend fun LoadDataCoroutine(viewModel: MainViewModel, targetId: Int) {
    // The id goes into ClampedIntSaver, so the stored value may be clamped and differ from
    // targetId.
    com.google.android.gms.internal.auth.e_2.q(getDataStore2(viewModel.preferencesRepository.context), ClampedIntSaver(targetId, null))
}
