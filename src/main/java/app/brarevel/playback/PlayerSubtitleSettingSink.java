package app.brarevel.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Forwards a setting to the engine's player when one exists: a float value for kind 0,
 * a boolean value for every other kind.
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
                    s2.F_2 player = owner.player;
                    // Without a player the value is dropped rather than queued, so it is not
                    // applied when a player appears later.
                    if (player != null) {
                        player.a(value);
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    boolean flag = (Boolean) arg;
                    s2.F_2 player = owner.player;
                    if (player != null) {
                        player.j(flag);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
