package app.playback;

/**
 * Coroutine body that saves playback progress once with the captured item details. It carries no
 * suspension point, so it completes in a single call to u.
 */
public final class SavePlaybackEffect extends S7.i implements b8.e_2 {
    public final PlayerViewModel viewModel;
    public final String itemId;
    public final String itemTitle;
    public final long positionMs;
    public final Long durationMs;
    public final Long totalMs;
    public final boolean finished;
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
            Long startedAt, Integer seasonNumber, Integer episodeNumber, Long updatedAt, Q7.c_2 completion) {
        // Arity 2 matches g, which takes the coroutine scope and the completion.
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
    public final Object g(Object o, Object o1) {
        m8.x_2 scope = (m8.x_2) o;
        // A fresh copy is built for each run, so one instance can be launched more than once
        // without sharing state.
        SavePlaybackEffect effect = (SavePlaybackEffect) q((Q7.c_2) o1, scope);
        M7.A_2 unit = M7.A_2.a;
        effect.u(unit);
        return unit;
    }

    @Override
    public final Q7.c_2 q(Q7.c_2 completion, Object value) {
        return new SavePlaybackEffect(viewModel, itemId, itemTitle, positionMs, durationMs, totalMs, finished,
                seriesId, seasonId, posterUrl, groupName, extension, episodeId, categoryId, containerFormat,
                startedAt, seasonNumber, episodeNumber, updatedAt, completion);
    }

    @Override
    public final Object u(Object result) {
        R7.a_2 suspended = R7.a_2.COROUTINE_SUSPENDED;
        app.brarevel.util2.K_2.A(result);
        // Missing durations are passed on as -1
        long duration = durationMs != null ? durationMs.longValue() : -1L;
        long total = totalMs != null ? totalMs.longValue() : -1L;
        // Null durations arrive as -1, and every other field passes through unchanged. The
        // trailing false and 262144 are passed as they stand to the save call.
        PlayerViewModel.savePlaybackProgress(viewModel, itemId, itemTitle, positionMs, duration, total, finished,
                seriesId, seasonId, posterUrl, groupName, extension, episodeId, categoryId, containerFormat,
                startedAt, seasonNumber, episodeNumber, updatedAt, false, 262144);
        return M7.A_2.a;
    }
}
