package app.playback

import app.brarevel.settings.StoreBooleanFlagSetting
import app.brarevel.settings.getDataStore2

private suspend fun applyAutoPlayPreferenceCoroutine(
    viewModel: PlayerViewModel,
    source: Boolean
) {
    val control = viewModel.parentalControl
    val flag = source
    // The flag is written with no further check, so false is stored just as true is.
    com.google.android.gms.internal.auth.e_2.q(getDataStore2(control.context), StoreBooleanFlagSetting(flag, null))
}
