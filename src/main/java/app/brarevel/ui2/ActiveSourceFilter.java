/*
 * Keeps the home screen's live-source options in step with the provider list. Each emitted
 * provider list is written into the view model's UI state, together with a filtered copy of the
 * options already held there. The write runs in a compare-and-set retry loop on the shared state
 * flow. A concurrent writer therefore makes the filter run again on the newer state instead of
 * being overwritten.
 */
package app.brarevel.ui2;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.ActiveLiveSourceOption;
import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.ProviderType;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class ActiveSourceFilter implements FlowCollector {

    public final HomeViewModel viewModel;
    public ActiveSourceFilter(HomeViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(Object value, Continuation p2) {
        List providers = (List) value;
        MutableStateFlow<CategoryListState> stateValue$iv = this.viewModel.uiState;
        // Each pass rereads the state and rebuilds the filtered list from scratch, so a retry
        // never reuses options computed from an older value.
        while (true) {
            CategoryListState prevValue = stateValue$iv.getValue();
            Iterable collection$iv = ((CategoryListState)prevValue).liveSourceOptions;
            ArrayList activeOptions = new ArrayList<>();
            for (Object element : collection$iv) {
                ActiveLiveSource source = ((ActiveLiveSourceOption) element).getSource();
                if (source instanceof ActiveLiveSource.ProviderSource) {
                    // only options whose provider is an M3U provider are kept
                    Provider matching = null;
                    // A linear search takes the first provider whose id equals the option's
                    // provider id. With no match the type stays null, which also fails the M3U
                    // test and drops the option.
                    Iterator iterator = providers.iterator();
                    while (iterator.hasNext()) {
                        Provider candidate = (Provider) iterator.next();
                        if (candidate.getId() == ((ActiveLiveSource.ProviderSource) source).getProviderId()) {
                            matching = candidate;
                            break;
                        }
                    }
                    ProviderType type = matching != null ? matching.getType() : null;
                    if (type != ProviderType.M3U) {
                        continue;
                    }
                } else if (!(source instanceof ActiveLiveSource.CombinedM3uSource)) {
                    // Combined M3U options are kept as they are, while any other source subtype
                    // ends the emit with an exception.
                    throw new kotlin.NoWhenBranchMatchedException();
                }
                activeOptions.add(element);
            }
            CategoryListState newValue = CategoryListState.copy$default((CategoryListState)prevValue, null, providers, null, false, (List) activeOptions, null, false, null, null, null, null, null, null, false, false, false, false, false, null, null, null, null, null, false, null, null, null, false, null, null, false, null, 0, null, null, null, false, null, false, null, null, null, null, false, null, null, 0, 0, -19, 262143);
            // compareAndSet fails if another writer changed the state after it was read, and the
            // loop then starts over with the fresh value.
            if (stateValue$iv.compareAndSet(prevValue, newValue)) break;
        }
        return Unit.INSTANCE;
    }
}
