/*
 * Keeps each profile's entry ids in an in-memory map held in a MutableStateFlow, and exposes it
 * read-only. On construction it reads the legacy comma-separated preference. Every mutation
 * changes the map through update and then removes both legacy keys from the session store's
 * preferences.
 */
package app.backup

import androidx.core.content.edit
import app.brarevel.settings.ParentalControlRepository
import app.brarevel.sync2.EpgFlowSource
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

class UnlockRepository(
    private val sessionStore: ParentalControlRepository,
) {
    
    /**
     * Maps profile id to its entry ids; each writer swaps in a whole new map.
     */
    private val state: MutableStateFlow<Map<Long, Set<Long>>> = MutableStateFlow(emptyMap())
    val stateFlow: StateFlow<Map<Long, Set<Long>>> = state.asStateFlow()
    
    init {
        migrateLegacyEntriesToSession()
    }
    
    /** The profile's entry ids, or an empty set (EpgFlowSource variant 1). */
    @Suppress("UNCHECKED_CAST")
    fun observeEntry(profileId: Long): Flow<Set<Long>> {
        return EpgFlowSource(
            stateFlow,
            profileId,
            1,
        ) as Flow<Set<Long>>
    }
    
    fun clearEntries(profileId: Long?) {
        // A null profileId empties the map; otherwise only that profile is dropped, and an absent
        // id leaves the map unchanged.
        state.update { entries ->
            if (profileId == null) emptyMap() else entries - profileId
        }
        
        // The legacy keys are removed on every call, even when the map did not change.
        sessionStore.preferences.edit { remove(LEGACY_KEY_UNLOCK_TIMEOUT) ; remove(LEGACY_KEY_UNLOCK_ENTRIES) }
    }
    
    fun selectEntry(profileId: Long, entryId: Long?) {
        // This can only narrow a profile to an id it already holds. With {1: {5, 7}},
        // selectEntry(1, 7) gives {1: {7}}, while selectEntry(1, 9) or a null entryId removes
        // profile 1.
        state.update { entries ->
            val validIds = entryId
                ?.takeIf { candidate -> entries[profileId]?.contains(candidate) == true }
                ?.let { candidate -> setOf(element = candidate) }
                .orEmpty()
            if (validIds.isEmpty()) {
                entries - profileId
            } else {
                (entries + (profileId to validIds)).filterValues { ids -> ids.isNotEmpty() }
            }
        }
        sessionStore.preferences.edit { remove(LEGACY_KEY_UNLOCK_TIMEOUT).remove(LEGACY_KEY_UNLOCK_ENTRIES) }
    }
    
    fun replaceEntry(profileId: Long, entryId: Long) {
        // Unlike selectEntry, this sets the profile to exactly {entryId} with no check, so {1:
        // {5}} becomes {1: {9}}.
        state.update { entries ->
            (entries + (profileId to setOf(element = entryId))).filterValues { ids -> ids.isNotEmpty() }
        }
        sessionStore.preferences.edit { remove(LEGACY_KEY_UNLOCK_TIMEOUT).remove(LEGACY_KEY_UNLOCK_ENTRIES) }
    }
    
    private fun migrateLegacyEntriesToSession() {
        // Groups "profile:entry" pieces per profile and collapses duplicates; "3:10,3:11,x:1"
        // yields {3: {10, 11}}.
        val legacyEntries = sessionStore.preferences.getString(LEGACY_KEY_UNLOCK_ENTRIES, null)
            .orEmpty()
            .split(',')
            .asSequence()
            .mapNotNull map@{ encoded ->
                val separator = encoded.indexOf(char = ':')
                // Rejects a missing, leading or trailing colon. Because indexOf finds the first
                // colon, "1:2:3" fails when "2:3" is parsed as a Long.
                if (separator <= 0 || separator == encoded.lastIndex) return@map null
                val profileId = encoded.substring(startIndex = 0, endIndex = separator).toLongOrNull()
                    ?: return@map null
                val entryId = encoded.substring(startIndex = separator + 1).toLongOrNull()
                    ?: return@map null
                profileId to entryId
            }
            .groupBy(
                keySelector = { entry -> entry.first },
                valueTransform = { entry -> entry.second },
            )
            .mapValues { entry -> entry.value.toSet() }
        
        // If no piece parses, the legacy keys stay in preferences.
        if (legacyEntries.isNotEmpty()) {
            // Legacy keys are obsolete; remove them once legacy entries are found.
            sessionStore.preferences.edit { remove(LEGACY_KEY_UNLOCK_TIMEOUT) ; remove(LEGACY_KEY_UNLOCK_ENTRIES) }
        }
    }
    
    private companion object {
        const val LEGACY_KEY_UNLOCK_TIMEOUT = "unlock_timeout_ms"
        const val LEGACY_KEY_UNLOCK_ENTRIES = "unlock_entries"
    }
    
}
