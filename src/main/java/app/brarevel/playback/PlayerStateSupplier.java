/*
 * Lets one class stand in for several different no-argument callbacks on the engine, selected by
 * the kind number given at construction.
 */
package app.brarevel.playback;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlinx.coroutines.flow.MutableSharedFlow;

/** Returns one of the engine's values, or signals a refresh, depending on kind. */
public final class PlayerStateSupplier implements Function0 {

    public final Media3PlayerEngine owner;
    public final int kind;

    public PlayerStateSupplier(Media3PlayerEngine owner, int kind) {
        this.kind = kind;
        this.owner = owner;
    }

    @Override
    public final Object invoke() {
        // Kinds 0 and 4 both return currentState(), and kinds 3 and 5 both return getPlayer(). Any
        // kind above 7 or below 0 returns listener.
        switch (kind) {
            case 0:
                return owner.currentState();
            case 1:
                {
                    // tryEmit does not suspend. Its boolean result is not checked, so a refresh
                    // request the flow cannot take is dropped.
                    MutableSharedFlow<Unit> refreshRequests = owner.refreshRequests;
                    Unit unit = Unit.INSTANCE;
                    refreshRequests.tryEmit(unit);
                    return unit;
                }
            case 2:
                return owner.stateHolder;
            case 3:
                return owner.getPlayer();
            case 4:
                return owner.currentState();
            case 5:
                return owner.getPlayer();
            case 6:
                return owner.configuration;
            case 7:
                return owner.activeRef.get();
            default:
                return owner.listener;
        }
    }
}
