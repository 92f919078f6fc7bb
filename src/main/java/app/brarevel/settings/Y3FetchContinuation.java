/*
 * Keeps the suspended state of ParentalControlRepository.loadPlaylistCredentials; invokeSuspend
 * stores the resumed value in result and calls that method again with this frame.
 */
package app.brarevel.settings;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class Y3FetchContinuation extends ContinuationImpl {
    public Object result;
    public final ParentalControlRepository this$0;
    public int label;

    public Y3FetchContinuation(ParentalControlRepository parentalControlRepository, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.this$0 = parentalControlRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit flags this frame as resumed.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadPlaylistCredentials(this);
    }
}
