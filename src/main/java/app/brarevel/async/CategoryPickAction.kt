package app.brarevel.async

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import app.brarevel.domain.model.Category
import app.guide.EpgUiState
import app.guide.LiveChannelsViewModel
import app.guide.SelectCategory
import app.guide.showPinPrompt

/**
 * Case 3 of the R8-merged [ScreenActionHandler], moved out unchanged but for its constructor's state type, the guide's
 * collected state (its case 1 places children through foundation-layout's internal box layout): the guide's category pick, which asks the PIN first for a protected
 * category while parental control is on.
 */
class CategoryPickAction : (Any?) -> Any? {
    val context: Any?
    val callback: Any?
    val item: Any?
    val dialogState: Any?
    val selectedState: Any?
    val loadingState: Any?

    override fun invoke(arg: Any?): Any? {
        // Kind 3 handles a category pick; the picker flag is reset first so it closes
        // whichever path follows.
        val category = arg as Category
        (selectedState as MutableState<Boolean>).value = false
        // Only parental levels 1 and 2 gate categories. Any other level, and any category
        // that is neither adult nor user protected, is selected straight away.
        val parentalLevel = (loadingState as MutableState<EpgUiState>).value.parentalLevel
        // Protected categories need the PIN first when parental control is active
        if (parentalLevel in 1..2 && (category.isAdult || category.isUserProtected)) {
            // The selection is deferred as SelectCategory so it can run after the PIN is
            // accepted.
            showPinPrompt(
                dialogState as MutableState<*>,
                item as MutableState<*>,
                context as MutableState<*>,
                SelectCategory(category),
            )
        } else {
            val id = category.id
            (callback as LiveChannelsViewModel).selectCategory(id)
        }
        return Unit
    }

    /**
     * Always kind 3; the five states line up with the casts in the category branch.
     */
    constructor(
        callback: LiveChannelsViewModel,
        selectedState: MutableState<*>,
        loadingState: State<*>,
        dialogState: MutableState<*>,
        item: MutableState<*>,
        context: MutableState<*>,
    ) {
        this.callback = callback
        this.selectedState = selectedState
        this.loadingState = loadingState
        this.dialogState = dialogState
        this.item = item
        this.context = context
    }
}
