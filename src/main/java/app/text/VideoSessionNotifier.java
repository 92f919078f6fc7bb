/*
 * Player listener that forwards playback state to the TV input session held as ChannelRefs: Media3
 * state 2, buffering, reports video unavailable with reason 1, and state 3, ready, reports video
 * available.
 */
package app.text;

import android.media.tv.TvInputService;

import androidx.media3.common.Player;

public final class VideoSessionNotifier implements Player.Listener {
    public final ChannelRefs session;

    public VideoSessionNotifier(ChannelRefs session) {
        this.session = session;
    }

    @Override
    public final void onPlaybackStateChanged(int playbackState) {
        TvInputService.Session session = this.session;
        if (playbackState != 2) {
            if (playbackState != 3) {
                // Every other state leaves the session's video status as it was.
                return;
            }
            session.notifyVideoAvailable();
        } else {
            session.notifyVideoUnavailable(1);
        }
    }
}
