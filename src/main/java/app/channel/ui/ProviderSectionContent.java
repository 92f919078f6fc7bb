/*
 * Replays one of three composable calls from stored arguments. The first constructor sets
 * caseIndex 0 and leads to DialogAndChipComponents.ProviderSection with a String payload. The
 * second constructor takes caseIndex from its last argument: 1 casts payload to ListScope for
 * StringResources.ProviderTitle, and any other value casts it to GridScope for
 * StringResources.ProviderList.
 */
package app.channel.ui;

import core.UnitResult;
import functions.Action2;
import functions.VoidAction;
import grids.GridScope;
import lists.ListScope;
import resources.StringResources;
import runtime.RuntimeHelpers;
import runtime.UiComposer;

public final class ProviderSectionContent implements Action2 {
    public final int caseIndex;
    public final VoidAction action;
    public final int count;
    /**
     * The role of index and count depends on the case: in case 0 index supplies the flags, and in
     * cases 1 and 2 count does.
     */
    public final int index;
    public final boolean isEnabled;
    public final boolean isLoading;
    public final boolean isSelected;
    /**
     * A String in case 0, a ListScope in case 1 and a GridScope otherwise.
     */
    public final Object payload;

    public ProviderSectionContent(String str, VoidAction voidAction, boolean z, boolean z2, boolean z3, int i, int i2) {
        this.caseIndex = 0;
        this.payload = str;
        this.action = voidAction;
        this.isSelected = z;
        this.isLoading = z2;
        this.isEnabled = z3;
        this.index = i;
        this.count = i2;
    }

    /**
     * i becomes index, i2 becomes count and i3 becomes caseIndex; the action comes after index in
     * this parameter list.
     */
    public ProviderSectionContent(Object scope, boolean z, boolean z2, boolean z3, int i, VoidAction voidAction, int i2, int i3) {
        this.caseIndex = i3;
        this.payload = scope;
        this.isSelected = z;
        this.isLoading = z2;
        this.isEnabled = z3;
        this.index = i;
        this.action = voidAction;
        this.count = i2;
    }

    @Override // functions.Action2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.caseIndex) {
            case 0:
                UiComposer composer = (UiComposer) obj;
                // index ORed with 1 becomes the flags, and count is passed unchanged as the
                // trailing int.
                DialogAndChipComponents.ProviderSection((String) this.payload, this.action, this.isSelected, this.isLoading, this.isEnabled, composer, RuntimeHelpers.updateChangedFlags(this.index | 1), this.count);
                return UnitResult.INSTANCE;
            case 1:
                UiComposer composer2 = (UiComposer) obj;
                // Here index is a data argument before the action, and count ORed with 1 becomes
                // the flags.
                StringResources.ProviderTitle((ListScope) this.payload, this.isSelected, this.isLoading, this.isEnabled, this.index, this.action, composer2, RuntimeHelpers.updateChangedFlags(this.count | 1));
                return UnitResult.INSTANCE;
            default:
                UiComposer composer3 = (UiComposer) obj;
                StringResources.ProviderList((GridScope) this.payload, this.isSelected, this.isLoading, this.isEnabled, this.index, this.action, composer3, RuntimeHelpers.updateChangedFlags(this.count | 1));
                return UnitResult.INSTANCE;
        }
    }
}
