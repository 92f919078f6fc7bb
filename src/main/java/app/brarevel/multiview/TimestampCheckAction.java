/*
 * Flow collector that sends each non-null TaggedLabel to HomeViewModel.dispatch for requestId,
 * wrapped in a SlotFailureLabel together with the PlayerEvents. It does so only while the owner's
 * version still equals the version captured at construction, so labels that arrive after the
 * version moves on are dropped.
 */
package app.brarevel.multiview;

import browse2.SlotFailureLabel;
import app.brarevel.playback.PlayerEvents;
import app.brarevel.playback.TaggedLabel;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import kotlinx.coroutines.flow.FlowCollector;

public final class TimestampCheckAction implements FlowCollector {
    public final long expectedVersion;
    public final HomeViewModel owner;
    public final int requestId;
    public final PlayerEvents fetcher;

    public TimestampCheckAction(int i, long j, PlayerEvents playerEvents, HomeViewModel homeViewModel) {
        this.expectedVersion = j;
        this.owner = homeViewModel;
        this.requestId = i;
        this.fetcher = playerEvents;
    }

    @Override
    public final Object emit(Object obj, Continuation continuation) {
        TaggedLabel taggedLabel = (TaggedLabel) obj;
        // The version is read on every emit, so once it changes all later labels are ignored, even
        // if the flow keeps emitting.
        long j = this.owner.version;
        long j2 = this.expectedVersion;
        Unit unit = Unit.INSTANCE;
        if (j2 == j && taggedLabel != null) {
            this.owner.dispatch(this.requestId, new SlotFailureLabel(17, taggedLabel, this.fetcher));
        }
        return unit;
    }
}
