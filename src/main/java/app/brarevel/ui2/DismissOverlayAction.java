/*
 * Each invoke makes exactly one dismissal step, testing in a fixed order: local dropdown, sheet,
 * dialog and panel flags, then the selected channel, then the view model's menu, dialog, pending
 * prompt and overlay, then the expanded flag, and last an exit. Repeated presses therefore remove
 * one layer at a time. Local layers are changed by writing their MutableState, and view-model
 * layers through calls on vm.
 */
package app.brarevel.ui2;

import androidx.compose.runtime.MutableState;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

// Back handling: closes the innermost open overlay first.
public final class DismissOverlayAction implements Function0 {
    public final HomeViewModel vm;
    /**
     * Guards only the final exit; without it, a press with nothing open does nothing.
     */
    public final boolean hasCloseButton;
    public final MutableState dropdownOpen;
    public final MutableState sheetOpen;
    public final MutableState dialogOpen;
    public final MutableState panelOpen;
    public final MutableState selectedCategory;
    public final MutableState selectedProvider;
    public final MutableState selectedSource;
    public final MutableState selectedChannel;
    public final MutableState uiState;
    public final MutableState expanded;

    public DismissOverlayAction(HomeViewModel vm, boolean hasCloseButton, MutableState dropdownOpen, MutableState sheetOpen, MutableState dialogOpen, MutableState panelOpen, MutableState selectedCategory, MutableState selectedProvider, MutableState selectedSource, MutableState selectedChannel, MutableState uiState, MutableState expanded) {
        this.vm = vm;
        this.hasCloseButton = hasCloseButton;
        this.dropdownOpen = dropdownOpen;
        this.sheetOpen = sheetOpen;
        this.dialogOpen = dialogOpen;
        this.panelOpen = panelOpen;
        this.selectedCategory = selectedCategory;
        this.selectedProvider = selectedProvider;
        this.selectedSource = selectedSource;
        this.selectedChannel = selectedChannel;
        this.uiState = uiState;
        this.expanded = expanded;
    }

    @Override
    public final Object invoke() {
        // Example: with the dropdown and the sheet both open, the first press closes only the
        // dropdown and the second closes the sheet.
        if (((Boolean) this.dropdownOpen.getValue()).booleanValue()) {
            this.dropdownOpen.setValue(false);
        } else if (((Boolean) this.sheetOpen.getValue()).booleanValue()) {
            this.sheetOpen.setValue(false);
        } else if (((Boolean) this.dialogOpen.getValue()).booleanValue()) {
            this.dialogOpen.setValue(false);
        } else if (((Boolean) this.panelOpen.getValue()).booleanValue()) {
            // Closing the panel also clears the selected category, provider and source in the same
            // step.
            this.panelOpen.setValue(false);
            this.selectedCategory.setValue(null);
            this.selectedProvider.setValue(null);
            this.selectedSource.setValue(null);
        } else if (this.selectedChannel.getValue() != null) {
            this.selectedChannel.setValue(null);
        } else if (((CategoryListState) this.uiState.getValue()).getMenuOpen()) {
            this.vm.closeMenu();
        } else if (((CategoryListState) this.uiState.getValue()).getDialogOpen()) {
            this.vm.closeDialog();
        } else if (((CategoryListState) this.uiState.getValue()).pendingPrompt != null) {
            this.vm.dismissPrompt();
        } else if (((CategoryListState) this.uiState.getValue()).overlayOpen) {
            this.vm.closeOverlay();
        } else if (((Boolean) this.expanded.getValue()).booleanValue()) {
            this.expanded.setValue(false);
        } else if (this.hasCloseButton) {
            this.vm.exit();
        }

        return Unit.INSTANCE;
    }
}
