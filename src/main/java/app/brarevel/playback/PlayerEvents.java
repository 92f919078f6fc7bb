package app.brarevel.playback;

/**
 * What every player engine offers to the code that holds one as a plain player: its release and its events.
 */
public interface PlayerEvents {
    void release();

    /** What the engine reports as it plays (a multiview slot follows it, PolicyUpdateLambda); none by default. */
    default kotlinx.coroutines.flow.Flow<?> getEvents() {
        return kotlinx.coroutines.flow.FlowKt.emptyFlow();
    }
}
