/*
 * Collector that feeds a HomeViewModel. With any kind other than 0, each emitted value is a
 * DashboardUiState stored straight into dashboardMutableState. With kind 0, each value is a list
 * of RecordingItem, split into the set of channel ids currently RECORDING and the set SCHEDULED.
 */
package app.brarevel.dashboard;

import app.brarevel.domain.model.RecordingItem;
import app.brarevel.domain.model.RecordingStatus;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecordingStatusCollector implements FlowCollector {
    public final int kind;

    public final HomeViewModel viewModel;

    public RecordingStatusCollector(final HomeViewModel viewModel, final int kind) {
        this.kind = kind;
        this.viewModel = viewModel;
    }

    @Override
    public final Object emit(final Object o, final Continuation continuation) {
        final int kind = this.kind;
        final Object o2 = o;
        final HomeViewModel homeViewModel = viewModel;
        if (kind != 0) {
            homeViewModel.dashboardMutableState.setValue((DashboardUiState)o2);
            return Unit.INSTANCE;
        }
        // Example: items on channel 5 RECORDING, 5 RECORDING, 9 SCHEDULED and 3 with another
        // status give {5} for dashboardShelvesMutable and {9} for recentItemsMutable. Duplicates
        // collapse, other statuses are dropped, and an empty list writes two empty sets.
        final Iterable list = (List)o2;
        final kotlinx.coroutines.flow.MutableStateFlow dashboardShelvesMutable = homeViewModel.dashboardShelvesMutable;
        final ArrayList p = new ArrayList<Object>();
        for (final Object next : list) {
            // Status is compared by reference, which for enum constants matches equals.
            if ((Object)((RecordingItem)next).getStatus() == RecordingStatus.RECORDING) {
                p.add(next);
            }
        }
        // Capacity is set to the filtered list's size, so the list does not regrow while the items
        // are mapped to channel ids.
        final ArrayList list2 = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault((Iterable<? extends Object>)p, 10));
        final Iterator iterator2 = p.iterator();
        while (iterator2.hasNext()) {
            list2.add(Long.valueOf(((RecordingItem)iterator2.next()).getChannelId()));
        }
        final Set m1 = CollectionsKt.toSet(list2);
        // getClass here throws NullPointerException if the flow field is null, before any write
        // happens.
        dashboardShelvesMutable.getClass();
        // The recording set is written before the scheduled set, so an observer of both can
        // briefly see the new recording set alongside the old scheduled one.
        dashboardShelvesMutable.setValue(m1);
        final ArrayList p2 = new ArrayList();
        for (final Object next2 : list) {
            if ((Object)((RecordingItem)next2).getStatus() == RecordingStatus.SCHEDULED) {
                p2.add(next2);
            }
        }
        final ArrayList list3 = new ArrayList<Long>(CollectionsKt.collectionSizeOrDefault((Iterable<? extends Object>)p2, 10));
        final Iterator iterator4 = p2.iterator();
        while (iterator4.hasNext()) {
            list3.add(Long.valueOf(((RecordingItem)iterator4.next()).getChannelId()));
        }
        // toSet keeps the first-seen order of channel ids.
        final Set m2 = CollectionsKt.toSet(list3);
        final kotlinx.coroutines.flow.MutableStateFlow recentItemsMutable = homeViewModel.recentItemsMutable;
        recentItemsMutable.getClass();
        recentItemsMutable.setValue(m2);
        return Unit.INSTANCE;
    }
}
