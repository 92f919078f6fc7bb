/*
 * Each invoke starts one coroutine and makes one callback. Nothing is awaited, so $onResult is
 * called whether or not the save has finished or succeeded.
 */
package app.brarevel.ui4;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;

/**
 * Click handler of a simultaneous-recordings choice ([storageOption] the limit): launches its save
 * (SaveMaxSimultaneousRecordings) in the view model's scope, then reports false at once.
 */
public final class ResetOnClickAction implements Function0<Unit> {
    public final MainViewModel viewModel;

    public final int storageOption;

    public final Function1 $onResult;

    /**
     * Parameters arrive as limit, callback, then view model, which is a different order from the
     * fields.
     */
    public ResetOnClickAction(int storageOption, Function1 $onResult, MainViewModel viewModel) {
        this.viewModel = viewModel;
        this.storageOption = storageOption;
        this.$onResult = $onResult;
    }

    @Override
    public final Unit invoke() {
        MainViewModel viewModel = this.viewModel;
        CoroutineScope scope = ViewModelKt.getViewModelScope(viewModel);
        AppDependencies dependencies = viewModel.dependencies;
        // The returned Job is dropped, so the save is cancelled only if viewModelScope is
        // cancelled, which happens when the view model is cleared.
        BuildersKt.launch(scope, EmptyCoroutineContext.INSTANCE, CoroutineStart.DEFAULT, new SaveMaxSimultaneousRecordings(dependencies, storageOption));
        this.$onResult.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
