/*
 * Runs ProviderFormValidityUpdater once on an Xtream form and reads the Boolean it writes into a
 * Compose state that starts as null.
 */
package app.brarevel.sync4

import androidx.compose.runtime.mutableStateOf
import app.brarevel.domain.model.StalkerAuthMode
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ProviderFormValidityUpdaterTest {
    private fun check(form: ProviderSetupFormState, serverUrl: String): Boolean? {
        val valid = mutableStateOf<Boolean?>(null)
        // All other fields are passed empty, with an Ethernet label and an empty list; invoking
        // the updater at once either sets valid or leaves it null.
        ProviderFormValidityUpdater(
            PlaylistType.XTREAM, form, form.epgSyncMode, serverUrl, "", StalkerAuthMode.AUTO,
            "", "", "", "", "", "", "", "", "", "", "", "", "", "", "Ethernet", false, "", "", emptyList<Any>(), valid,
        )()
        return valid.value
    }

    @Test
    fun anEditedFieldMarksOnlyAnExistingProvidersFormValid() {
        val existing = ProviderSetupFormState(hasProviderId = true, providerId = 7)
        // An existing provider with no server URL stays null and with one turns true, while a new
        // form with the same URL stays null.
        assertNull(check(existing, ""))
        assertEquals(true, check(existing, "http://panel.example.invalid"))
        assertNull(check(ProviderSetupFormState(), "http://panel.example.invalid"))
    }
}
