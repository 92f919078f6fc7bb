/*
 * Carries a paused DownloadManager2.saveDownload call across suspension: the entity being saved, a
 * loop index, the resumed value and the resume point, then hands itself back to saveDownload on
 * resumption.
 */
package app.brarevel.recording2;

import app.brarevel.data.local.entity.DownloadEntity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.saveDownload.
public final class DownloadContinuation2 extends ContinuationImpl {
    public DownloadEntity download;
    public int index;

    public Object result;
    public int label;

    public DownloadContinuation2(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.result = result;
        // Setting the sign bit marks this as a resumption, while the low bits keep the step to
        // continue from.
        label |= Integer.MIN_VALUE;
        return outer.saveDownload(null, null, this);
    }

    public final DownloadManager2 outer;
}
