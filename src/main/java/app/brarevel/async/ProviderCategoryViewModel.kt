package app.brarevel.async

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.repository.CategoryRepository
import app.brarevel.settings.ParentalControlRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes one provider's categories with their hidden state, a search filter and the user's
 * unsaved visibility changes as a single UI state.
 */
@HiltViewModel
class ProviderCategoryViewModel @Inject constructor(
    private val categoryRepository: CategoryRepository,
    private val preferencesRepository: ParentalControlRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The screen cannot work without a provider, so a missing "providerId" argument fails at
     * construction instead of showing an empty list.
     */
    private val providerId: Long =
        savedStateHandle.get<Long>("providerId") ?: error("Required value was null.")

    val searchQuery = MutableStateFlow("")
    /**
     * Keyed by category id; only the size of this map is shown as the pending count, and an empty
     * map means nothing to save.
     */
    val selectedCategories = MutableStateFlow<Map<Long, Boolean>>(emptyMap())
    val selectedCategory = MutableStateFlow<Category?>(null)

    // Categories and hidden ids are merged first, then each UI input is layered on top.
    val uiState: StateFlow<ParentalControlGroupUiState> = combine(
        combine(
            combine(
                combine(
                    combine(
                        combine(
                            categoryRepository.observeCategories(providerId),
                            combine(
                                preferencesRepository.hiddenCategoryStore(
                                    providerId,
                                    ContentType.LIVE,
                                ),
                                preferencesRepository.hiddenCategoryStore(
                                    providerId,
                                    ContentType.MOVIE,
                                ),
                                preferencesRepository.hiddenCategoryStore(
                                    providerId,
                                    ContentType.SERIES,
                                ),
                            ) { hiddenLiveStore, hiddenMovieStore, hiddenSeriesStore ->
                                hiddenLiveStore + hiddenMovieStore + hiddenSeriesStore
                            },
                        ) { categories, hiddenIds -> categories to hiddenIds },
                        preferencesRepository.parentalControlEnabled,
                    ) { (categories, hiddenIds), enabled ->
                        Triple(categories, hiddenIds, enabled)
                    },
                    searchQuery,
                ) { (categories, hiddenIds, enabled), query ->
                    ParentalControlGroupUiState(
                        providerId,
                        categories.filter { it.name.contains(query, ignoreCase = true) },
                        query,
                        true,
                        enabled,
                        false,
                        categories.size,
                        hiddenIds.size,
                        0,
                        null,
                    )
                },
                selectedCategories,
            ) { group, changes ->
                group.copy(pendingChangeCount = changes.size)
            },
            selectedCategory,
        ) { group, category ->
            group.copy(selectedCategory = category)
        },
        MutableStateFlow(false),
    ) { group, loading ->
        group.copy(loading = loading)
    }.stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        ParentalControlGroupUiState(providerId, emptyList(), "", true, false, false, 0, 0, 0, null),
    )

    /**
     * Does nothing when no change is pending, so an untouched screen never writes to the
     * repository.
     */
    fun submitSelection() {
        // Read before launching, so the saved list is the filtered one shown at call time; with a
        // search active, only matching categories are passed.
        val categories = uiState.value.categories
        if (selectedCategories.value.isEmpty()) {
            return
        }
        // Persists the pending visibility changes for the listed categories.
        viewModelScope.launch {
            preferencesRepository.saveHiddenCategories(
                providerId,
                categories,
                selectedCategories.value,
            )
            // Cleared only after the save returns, so the pending count stays visible while the
            // write runs; a failing save leaves the changes in place.
            selectedCategories.value = emptyMap()
        }
    }
}
