/*
 * A no-argument action that closes one settings dialog or selection through holder.settings,
 * chosen by classId, then returns Unit. Several ids share a target: 0 and 5 clear the language
 * dialog, 4 and 8 the theme dialog, 6 and 7 the selected provider, and 3 with any unlisted id the
 * confirm dialog.
 */
package app.brarevel.ui4;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SettingsResetAction implements Function0 {
    // Selects which settings flag this instance clears.
    public final int classId;
    public final ViewModelHolder holder;

    public SettingsResetAction(ViewModelHolder holder, int classId) {
        this.classId = classId;
        this.holder = holder;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        switch (this.classId) {
            case 0:
                this.holder.settings.showLanguageSelectionDialog.setValue(false);
                return Unit.INSTANCE;
            case 1:
                // The clear-cache and restart dialogs (ids 1 and 2) also reset pendingAction to
                // null, so no pending action is left behind once either closes.
                this.holder.settings.showClearCacheDialog.setValue(false);
                this.holder.settings.pendingAction.setValue(null);
                return Unit.INSTANCE;
            case 2:
                this.holder.settings.showRestartDialog.setValue(false);
                this.holder.settings.pendingAction.setValue(null);
                return Unit.INSTANCE;
            case 3:
                this.holder.settings.showConfirmDialog.setValue(false);
                return Unit.INSTANCE;
            case 4:
                this.holder.settings.showThemeSelectionDialog.setValue(false);
                return Unit.INSTANCE;
            case 5:
                this.holder.settings.showLanguageSelectionDialog.setValue(false);
                return Unit.INSTANCE;
            case 6:
                this.holder.settings.selectedProvider.setValue(null);
                return Unit.INSTANCE;
            case 7:
                this.holder.settings.selectedProvider.setValue(null);
                return Unit.INSTANCE;
            case 8:
                this.holder.settings.showThemeSelectionDialog.setValue(false);
                return Unit.INSTANCE;
            // Any id from 9 up, or below 0, lands here.
            default:
                this.holder.settings.showConfirmDialog.setValue(false);
                return Unit.INSTANCE;
        }
    }
}
