/*
 * Keeps only the resumed value and resume point of a paused DownloadManager2.loadProfile call, and
 * re-enters it when resumed.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.loadProfile.
public final class UserContinuation extends ContinuationImpl {

    public Object value;
    public int label;

    public UserContinuation(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // No locals of loadProfile are saved, so null is passed for its input.
        return outer.loadProfile(null, this);
    }

    public final DownloadManager2 outer;
}
