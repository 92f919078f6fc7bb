package app.brarevel.data.remote.stalker;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Tracks active playback per provider profile so callers can schedule rechecks only while
 * something plays.
 */
public final class PlaybackRecheckTracker {
    private static final long ACTIVE_PLAYBACK_RECHECK_MILLIS = 3000;
    private static final ConcurrentHashMap<Long, Integer> activePlaybackCountsByProvider = new ConcurrentHashMap<>();
    public static final PlaybackRecheckTracker INSTANCE = new PlaybackRecheckTracker();

    private PlaybackRecheckTracker() {
    }

    /**
     * Returns 3000 ms for a profile with a positive active count, else 0; ids of zero or below
     * always give 0.
     */
    public static long recheckDelayMillis(long profileId) {
        // Recheck only while playback is active for this provider.

        if (profileId <= 0) return 0L;

        // Active playback count for this provider
        Integer count = activePlaybackCountsByProvider.get(profileId);
        // A missing entry counts as zero, so providers never seen are treated as idle.
        boolean isCurrentlyPlaying = (count != null ? count : 0) > 0;

        return isCurrentlyPlaying ? ACTIVE_PLAYBACK_RECHECK_MILLIS : 0L;
    }

    /**
     * The tracker argument and nowMillis are not used; the result depends only on
     * recheckDelayMillis.
     */
    public static boolean isPlaybackActive(PlaybackRecheckTracker tracker, long profileId) {
        long nowMillis = System.currentTimeMillis();
        // Active while a recheck delay applies
        return recheckDelayMillis(profileId) > 0;
    }
}
