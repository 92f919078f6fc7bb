/*
 * Keeps a session and step counter of a paused DownloadManager2.loadSessionInfo call with its
 * resumed value and resume point.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.loadSessionInfo.
public final class SessionContinuation2 extends ContinuationImpl {
    public v8.a_2 session;
    public int step;

    public Object value;
    public int label;

    public SessionContinuation2(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        label |= Integer.MIN_VALUE;
        // loadSessionInfo takes only a continuation, so this object is the sole input on
        // resumption.
        return outer.loadSessionInfo(this);
    }

    public final DownloadManager2 outer;
}
