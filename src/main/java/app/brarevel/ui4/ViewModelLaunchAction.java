/*
 * Wraps one of two provider updates as a no-argument action that starts a coroutine in the
 * MainViewModel's viewModelScope. invoke returns Unit as soon as the job is scheduled rather than
 * waiting for it to finish. The job is cancelled along with the scope when the ViewModel is
 * cleared.
 */
package app.brarevel.ui4;

import androidx.annotation.NonNull;
import androidx.lifecycle.ViewModelKt;
import kotlinx.coroutines.BuildersKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class ViewModelLaunchAction implements Function0 {

    public final int variant;
    public final MainViewModel viewModel;
    /**
     * Passed unchanged to whichever update builder the variant selects.
     */
    public final int enabled;

    public ViewModelLaunchAction(@NonNull MainViewModel viewModel, int enabled, int variant) {
        this.variant = variant;
        this.viewModel = viewModel;
        this.enabled = enabled;
    }

    @NonNull
    @Override
    public final Object invoke() {
        switch (variant) {
            case 0:
                MainViewModel vm0 = viewModel;
                // DEFAULT start with an empty context uses the scope's own dispatcher.
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vm0),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        ProviderUpdateLaunchesKt.providerEnabledUpdate(vm0, enabled)
                );
                return Unit.INSTANCE;

            // Any variant other than 0 launches the block from providerIndexUpdate, with the same
            // int.
            default:
                MainViewModel vm1 = viewModel;
                BuildersKt.launch(
                        ViewModelKt.getViewModelScope(vm1),
                        kotlin.coroutines.EmptyCoroutineContext.INSTANCE,
                        kotlinx.coroutines.CoroutineStart.DEFAULT,
                        ProviderUpdateLaunchesKt.providerIndexUpdate(vm1, enabled)
                );
                return Unit.INSTANCE;
        }
    }
}
