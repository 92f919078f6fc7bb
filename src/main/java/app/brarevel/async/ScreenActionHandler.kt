/*
 * Bundles five unrelated callbacks into one function object whose behaviour is chosen by the
 * integer kind set at construction. The five behaviours are a PIN check launched in a coroutine,
 * Box child placement, settling a pending protected action, category selection behind a PIN
 * prompt, and a lazy list of channel variants. The six generic slots mean something different for
 * each kind, so each branch of invoke casts them back to the types it expects. A slot given the
 * wrong type fails with a ClassCastException only when invoke runs, not at construction. Each call
 * returns Unit.
 */
package app.brarevel.async

import android.content.Context
import androidx.compose.foundation.layout.BoxMeasurePolicy
import androidx.compose.foundation.layout.placeInBox
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.foundation.lazy.items
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.layout.Measurable
import androidx.compose.ui.layout.MeasureScope
import androidx.compose.ui.layout.Placeable
import app.brarevel.domain.model.Category
import app.brarevel.domain.model.Channel
import app.brarevel.player.ChannelVariantItem
import app.brarevel.protection.PendingActionType
import app.brarevel.util.DeviceChecks
import app.guide.EpgUiState
import app.guide.LiveChannelsViewModel
import app.guide.SelectCategory
import app.guide.showPinPrompt
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

class ScreenActionHandler : (Any?) -> Any? {
    /**
     * Selects the branch of invoke: 0 to 3 each have their own branch, and any other value falls
     * to the channel-list branch.
     */
    val kind: Int
    /**
     * The slot names fit only some kinds; for example, kind 1 keeps the MeasureScope in context
     * and the Placeable array in callback.
     */
    val context: Any?
    val callback: Any?
    val item: Any?
    val dialogState: Any?
    val selectedState: Any?
    val loadingState: Any?

    constructor(
        context: Context,
        callback: Function1<*, *>,
        item: String,
        dialogState: String,
        selectedState: MutableState<*>,
        loadingState: MutableState<*>,
    ) {
        // Sets kind 2, the confirmation branch: item and dialogState are the two strings that may
        // be passed to callback, and the two MutableStates hold the pending action type and the
        // pending action.
        kind = 2
        this.context = context
        this.callback = callback
        this.item = item
        this.dialogState = dialogState
        this.selectedState = selectedState
        this.loadingState = loadingState
    }

    override fun invoke(arg: Any?): Any? {
        when (kind) {
            0 -> {
                val pin = arg as String
                // Wraps the entered pin in a suspend block and starts it on the CoroutineScope
                // kept in callback, so invoke returns before verification finishes.
                val action = PinVerificationAction(
                    item as PinViewModel,
                    pin,
                    context as Context,
                    selectedState as MutableState<*>,
                    loadingState as MutableState<*>,
                    dialogState as MutableState<*>,
                    null,
                )
                (callback as CoroutineScope).launch(block = action)
            }
            1 -> {
                val placementScope = arg as Placeable.PlacementScope
                val placeables = callback as Array<Placeable?>
                var index = 0
                // Placeables and measurables are paired by position, so the list in item must be
                // in the same order as the array and at least as long.
                for (placeable in placeables) {
                    // Every element of the array must be filled before placement; a null fails
                    // this cast.
                    placeable as Placeable
                    with(placementScope) {
                        // Both IntRef values are read at placement time, so whatever measurement
                        // stored in them last is what placeInBox uses.
                        placeInBox(
                            placeable,
                            (item as List<Measurable>)[index],
                            (context as MeasureScope).layoutDirection,
                            (selectedState as Ref.IntRef).element,
                            (loadingState as Ref.IntRef).element,
                            (dialogState as BoxMeasurePolicy).alignment,
                        )
                    }
                    index++
                }
            }
            2 -> {
                val confirmed = arg as Boolean
                val pendingTypeState = selectedState as MutableState<PendingActionType?>
                // Both values are captured before the states are cleared, so the pending request
                // is consumed once whether it runs or falls back.
                val pendingType = pendingTypeState.value
                val pendingActionState = loadingState as MutableState<(() -> Unit)?>
                val pendingAction = pendingActionState.value
                pendingTypeState.value = null
                pendingActionState.value = null
                // The stored action runs only when the user confirmed and DeviceChecks accepts the
                // context. Otherwise, if a type was pending, callback gets a string. Example:
                // confirmed true on an unsupported device with type PLAY calls callback with item.
                if (confirmed && DeviceChecks.isSupported(context as Context)) {
                    pendingAction?.invoke()
                } else if (pendingType != null) {
                    val open = callback as (String) -> Unit
                    // PLAY sends item and ALLOW_PIN sends dialogState; if nothing was pending, the
                    // branch does nothing.
                    when (pendingType) {
                        PendingActionType.PLAY -> open(item as String)
                        PendingActionType.ALLOW_PIN -> open(dialogState as String)
                    }
                }
            }
            3 -> {
                val category = arg as Category
                (selectedState as MutableState<Boolean>).value = false
                val parentalLevel = (loadingState as MutableState<EpgUiState>).value.parentalLevel
                // Protected categories need the PIN first when parental control is active
                if (parentalLevel in 1..2 && (category.isAdult || category.isUserProtected)) {
                    // Instead of selecting, passes a SelectCategory request to showPinPrompt
                    // together with three states. Example: parentalLevel 2 with an adult category
                    // prompts, while level 0 or 3 selects directly.
                    showPinPrompt(
                        dialogState as MutableState<*>,
                        item as MutableState<*>,
                        context as MutableState<*>,
                        SelectCategory(category),
                    )
                } else {
                    // Reached for unprotected categories, or when parentalLevel is outside 1..2.
                    val id = category.id
                    (callback as LiveChannelsViewModel).selectCategory(id)
                }
            }
            else -> {
                val scope = arg as LazyListScope
                val channels = callback as List<Channel>
                // May be null; it is passed unchanged to each row.
                val selectedId = loadingState as Long?
                val focusRequester = dialogState as FocusRequester
                val currentChannel = item as Channel
                val onSelect = context as (Channel) -> Unit
                val onDismiss = selectedState as () -> Unit
                // Items are keyed by channel id so rows keep their state when the order changes;
                // ids must be unique within channels, or the lazy list throws.
                scope.items(channels, key = { it.id }) { channel ->
                    ChannelVariantItem(channel, currentChannel, onSelect, onDismiss, selectedId, focusRequester)
                }
            }
        }
        return Unit
    }

    /**
     * General form for any kind; the caller must put into each slot the type that the chosen
     * branch casts it to.
     */
    constructor(
        callback: Any?,
        item: Any?,
        context: Any?,
        selectedState: Any?,
        loadingState: Any?,
        dialogState: Any?,
        kind: Int,
    ) {
        this.kind = kind
        this.callback = callback
        this.item = item
        this.context = context
        this.selectedState = selectedState
        this.loadingState = loadingState
        this.dialogState = dialogState
    }

    /**
     * Sets kind 3: callback must be the LiveChannelsViewModel, loadingState the EpgUiState holder,
     * and selectedState the Boolean that gets cleared. The other three states go to showPinPrompt.
     */
    constructor(
        callback: LiveChannelsViewModel,
        selectedState: MutableState<*>,
        loadingState: MutableState<*>,
        dialogState: MutableState<*>,
        item: MutableState<*>,
        context: MutableState<*>,
    ) {
        kind = 3
        this.callback = callback
        this.selectedState = selectedState
        this.loadingState = loadingState
        this.dialogState = dialogState
        this.item = item
        this.context = context
    }
}
