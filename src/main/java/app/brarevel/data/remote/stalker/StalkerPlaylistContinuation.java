/*
 * Keeps the state of a suspended StalkerCategoryClient.loadPlaylist call in one object slot, its
 * label and the resumed value; invokeSuspend sets label's top bit and calls loadPlaylist again
 * with itself.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerPlaylistContinuation extends ContinuationImpl {
    Object L$0;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerPlaylistContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.loadPlaylist(null, this);
    }
}
