package app.brarevel.playback;

import androidx.media3.exoplayer.ExoPlayer;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a setting to the engine's player when one exists: the volume for kind 0, whether to
 * play for every other kind (the audio focus controller's volume and focus-granted callbacks).
 */
public final class PlayerSubtitleSettingSink implements Function1 {

    public final Media3PlayerEngine owner;
    public final int kind;

    public PlayerSubtitleSettingSink(Media3PlayerEngine owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    /**
     * Kind 0 expects a Float and any other kind a Boolean; a wrong argument type throws
     * ClassCastException before the player is checked.
     */
    @Override
    public final Object invoke(Object arg) {
        switch (kind) {
            case 0:
                {
                    float value = (Float) arg;
                    ExoPlayer player = owner.getPlayer();
                    // Without a player the value is dropped rather than queued, so it is not
                    // applied when a player appears later.
                    if (player != null) {
                        player.setVolume(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean flag = (Boolean) arg;
                    ExoPlayer player = owner.getPlayer();
                    if (player != null) {
                        player.setPlayWhenReady(flag);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
