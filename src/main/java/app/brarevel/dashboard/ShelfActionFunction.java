/*
 * Restart lambda for one of three small Compose option controls, each drawn from a label, an
 * enabled flag and a click handler captured at construction. kind 0 re-runs
 * PlaybackError.ShelfActionButton, kind 1 re-runs ProviderInputKinds.OptionButton, and any other
 * kind re-runs FloatFormatter.OptionRow.
 */
package app.brarevel.dashboard;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.brarevel.sync4.ProviderInputKinds;
import app.brarevel.ui4.FloatFormatter;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ShelfActionFunction implements Function2 {
    public final int kind;

    public final String label;
    public final boolean enabled;
    public final Function0 onClick;
    /**
     * Change flags of the first call. Every restart passes them on with the low bit set, through
     * updateChangedFlags.
     */
    public final int changedBits;

    public ShelfActionFunction(final String label, final boolean enabled, final Function0 onClick, final int changedBits, final int kind) {
        this.kind = kind;
        this.label = label;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(final Object p1, final Object p2) {
        final int kind = this.kind;
        final Composer composer = (Composer)p1;
        final Integer n = (Integer)p2;
        switch (kind) {
            default: {
                // The Integer argument is unboxed, so a null there throws NullPointerException.
                n.intValue();
                final int k = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                FloatFormatter.OptionRow(this.label, this.enabled, this.onClick, (Composer)composer, k);
                return Unit.INSTANCE;
            }
            case 1: {
                n.intValue();
                final int k2 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                ProviderInputKinds.OptionButton(this.label, this.enabled, this.onClick, (Composer)composer, k2);
                return Unit.INSTANCE;
            }
            case 0: {
                n.intValue();
                final int k3 = RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 0x1);
                PlaybackError.ShelfActionButton(this.label, this.enabled, this.onClick, (Composer)composer, k3);
                return Unit.INSTANCE;
            }
        }
    }
}
