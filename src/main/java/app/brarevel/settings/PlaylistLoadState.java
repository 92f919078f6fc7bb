package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.coroutines.Continuation;

/**
 * Holds state for a suspended loader emit. The sign bit marks resumption.
 */
public final class PlaylistLoadState extends ContinuationImpl {
    public Object result;
    public int labelBits;
    public final AppDatabase loader;

    public PlaylistLoadState(AppDatabase loader, Continuation continuation) {
        super(continuation);
        this.loader = loader;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.labelBits |= Integer.MIN_VALUE;
        return this.loader.emit(null, this);
    }
}
