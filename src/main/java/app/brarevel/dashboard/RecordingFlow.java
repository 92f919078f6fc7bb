/*
 * Cold flow that collects fetcher and sends its values through a ChannelHistoryCollector built for
 * each collect call. That collector gets the downstream collector, the profile reference, the view
 * model and the id list, with kind 2.
 */
package app.brarevel.dashboard;

import app.commands.ProfileRef;
import app.brarevel.playback2.ChannelHistoryCollector;
import app.brarevel.settings.FlowCollectorSwitch;

import java.util.List;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecordingFlow implements Flow {
    public final FlowCollectorSwitch fetcher;
    public final ProfileRef config;
    public final HomeViewModel repository;
    public final List ids;

    public RecordingFlow(final FlowCollectorSwitch fetcher, final ProfileRef config, final HomeViewModel repository, final List ids) {
        this.fetcher = fetcher;
        this.config = config;
        this.repository = repository;
        this.ids = ids;
    }

    @Override
    public final Object collect(final FlowCollector collector, final Continuation continuation) {
        final List p2 = this.ids;
        final ProfileRef config = this.config;
        final HomeViewModel homeViewModel = this.repository;
        // A suspension marker from fetcher is returned as is so the caller suspends; a normal
        // finish yields Unit.
        final Object collect = this.fetcher.collect(new ChannelHistoryCollector(collector, config, homeViewModel, p2, 2), continuation);
        if (collect == CoroutineSingletons.COROUTINE_SUSPENDED) {
            return collect;
        }
        return Unit.INSTANCE;
    }
}
