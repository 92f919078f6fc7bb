/*
 * Starts one of two background syncs for a selected option, then reports false through a callback.
 * With index 0 it launches SyncSeriesCoroutine, and with any other index SyncProvidersCoroutine,
 * in the owner view model's scope, passing the label of holder.
 */
package app.brarevel.ui4;

import androidx.lifecycle.ViewModelKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public final class DeferredResetAction implements Function0 {
    public final int index;
    public final MainViewModel owner;
    public final IntLabelOption holder;
    public final Function1 callback;

    public DeferredResetAction(MainViewModel owner, IntLabelOption holder, Function1 callback, int index) {
        this.index = index;
        this.owner = owner;
        this.holder = holder;
        this.callback = callback;
    }

    @Override
    public final Object invoke() {
        switch (index) {
            case 0:
                {
                    IntLabelOption holder = this.holder;
                    MainViewModel owner = this.owner;
                    // launch returns without waiting, so the callback below runs before the sync
                    // has finished; the job is cancelled together with the view model's scope.
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncSeriesCoroutine(owner, holder.label, null));
                    Boolean reset = Boolean.FALSE;
                    // Both branches pass false, so the callback never receives true from this
                    // action.
                    callback.invoke(reset);
                    return Unit.INSTANCE;
                }
            default:
                {
                    IntLabelOption holder = this.holder;
                    MainViewModel owner = this.owner;
                    kotlinx.coroutines.BuildersKt.launch(ViewModelKt.getViewModelScope(owner), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SyncProvidersCoroutine(owner, holder.label, null));
                    Boolean reset = Boolean.FALSE;
                    callback.invoke(reset);
                    return Unit.INSTANCE;
                }
        }
    }
}
