package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Provider;

/**
 * Dialog actions gated on a Compose state flag, chosen by kind.
 */
public final class FlagAction implements b8.a_2 {
    public final d0.X $flag;
    public final HomeViewModel $viewModel;
    public final int $kind;

    public FlagAction(HomeViewModel viewModel, d0.X flag, int kind) {
        $kind = kind;
        this.$viewModel = viewModel;
        this.$flag = flag;
    }

    @Override
    public final Object b() {
        switch ($kind) {
            case 0:
                // Only confirms while the flag reads true; the flag itself is left unchanged.
                if (((Boolean) $flag.getValue()).booleanValue()) {
                    $viewModel.confirmPendingAction();
                }
                return M7.A_2.a;
            case 1:
                if (((Boolean) $flag.getValue()).booleanValue()) {
                    HomeViewModel viewModel = $viewModel;
                    Category category = ((CategoryListState) viewModel.uiState.getValue()).pendingCategory;
                    // Nothing is hidden when there is no pending category.
                    if (category != null) {
                        m8.z.y(androidx.lifecycle.V_2.h(viewModel), null, null, new CategoryHideCoroutine(viewModel, category, null), 3);
                    }
                }
                return M7.A_2.a;
            case 2:
                {
                    HomeViewModel viewModel = $viewModel;
                    p8.i0_2 stateFlow = viewModel.uiState;
                    // In read-only state, or when there is no provider, nothing is launched, yet
                    // the flag is still cleared.
                    if (!((CategoryListState) stateFlow.getValue()).readOnly) {
                        Provider provider = ((CategoryListState) stateFlow.getValue()).provider;
                        if (provider != null) {
                            long providerId = provider.getId();
                            m8.z.y(androidx.lifecycle.V_2.h(viewModel), null, null, new LiveContentSuspendLambda(viewModel, providerId, null), 3);
                        }
                    }
                    // Cleared on every path so the dialog closes even when no work is started.
                    $flag.setValue(Boolean.FALSE);
                    return M7.A_2.a;
                }
            default:
                {
                    // Unlike kind 2, this path does not check readOnly before launching.
                    HomeViewModel viewModel = $viewModel;
                    Provider provider = ((CategoryListState) viewModel.uiState.getValue()).provider;
                    if (provider != null) {
                        long providerId = provider.getId();
                        m8.z.y(androidx.lifecycle.V_2.h(viewModel), null, null, new UnhideChannelContinuation(viewModel, providerId, null), 3);
                    }
                    $flag.setValue(Boolean.FALSE);
                    return M7.A_2.a;
                }
        }
    }
}
