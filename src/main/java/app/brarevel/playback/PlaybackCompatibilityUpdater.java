/*
 * Turns a list of playback compatibility records into the two known-bad sets held on the engine,
 * as a coroutine body that never suspends. The constructor captures an epoch value and the
 * records. invoke builds a fresh copy through create and runs invokeSuspend on it directly.
 * invokeSuspend checks the captured epoch against the engine's current one, filters the records,
 * and then overwrites knownBadDecoders and knownBadSurfaces, so both sets are replaced whole
 * rather than merged.
 */
package app.brarevel.playback;

import app.brarevel.domain.model.PlaybackCompatibilityKey;
import app.brarevel.domain.model.PlaybackCompatibilityRecord;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * Rebuilds the engine's known-bad decoder and surface sets from stored compatibility records,
 * unless the engine's epoch changed in the meantime.
 */
public final class PlaybackCompatibilityUpdater extends SuspendLambda implements Function2<Object, Object, Object> {

    /**
     * Engine epoch captured when this update was built; it is compared with player.epoch before
     * anything is written.
     */
    public final long epoch;
    public final List records;
    public final Media3PlayerEngine player;

    public PlaybackCompatibilityUpdater(long epoch, Media3PlayerEngine player, List records, Continuation completion) {
        super(2, completion);
        this.epoch = epoch;
        this.player = player;
        this.records = records;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        CoroutineScope scope = (CoroutineScope) p1;
        // The scope only fills the signature: create ignores it and copies epoch, player and
        // records into a new instance bound to the continuation.
        PlaybackCompatibilityUpdater updater = (PlaybackCompatibilityUpdater) create(scope, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        updater.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object receiver, Continuation completion) {
        return new PlaybackCompatibilityUpdater(epoch, player, records, completion);
    }

    @Override
    public final Object invokeSuspend(Object param) {
        CoroutineSingletons intent = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(param);
        Media3PlayerEngine player = this.player;
        long currentEpoch = player.epoch;
        Unit unit = Unit.INSTANCE;
        // A different epoch means the records belong to another engine state, so returning here
        // leaves both sets as they are.
        if (epoch != currentEpoch) {
            return unit;
        }

        // Records that failed repeatedly, have not succeeded since, and have a fully known key.
        ArrayList candidates = new ArrayList<>();
        for (Object element : records) {
            PlaybackCompatibilityRecord record = (PlaybackCompatibilityRecord) element;
            PlaybackCompatibilityKey key = record.getKey();
            // Example: failureCount 3, lastSucceededAt 100 and lastFailedAt 200 passes this check.
            // With lastSucceededAt 200 it also passes, since equal times count as no success
            // since. With 300 it is dropped.
            if (record.getFailureCount() >= 3 && record.getLastSucceededAt() <= record.getLastFailedAt() && !Media3PlayerEngine.isUnknownValue(key.getVideoMimeType()) && !Media3PlayerEngine.isUnknownValue(key.getResolutionBucket()) && !Media3PlayerEngine.isUnknownValue(key.getDecoderName()) && !Media3PlayerEngine.isUnknownValue(key.getSurfaceType())) {
                candidates.add(element);
            }
        }
        ArrayList knownBad = new ArrayList<>();
        for (Object element : candidates) {
            if (((PlaybackCompatibilityRecord) element).isKnownBad()) {
                knownBad.add(element);
            }
        }
        ArrayList decoderNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(knownBad, 10));
        for (Object element : knownBad) {
            decoderNames.add(((PlaybackCompatibilityRecord) element).getKey().getDecoderName());
        }
        ArrayList nonBlankDecoderNames = new ArrayList<>();
        for (Object name : decoderNames) {
            if (!StringsKt.isBlank((String) name)) {
                nonBlankDecoderNames.add(name);
            }
        }
        Set decoders = CollectionsKt.toSet(nonBlankDecoderNames);
        // Surface types come from every candidate, not only the known-bad ones, and blank values
        // are not removed here. A candidate with isKnownBad false still adds its surface, but not
        // its decoder.
        ArrayList surfaceTypes = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(candidates, 10));
        for (Object element : candidates) {
            surfaceTypes.add(((PlaybackCompatibilityRecord) element).getKey().getSurfaceType());
        }
        Set surfaces = CollectionsKt.toSet(surfaceTypes);
        // Plain field writes. With no qualifying records both sets become empty, clearing whatever
        // an earlier run stored.
        player.knownBadDecoders = decoders;
        player.knownBadSurfaces = surfaces;
        return unit;
    }
}
