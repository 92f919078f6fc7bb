/*
 * Holds the arguments of one of four composable calls and replays that call with a composer. The
 * first constructor sets caseIndex 0 and leads to DialogAndChipComponents.ProviderEntry, and the
 * second sets 1 and leads to NavComponents.TitleWithSubtitle. The general constructor takes
 * caseIndex from its last argument: 2 reaches FloatFormatter.ProviderTypeSection, and any value
 * other than 0, 1 or 2 reaches FloatFormatter.ProviderRow. The three Object fields carry different
 * types in each case.
 */
package app.channel.ui;

import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderType;
import app.brarevel.ui4.DatabaseMaintenanceUiModel;
import app.brarevel.ui4.FloatFormatter;
import app.brarevel.ui4.ProviderRowState;
import core.UnitResult;
import functions.Action1;
import functions.Action2;
import functions.VoidAction;
import browse2.NavComponents;
import runtime.RuntimeHelpers;
import runtime.UiComposer;
import ui.Modifier2;
import ui.ModifierCompanion;

import java.util.List;

public final class ProviderListContent implements Action2 {
    public final int caseIndex;
    public final int changedBits;
    public final Object items;
    public final Object providerType;
    /**
     * Passed to every target as its boolean argument.
     */
    public final boolean showHeader;
    public final Object callback;

    /**
     * Case 0: the String goes in providerType, the VoidAction in items and the modifier in
     * callback. The last int becomes changedBits.
     */
    public ProviderListContent(String str, VoidAction voidAction, ModifierCompanion modifierCompanion, boolean z, int i, int i2) {
        this.caseIndex = 0;
        this.providerType = str;
        this.items = voidAction;
        this.callback = modifierCompanion;
        this.showHeader = z;
        this.changedBits = i2;
    }

    public ProviderListContent(String str, String str2, Modifier2 modifier2, boolean z, int i) {
        this.caseIndex = 1;
        this.providerType = str;
        this.items = str2;
        this.callback = modifier2;
        this.showHeader = z;
        this.changedBits = i;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // Case 0 builds the flags from the constant 1 and passes changedBits as the
                // trailing int; cases 1 to 3 instead OR changedBits with 1 to form the flags.
                int updateChangedFlags = RuntimeHelpers.updateChangedFlags(1);
                String str = (String) this.providerType;
                VoidAction voidAction = (VoidAction) this.items;
                ModifierCompanion modifierCompanion = (ModifierCompanion) this.callback;
                boolean z = this.showHeader;
                DialogAndChipComponents.ProviderEntry(str, voidAction, modifierCompanion, z, composer, updateChangedFlags, this.changedBits);
                return UnitResult.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                NavComponents.TitleWithSubtitle((String) this.providerType, (String) this.items, (Modifier2) this.callback, this.showHeader, composer2, RuntimeHelpers.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
            case 2:
                UiComposer composer3 = (UiComposer) obj;
                // Case 2: providerType holds a ProviderType, items a List and callback an Action1.
                FloatFormatter.ProviderTypeSection((ProviderType) this.providerType, (List) this.items, this.showHeader, (Action1) this.callback, composer3, RuntimeHelpers.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
            default:
                UiComposer composer4 = (UiComposer) obj;
                // Default case: providerType holds a Provider, items a ProviderRowState and
                // callback a DatabaseMaintenanceUiModel.
                FloatFormatter.ProviderRow((Provider) this.providerType, (ProviderRowState) this.items, this.showHeader, (DatabaseMaintenanceUiModel) this.callback, composer4, RuntimeHelpers.updateChangedFlags(this.changedBits | 1));
                return UnitResult.INSTANCE;
        }
    }

    /**
     * The first int becomes changedBits and the second becomes caseIndex, and the boolean comes
     * before the third object.
     */
    public ProviderListContent(Object obj, Object obj2, boolean z, Object obj3, int i, int i2) {
        this.caseIndex = i2;
        this.providerType = obj;
        this.items = obj2;
        this.callback = obj3;
        this.showHeader = z;
        this.changedBits = i;
    }
}
