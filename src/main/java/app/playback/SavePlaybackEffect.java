/*
 * Passes one playback progress record, with item identifiers, titles, position, durations, series
 * and episode details and timestamps, to PlayerViewModel.savePlaybackProgress. All eighteen values
 * are fixed at construction. create copies them into a new instance tied to a new continuation,
 * and invoke runs that copy's invokeSuspend at once and returns Unit. Nothing here suspends or
 * reads shared state, so each run forwards exactly what was captured.
 */
package app.playback;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class SavePlaybackEffect extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PlayerViewModel viewModel;
    public final String itemId;
    public final String itemTitle;
    public final long positionMs;
    /**
     * Nullable; null is turned into -1 before the call, and totalMs gets the same treatment.
     */
    public final Long durationMs;
    public final Long totalMs;
    public final boolean finished;
    /**
     * The series, season, episode and category identifiers, the numbers and the timestamps stay
     * nullable and are forwarded unchanged, null included.
     */
    public final Long seriesId;
    public final Long seasonId;
    public final String posterUrl;
    public final String groupName;
    public final String extension;
    public final Long episodeId;
    public final Long categoryId;
    public final String containerFormat;
    public final Long startedAt;
    public final Integer seasonNumber;
    public final Integer episodeNumber;
    public final Long updatedAt;

    public SavePlaybackEffect(PlayerViewModel viewModel, String itemId, String itemTitle, long positionMs,
            Long durationMs, Long totalMs, boolean finished, Long seriesId, Long seasonId, String posterUrl,
            String groupName, String extension, Long episodeId, Long categoryId, String containerFormat,
            Long startedAt, Integer seasonNumber, Integer episodeNumber, Long updatedAt, Continuation completion) {
        super(2, completion);
        this.viewModel = viewModel;
        this.itemId = itemId;
        this.itemTitle = itemTitle;
        this.positionMs = positionMs;
        this.durationMs = durationMs;
        this.totalMs = totalMs;
        this.finished = finished;
        this.seriesId = seriesId;
        this.seasonId = seasonId;
        this.posterUrl = posterUrl;
        this.groupName = groupName;
        this.extension = extension;
        this.episodeId = episodeId;
        this.categoryId = categoryId;
        this.containerFormat = containerFormat;
        this.startedAt = startedAt;
        this.seasonNumber = seasonNumber;
        this.episodeNumber = episodeNumber;
        this.updatedAt = updatedAt;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        CoroutineScope scope = (CoroutineScope) o;
        SavePlaybackEffect effect = (SavePlaybackEffect) create(scope, (Continuation) o1);
        Unit unit = Unit.INSTANCE;
        // Discarding this result is sound because invokeSuspend always returns Unit and never the
        // suspension marker.
        effect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new SavePlaybackEffect(viewModel, itemId, itemTitle, positionMs, durationMs, totalMs, finished,
                seriesId, seasonId, posterUrl, groupName, extension, episodeId, categoryId, containerFormat,
                startedAt, seasonNumber, episodeNumber, updatedAt, completion);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        CoroutineSingletons suspended = CoroutineSingletons.COROUTINE_SUSPENDED;
        ResultKt.throwOnFailure(result);
        // Missing durations are passed on as -1
        long duration = durationMs != null ? durationMs.longValue() : -1L;
        // For example, a durationMs of 5400000 passes as 5400000 and a null passes as -1L; totalMs
        // follows the same rule independently.
        long total = totalMs != null ? totalMs.longValue() : -1L;
        // Fixed trailing arguments: false and 262144 go with every save made through this effect.
        PlayerViewModel.savePlaybackProgress(viewModel, itemId, itemTitle, positionMs, duration, total, finished,
                seriesId, seasonId, posterUrl, groupName, extension, episodeId, categoryId, containerFormat,
                startedAt, seasonNumber, episodeNumber, updatedAt, false, 262144);
        return Unit.INSTANCE;
    }
}
