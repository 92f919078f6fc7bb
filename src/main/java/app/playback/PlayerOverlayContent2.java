/*
 * Recomposition callback for the player overlay. It keeps a frozen copy of every argument and,
 * when invoked with a Composer, calls PlayerComposables.playerOverlayContent again with those same
 * values. The fields are final, so changing any input needs a new instance.
 */
package app.playback;

import core.Unit;
import functions.Function1;
import functions.Function2;
import functions.VoidAction;
import runtime.Composer;
import runtime.ComposerKt;
import screen.PlayerComposables;

public final class PlayerOverlayContent2 implements Function2 {
    public final String programTitle;
    public final String channelName;
    public final String thumbnailUrl;
    public final String genre;
    /**
     * durationMs is the only primitive number; the other numeric fields are boxed, may be null,
     * and are passed on unchanged.
     */
    public final long durationMs;
    public final Long startMs;
    public final Long endMs;
    public final boolean isLive;
    public final Long bitrate;
    public final Long fileSize;
    public final String contentId;
    public final Long lastWatchedMs;
    public final Long resumeMs;
    public final String posterUrl;
    public final Long watchedMs;
    public final Integer width;
    public final Integer height;
    public final Long totalBytes;
    public final String displayName;
    /**
     * onClick takes no arguments and onLongPress takes one; both are only forwarded here, never
     * called.
     */
    public final VoidAction onClick;
    public final Function1 onLongPress;
    public final PlayerViewModel viewModel;

    public PlayerOverlayContent2(String programTitle, String channelName, String thumbnailUrl, String genre, long durationMs, Long startMs, Long endMs, boolean isLive, Long bitrate, Long fileSize, String contentId, Long lastWatchedMs, Long resumeMs, String posterUrl, Long watchedMs, Integer width, Integer height, Long totalBytes, String displayName, VoidAction onClick, Function1 onLongPress, PlayerViewModel viewModel, int flags) {
        super();
        this.programTitle = programTitle;
        this.channelName = channelName;
        this.thumbnailUrl = thumbnailUrl;
        this.genre = genre;
        this.durationMs = durationMs;
        this.startMs = startMs;
        this.endMs = endMs;
        this.isLive = isLive;
        this.bitrate = bitrate;
        this.fileSize = fileSize;
        this.contentId = contentId;
        this.lastWatchedMs = lastWatchedMs;
        this.resumeMs = resumeMs;
        this.posterUrl = posterUrl;
        this.watchedMs = watchedMs;
        this.width = width;
        this.height = height;
        this.totalBytes = totalBytes;
        this.displayName = displayName;
        this.onClick = onClick;
        this.onLongPress = onLongPress;
        this.viewModel = viewModel;
    }

    /**
     * The composer argument must be a Composer, or the cast throws ClassCastException.
     */
    @Override
    public Object invoke(Object composer, Object changed) {
        Function1 onLongPress = this.onLongPress;
        PlayerViewModel viewModel = this.viewModel;
        // Arguments are passed positionally in constructor order. Several neighbours share a type,
        // such as the adjacent Strings and adjacent Longs, so a swapped pair would still compile
        // but show the wrong data. updateChangedFlags(1) supplies the flag bits for this re-entry.
        PlayerComposables.playerOverlayContent(this.programTitle, this.channelName, this.thumbnailUrl, this.genre, this.durationMs, this.startMs, this.endMs, this.isLive, this.bitrate, this.fileSize, this.contentId, this.lastWatchedMs, this.resumeMs, this.posterUrl, this.watchedMs, this.width, this.height, this.totalBytes, this.displayName, this.onClick, onLongPress, viewModel, ((Composer)composer), ComposerKt.updateChangedFlags(1));
        return Unit.INSTANCE;
    }
}
