/*
 * Toggles ids in a comma-separated id list kept under one string preference key, adding or
 * removing an id by the boolean flag.
 */
package app.brarevel.settings

import androidx.datastore.preferences.core.mutablePreferencesOf
import androidx.datastore.preferences.core.stringPreferencesKey
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class ToggleIdInSetTest {
    @Test
    fun idsAreAddedAndRemovedInTheStoredListAndAnEmptyListRemovesTheKey() {
        val key = stringPreferencesKey("hidden_categories_1_live")
        val prefs = mutablePreferencesOf(key to "3,x,7")
        // Adding 9 to "3,x,7" drops the non-numeric x and appends 9, giving "3,7,9"; removing the
        // last remaining id deletes the key.
        ToggleIdInSet(key, true, 9L, null).invoke(prefs, null)
        assertEquals("3,7,9", prefs[key])
        ToggleIdInSet(key, false, 3L, null).invoke(prefs, null)
        ToggleIdInSet(key, false, 7L, null).invoke(prefs, null)
        assertEquals("9", prefs[key])
        ToggleIdInSet(key, false, 9L, null).invoke(prefs, null)
        assertNull(prefs[key])
    }
}
