/*
 * Holds a DownloadManager2 owner, a name and a count for a paused DownloadManager2.loadCount call,
 * with the resumed result and resume point.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.loadCount.
public final class ResultContinuation extends ContinuationImpl {

    public DownloadManager2 owner;
    public String name;
    public int count;

    public Object result;
    public int label;

    public ResultContinuation(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        label |= Integer.MIN_VALUE;
        // Re-enters loadCount with null for its input; the name and count saved before suspending
        // live in the fields above.
        return outer.loadCount(null, this);
    }

    public final DownloadManager2 outer;
}
