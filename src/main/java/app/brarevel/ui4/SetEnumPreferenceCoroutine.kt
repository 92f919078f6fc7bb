package app.brarevel.ui4

import app.brarevel.profile.ProfileOption
import app.brarevel.settings.StringValueWriter2
import app.brarevel.settings.dataStore
import com.google.android.gms.internal.auth.e_2

suspend fun MainViewModel.setEnumPreference(option: ProfileOption) {
    // Stores the enum constant's name, so renaming a ProfileOption constant orphans the saved
    // value.
    val name = option.name
    e_2.q(preferencesRepository.context.dataStore, StringValueWriter2(name))
}
