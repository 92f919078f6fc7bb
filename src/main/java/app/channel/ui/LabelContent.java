/*
 * Adapts one of three text composables to a two-argument Compose function. Kind 0 calls
 * ComposeDialogs.TextActionButton, kind 1 calls ProviderInputKinds.TextOptionRow, and any other
 * kind calls ProviderInputKinds.TextActionRow. All three receive the same stored text, enabled
 * flag, click callback and bits, so kind alone decides the target.
 */
package app.channel.ui;

import app.brarevel.sync4.ProviderInputKinds;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class LabelContent implements Function2 {
    public final int kind;
    public final String text;
    public final Function0 onClick;
    public final boolean enabled;
    public final int changedBits;
    public final int flagBits;

    public LabelContent(String text, Function0 onClick, boolean enabled, int changedBits, int flagBits, int kind) {
        this.kind = kind;
        this.text = text;
        this.onClick = onClick;
        this.enabled = enabled;
        this.changedBits = changedBits;
        this.flagBits = flagBits;
    }

    /**
     * Fixes kind at 1, so instances built here always render TextOptionRow. In this parameter
     * order, enabled comes before onClick.
     */
    public LabelContent(String text, boolean enabled, Function0 onClick, int changedBits, int flagBits) {
        this.kind = 1;
        this.text = text;
        this.enabled = enabled;
        this.onClick = onClick;
        this.changedBits = changedBits;
        this.flagBits = flagBits;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ComposeDialogs.TextActionButton(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flagBits, this.onClick, composer, this.text, this.enabled);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProviderInputKinds.TextOptionRow(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flagBits, this.onClick, composer, this.text, this.enabled);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) composerArg;
                ((Number) changedArg).intValue();
                ProviderInputKinds.TextActionRow(RecomposeScopeImplKt.updateChangedFlags(this.changedBits | 1), this.flagBits, this.onClick, composer, this.text, this.enabled);
                return Unit.INSTANCE;
            }
        }
    }
}
