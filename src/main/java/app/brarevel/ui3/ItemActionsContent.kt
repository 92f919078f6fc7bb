package app.brarevel.ui3

import app.brarevel.actions.CaptureFirst
import app.playback.StringResources

// One of three action rows in a lazy list, selected by variant.
class ItemActionsContent(
    @JvmField val primaryAction: () -> Unit,
    @JvmField val secondaryAction: () -> Unit,
    @JvmField val locals: d0.X,
    @JvmField val variant: Int,
) : Function3<E.c_2, d0.q_2, Int, Unit> {
    /**
     * Each branch skips work when the composer reports no change, so the bit tests on flags decide
     * whether the row recomposes or is skipped via V.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(item: E.c_2, composer: d0.q_2, flags: Int) {
        when (variant) {
            0 -> {
                // When flags marks the inputs as unchanged (bits 0x11 equal 16), S can report
                // false and the previous output is reused.
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val primaryLabel = StringResources.getString(2131755895, composer)
                    val secondaryLabel = StringResources.getString(2131756080, composer)
                    val primaryChanged = composer.f(primaryAction)
                    var onPrimaryClick = composer.P()
                    // The click wrapper is cached in the slot table and rebuilt only when
                    // primaryAction changes or the slot is still empty (d0.l.a), so the button
                    // keeps a stable lambda across recompositions.
                    if (primaryChanged || onPrimaryClick === d0.l.a) {
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 25)
                        composer.m0(onPrimaryClick)
                    }
                    // Only the primary click is wrapped here; secondaryAction is passed straight
                    // through, unlike the other two variants.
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
                    composer.V()
                }
            }
            1 -> {
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val secondaryLabel = StringResources.getString(2131755913, composer)
                    val primaryChanged = composer.f(primaryAction)
                    var onPrimaryClick = composer.P()
                    if (primaryChanged || onPrimaryClick === d0.l.a) {
                        // Both actions are wrapped and cached separately, each keyed on its own
                        // lambda, so a change to one leaves the other's cached wrapper in place.
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 26)
                        composer.m0(onPrimaryClick)
                    }
                    val secondaryChanged = composer.f(secondaryAction)
                    var onSecondaryClick = composer.P()
                    if (secondaryChanged || onSecondaryClick === d0.l.a) {
                        onSecondaryClick = CaptureFirst(secondaryAction, locals, 27)
                        composer.m0(onSecondaryClick)
                    }
                    // The fixed "A/V" label is a constant rather than a resource, which is why the
                    // changed-flags argument is 6 instead of 0.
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
                    composer.V()
                }
            }
            else -> {
                if (composer.S(flags and 1, (flags and 0x11) != 16)) {
                    val primaryLabel = StringResources.getString(2131755884, composer)
                    val secondaryLabel = StringResources.getString(2131756056, composer)
                    val primaryChanged = composer.f(primaryAction)
                    var onPrimaryClick = composer.P()
                    if (primaryChanged || onPrimaryClick === d0.l.a) {
                        onPrimaryClick = CaptureFirst(primaryAction, locals, 23)
                        composer.m0(onPrimaryClick)
                    }
                    val secondaryChanged = composer.f(secondaryAction)
                    var onSecondaryClick = composer.P()
                    if (secondaryChanged || onSecondaryClick === d0.l.a) {
                        onSecondaryClick = CaptureFirst(secondaryAction, locals, 24)
                        composer.m0(onSecondaryClick)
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
                    composer.V()
                }
            }
        }
    }
}
