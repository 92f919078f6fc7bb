/*
 * Runs one of four click actions against a HomeViewModel, chosen by kind and gated by a Boolean
 * MutableState. Kinds 0 and 1 act only when the flag is true and leave it as it is, while kind 2
 * and every other kind act on the current provider and then always clear the flag. Work that
 * touches data is launched in the view model's coroutine scope, so invoke returns Unit before that
 * work finishes.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.Category;
import app.brarevel.domain.model.Provider;
import androidx.compose.runtime.MutableState;
import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.flow.MutableStateFlow;

public final class FlagAction implements Function0 {
    public final MutableState $flag;
    public final HomeViewModel $viewModel;
    public final int $kind;

    public FlagAction(HomeViewModel viewModel, MutableState flag, int kind) {
        $kind = kind;
        this.$viewModel = viewModel;
        this.$flag = flag;
    }

    @Override
    public final Object invoke() {
        switch ($kind) {
            case 0:
                if (((Boolean) $flag.getValue()).booleanValue()) {
                    // Kind 0 calls confirmPendingAction directly on the calling thread instead of
                    // launching here.
                    $viewModel.confirmPendingAction();
                }
                return Unit.INSTANCE;
            case 1:
                if (((Boolean) $flag.getValue()).booleanValue()) {
                    HomeViewModel viewModel = $viewModel;
                    // The pending category is read when the click happens; if it is null nothing
                    // is launched and the flag stays true.
                    Category category = ((CategoryListState) viewModel.uiState.getValue()).pendingCategory;
                    if (category != null) {
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> CategoryHideCoroutineKt.CategoryHideCoroutine(viewModel, category, c));
                    }
                }
                return Unit.INSTANCE;
            case 2:
                {
                    HomeViewModel viewModel = $viewModel;
                    MutableStateFlow<CategoryListState> stateFlow = viewModel.uiState;
                    // A read-only state skips the launch, but the flag is still cleared below.
                    if (!((CategoryListState) stateFlow.getValue()).readOnly) {
                        Provider provider = ((CategoryListState) stateFlow.getValue()).provider;
                        if (provider != null) {
                            // The id is taken before launching, so the coroutine gets this
                            // provider's id even if the state changes before it runs.
                            long providerId = provider.getId();
                            BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> LiveContentSuspendLambdaKt.liveContent(viewModel, providerId, c));
                        }
                    }
                    $flag.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
            // Unlike kind 2, this branch does not check readOnly before launching.
            default:
                {
                    HomeViewModel viewModel = $viewModel;
                    Provider provider = ((CategoryListState) viewModel.uiState.getValue()).provider;
                    if (provider != null) {
                        long providerId = provider.getId();
                        BuildersKt.launch(ViewModelKt.getViewModelScope(viewModel), EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, (scope, c) -> UnhideChannelContinuationKt.unhideChannel(viewModel, providerId, c));
                    }
                    // Cleared whether or not a provider was present.
                    $flag.setValue(Boolean.FALSE);
                    return Unit.INSTANCE;
                }
        }
    }
}
