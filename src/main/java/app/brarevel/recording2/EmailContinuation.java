/*
 * Saves the name and email of a paused DownloadManager2.saveEmail call together with its resume
 * point, so saveEmail can be re-entered with null arguments.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.saveEmail.
public final class EmailContinuation extends ContinuationImpl {

    public String name;
    public String email;

    public Object value;
    public int label;

    public EmailContinuation(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks resumption; the low bits still name the suspension point reached.
        label |= Integer.MIN_VALUE;
        return outer.saveEmail(null, null, this);
    }

    public final DownloadManager2 outer;
}
