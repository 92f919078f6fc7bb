/*
 * Starts an asynchronous float setting update on a MainViewModel, then reports false to a
 * callback. invoke launches the coroutine built by ValueUpdateCoroutineKt.floatSettingUpdate in
 * the view model's scope. It then calls onDone at once, without waiting for the update.
 */
package app.brarevel.ui4;

import androidx.lifecycle.ViewModelKt;

import kotlinx.coroutines.BuildersKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class FloatLaunchAction implements Function0 {
    public final MainViewModel viewModel;
    public final float fraction;
    public final Function1 onDone;

    public FloatLaunchAction(MainViewModel mainViewModel, float f, Function1 function1) {
        this.viewModel = mainViewModel;
        this.fraction = f;
        this.onDone = function1;
    }

    @Override // kotlin.jvm.functions.Function0
    public final Object invoke() {
        MainViewModel mainViewModel = this.viewModel;
        // Launched with the default context and start.
        BuildersKt.launch(ViewModelKt.getViewModelScope(mainViewModel), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, ValueUpdateCoroutineKt.floatSettingUpdate(mainViewModel, this.fraction));
        // May run before the launched update finishes. The returned Job is discarded, so onDone
        // cannot learn whether the update succeeded.
        this.onDone.invoke(Boolean.FALSE);
        return Unit.INSTANCE;
    }
}
