/*
 * Collector with two bodies chosen by kind, both writing into state flows of a SearchViewModel.
 * Kind 0 stores each emitted number as an Integer in levelState. Any other kind takes a list of
 * RecordingItem and derives two sets of channel ids: items with status RECORDING go into
 * channelsState and items with status SCHEDULED go into providersState.
 */
package app.brarevel.search;

import app.brarevel.domain.model.RecordingItem;
import app.brarevel.domain.model.RecordingStatus;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;
import kotlinx.coroutines.flow.MutableStateFlow;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

public final class RecordingStatusSync implements FlowCollector {

    // selects which of the merged collector bodies runs
    public final int kind;
    public final SearchViewModel this$0;

    public RecordingStatusSync(SearchViewModel searchViewModel, int i) {
        this.kind = i;
        this.this$0 = searchViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        switch (this.kind) {
            case 0:
                MutableStateFlow levelState = this.this$0.levelState;
                levelState.setValue(Integer.valueOf(((Number) obj).intValue()));
                break;
            default:
                // Each emission replaces both sets wholesale. An empty list yields two empty sets,
                // and items with any other status appear in neither.
                Iterable iterable = (List) obj;
                SearchViewModel searchViewModel = this.this$0;
                MutableStateFlow channelsState = searchViewModel.channelsState;
                ArrayList arrayList = new ArrayList();
                for (Object obj2 : iterable) {
                    if (((RecordingItem) obj2).getStatus() == RecordingStatus.RECORDING) {
                        arrayList.add(obj2);
                    }
                }
                // collectionSizeOrDefault sizes the id list from the filtered list, because an
                // ArrayList is a Collection.
                ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList, 10));
                Iterator it = arrayList.iterator();
                while (it.hasNext()) {
                    arrayList2.add(Long.valueOf(((RecordingItem) it.next()).getChannelId()));
                }
                // Turning the ids into a Set drops duplicates: two RECORDING items on channel 5
                // give the set {5}.
                Set set = kotlin.collections.CollectionsKt.toSet(arrayList2);
                // channelsState is written before the second pass, so a reader in between sees the
                // new recording set next to the old scheduled one.
                channelsState.setValue(set);
                ArrayList arrayList3 = new ArrayList();
                for (Object obj3 : iterable) {
                    if (((RecordingItem) obj3).getStatus() == RecordingStatus.SCHEDULED) {
                        arrayList3.add(obj3);
                    }
                }
                ArrayList arrayList4 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(arrayList3, 10));
                Iterator it2 = arrayList3.iterator();
                while (it2.hasNext()) {
                    arrayList4.add(Long.valueOf(((RecordingItem) it2.next()).getChannelId()));
                }
                Set set2 = kotlin.collections.CollectionsKt.toSet(arrayList4);
                searchViewModel.providersState.setValue(set2);
                break;
        }
        return Unit.INSTANCE;
    }
}
