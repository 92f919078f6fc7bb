package app.brarevel.async

import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.ContentType
import app.brarevel.sync.CategoryBrowseRepository as CategoryRepository
import app.brarevel.settings.ParentalControlRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch

/**
 * Exposes one provider's categories with their hidden and protected state, a search filter and the user's
 * unsaved protection changes as a single UI state.
 */
@HiltViewModel
class ProviderCategoryViewModel @Inject constructor(
    internal val categoryRepository: CategoryRepository,
    internal val preferencesRepository: ParentalControlRepository,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The screen cannot work without a provider, so a missing "providerId" argument fails at
     * construction instead of showing an empty list.
     */
    internal val providerId: Long =
        savedStateHandle.get<Long>("providerId") ?: error("Required value was null.")

    val searchQuery = MutableStateFlow("")
    /**
     * The protection the user chose but has not saved, keyed by Category.key(); only the size of
     * this map is shown as the pending count, and an empty map means nothing to save.
     */
    val selectedCategories = MutableStateFlow<Map<String, Boolean>>(emptyMap())
    /** The message to show once; null when nothing needs showing. */
    val selectedCategory = MutableStateFlow<String?>(null)

    /** [selectedCategories] and [selectedCategory] under the names the first commit's CategoryInputsStep reads. */
    val _selectedCategories: MutableStateFlow<Map<String, Boolean>> get() = selectedCategories
    val _selectedCategory: MutableStateFlow<String?> get() = selectedCategory

    // Categories and hidden ids are merged first, then each UI input is layered on top (the pending protection
    // and message through the first commit's CategoryInputsStep, read again as either changes, the search
    // text through its CategoryQueryStep); the
    // snapshot becomes the screen's state in CategoryControlsTransform (loaded once it comes).
    val uiState: StateFlow<ParentalControlGroupUiState> = combine(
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
                LiveMoviesSeriesCollector(4, 0, null) as suspend (Set<Long>, Set<Long>, Set<Long>) -> Map<ContentType, Set<Long>>,
            ),
            preferencesRepository.hasParentalPin,
        ) { categories, hiddenByType, hasPin -> Triple(categories, hiddenByType, hasPin) },
        selectedCategories,
        selectedCategory,
    ) { inputs, _, _ -> inputs }.combine(
        flowOf(""),
        CategoryInputsStep(this) as suspend (Triple<List<Category>, Map<ContentType, Set<Long>>, Boolean>, String) -> CategoryUiInputs,
    ).combine(
        searchQuery,
        CategoryQueryStep(null) as suspend (CategoryUiInputs, String) -> CategoryUiInputs,
    ).combine(
        flowOf(false),
        CategoryControlsTransform(this, null) as suspend (CategoryUiInputs, Boolean) -> ParentalControlGroupUiState,
    ).stateIn(
        viewModelScope,
        SharingStarted.WhileSubscribed(5_000),
        ParentalControlGroupUiState(providerId, emptyList(), "", true, false, false, 0, 0, 0, null),
    )

    /** The search text, through the first commit's [ProtectionSearchReference]. */
    fun onSearchQueryChange(query: String) {
        ProtectionSearchReference(this).invoke(query)
    }

    /** The message has been shown: nothing is left to show. */
    fun clearMessage() {
        selectedCategory.value = null
    }

    /** Drops the pending protection choices, through the first commit's [ProtectionResetAction]. */
    fun resetProtectionChanges() {
        ProtectionResetAction(this).invoke()
    }

    /** Runs once the PIN dialog accepted a new or the stored PIN: the pending protection is saved. */
    fun onPinAccepted() {
        submitSelection()
    }

    /**
     * Does nothing when no change is pending, so an untouched screen never writes to the
     * repository.
     */
    fun submitSelection() {
        // Read before launching, so the saved list is the one shown at call time.
        val categories = uiState.value.categories
        if (selectedCategories.value.isEmpty()) {
            return
        }
        // Persists the pending protection changes for the listed categories; the pending map is
        // cleared only when every save succeeded.
        viewModelScope.launch {
            saveCategoryLocksSuspend(this@ProviderCategoryViewModel, categories)
        }
    }
}
