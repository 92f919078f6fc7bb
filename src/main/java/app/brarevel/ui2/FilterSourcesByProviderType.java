/*
 * Runs as a coroutine body that receives a list of ActiveLiveSourceOption and stores in the view
 * model's uiState only the options that can be kept. It keeps combined M3U sources, and provider
 * sources whose provider, looked up by id in the current state's providers, has type M3U. The
 * store is a compare-and-set retry: read the state, filter against that snapshot, and try to swap
 * in a copy that holds the filtered list. If another writer changed uiState in between, the whole
 * filter runs again against the new snapshot.
 */
package app.brarevel.ui2;

import kotlinx.coroutines.flow.MutableStateFlow;
import kotlin.ResultKt;
import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.ActiveLiveSourceOption;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderType;
import kotlin.NoWhenBranchMatchedException;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

public final class FilterSourcesByProviderType extends SuspendLambda implements Function2<Object, Object, Object> {
    /**
     * Set by create from the value passed to invoke; invokeSuspend reads it as the list of
     * options.
     */
    public Object options;
    public final HomeViewModel viewModel;

    public FilterSourcesByProviderType(HomeViewModel viewModel, Continuation continuation) {
        super(2, continuation);
        this.viewModel = viewModel;
    }

    @Override
    public final Object invoke(Object value, Object continuation) {
        FilterSourcesByProviderType next = (FilterSourcesByProviderType) this.create(value, (Continuation) continuation);
        next.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Continuation create(Object value, Continuation continuation) {
        FilterSourcesByProviderType next = new FilterSourcesByProviderType(viewModel, continuation);
        next.options = value;
        return next;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        Iterable options = (List) this.options;
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        MutableStateFlow stateFlow = viewModel.uiState;
        Object current;
        CategoryListState categoryListState;
        ArrayList filtered;
        // The filtered list is rebuilt on every retry because the provider lookup depends on the
        // snapshot being replaced.
        do {
            current = stateFlow.getValue();
            categoryListState = (CategoryListState) current;
            filtered = new ArrayList();

            for (Object element : options) {
                ActiveLiveSourceOption option = (ActiveLiveSourceOption) element;
                // Combined M3U sources are always kept; a provider source is kept
                // only when its provider is an M3U provider.
                boolean keep;
                ActiveLiveSource src = option.getSource();
                if (src instanceof ActiveLiveSource.ProviderSource) {
                    long provId = ((ActiveLiveSource.ProviderSource) src).getProviderId();
                    // Linear search by id; a provider missing from the snapshot leaves p null, the
                    // type compares as null, and the option is dropped. Example: an option for
                    // provider 7 with no provider 7 in state is removed.
                    Provider p = null;
                    Iterator it2 = categoryListState.providers.iterator();
                    while (it2.hasNext()) {
                        Object next = it2.next();
                        if (((Provider) next).getId() == provId) {
                            p = (Provider) next;
                            break;
                        }
                    }
                    keep = (p != null ? p.getType() : null) == ProviderType.M3U;
                } else if (src instanceof ActiveLiveSource.CombinedM3uSource) {
                    keep = true;
                } else {
                    // Any other ActiveLiveSource subtype throws, so a new subtype must get its own
                    // branch here.
                    throw new NoWhenBranchMatchedException();
                }
                if (keep) {
                    filtered.add(element);
                }
            }
        } while (!stateFlow.compareAndSet(current,
                CategoryListState.copy(categoryListState, null, null, null, false, filtered, null, false, null, null, null, null, null, null, false,
                false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null,
                false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0,
                -17, 262143)));

        // When compareAndSet succeeds, the copy built from that snapshot holds the filtered
        // options.
        return Unit.INSTANCE;
    }
}
