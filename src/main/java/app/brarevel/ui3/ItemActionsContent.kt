/*
 * Renders one two-button row inside a lazy list item and caches its click handlers across
 * recompositions. Each branch first asks shouldExecute with bits taken from flags; when that
 * fails, skipToGroupEnd runs and nothing else is emitted. Otherwise the actions are wrapped in
 * CaptureFirst together with locals and a branch-specific tag. Each wrapper is kept in the
 * composer's remembered slots, and the labels and handlers go to ItemActionsContent_ButtonRow.
 */
package app.brarevel.ui3

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState
import app.brarevel.actions.CaptureFirst
import app.brarevel.playback2.shouldExecute
import app.playback.StringResources

// One of three action rows in a lazy list, selected by variant.
class ItemActionsContent(
    @JvmField val primaryAction: () -> Unit,
    @JvmField val secondaryAction: () -> Unit,
    @JvmField val locals: MutableState<*>,
    @JvmField val variant: Int,
) : Function3<LazyItemScope, Composer, Int, Unit> {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: LazyItemScope, composer: Composer, flags: Int) {
        when (variant) {
            0 -> {
                // The second argument is false only when bit 4 of flags is set and bit 0 is clear:
                // flags 16 gives 0x10 and false, flags 17 gives 0x11 and true, and flags 0 gives
                // true.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val primaryLabel = StringResources.getString(2131755895, composer)
                    val secondaryLabel = StringResources.getString(2131756080, composer)
                    val primaryChanged = composer.changed(primaryAction)
                    var onPrimaryClick = composer.rememberedValue()
                    // A wrapper is rebuilt when primaryAction differs from the last composition or
                    // the slot still holds Composer.Empty, as on first composition; otherwise the
                    // stored wrapper is reused, so the button keeps a stable handler.
                    if (primaryChanged || onPrimaryClick === Composer.Empty) {
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 25)
                        composer.updateRememberedValue(onPrimaryClick)
                    }
                    // In this branch only the primary action is wrapped; secondaryAction goes to
                    // the row as given.
                    ItemActionsContent_ButtonRow(
                        primaryLabel,
                        secondaryLabel,
                        null,
                        null,
                        onPrimaryClick as () -> Unit,
                        secondaryAction,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            // Unlike the other branches, the primary label is the literal "A/V" rather than a
            // string resource, and the row gets 6 where the others pass 0.
            1 -> {
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val secondaryLabel = StringResources.getString(2131755913, composer)
                    val primaryChanged = composer.changed(primaryAction)
                    var onPrimaryClick = composer.rememberedValue()
                    if (primaryChanged || onPrimaryClick === Composer.Empty) {
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 26)
                        composer.updateRememberedValue(onPrimaryClick)
                    }
                    // Each rememberedValue read takes the next slot, so the primary read must stay
                    // ahead of the secondary one; swapping or dropping a read would hand each
                    // check the other's cached wrapper.
                    val secondaryChanged = composer.changed(secondaryAction)
                    var onSecondaryClick = composer.rememberedValue()
                    if (secondaryChanged || onSecondaryClick === Composer.Empty) {
                        onSecondaryClick = CaptureFirst(secondaryAction, locals, 27)
                        composer.updateRememberedValue(onSecondaryClick)
                    }
                    ItemActionsContent_ButtonRow(
                        "A/V",
                        secondaryLabel,
                        null,
                        null,
                        onPrimaryClick as () -> Unit,
                        onSecondaryClick as () -> Unit,
                        composer,
                        6,
                        12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
            else -> {
                // Any variant other than 0 or 1 lands here and wraps both actions, with tags 23
                // and 24.
                if (composer.shouldExecute(flags and 1, (flags and 0x11) != 16)) {
                    val primaryLabel = StringResources.getString(2131755884, composer)
                    val secondaryLabel = StringResources.getString(2131756056, composer)
                    val primaryChanged = composer.changed(primaryAction)
                    var onPrimaryClick = composer.rememberedValue()
                    if (primaryChanged || onPrimaryClick === Composer.Empty) {
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 23)
                        composer.updateRememberedValue(onPrimaryClick)
                    }
                    val secondaryChanged = composer.changed(secondaryAction)
                    var onSecondaryClick = composer.rememberedValue()
                    if (secondaryChanged || onSecondaryClick === Composer.Empty) {
                        onSecondaryClick = CaptureFirst(secondaryAction, locals, 24)
                        composer.updateRememberedValue(onSecondaryClick)
                    }
                    ItemActionsContent_ButtonRow(
                        primaryLabel,
                        secondaryLabel,
                        null,
                        null,
                        onPrimaryClick as () -> Unit,
                        onSecondaryClick as () -> Unit,
                        composer,
                        0,
                        12,
                    )
                } else {
                    composer.skipToGroupEnd()
                }
            }
        }
    }
}
