/*
 * Holds a DownloadManager2 reference, a step counter, the resumed value and the resume point of a
 * paused loadProfileEntry call, and re-enters it on resumption.
 */
package app.brarevel.recording2;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Suspended state of DownloadManager2.loadProfileEntry.
public final class ProfileContinuation extends ContinuationImpl {
    public DownloadManager2 profile;
    public int step;

    public Object value;
    public int label;

    public ProfileContinuation(DownloadManager2 repo, ContinuationImpl completion) {
        super(completion);
        this.outer = repo;
    }

    @Override public final Object invokeSuspend(Object result) {
        this.value = result;
        // The sign bit marks resumption, and the low bits keep where loadProfileEntry left off.
        label |= Integer.MIN_VALUE;
        return outer.loadProfileEntry(null, this);
    }

    public final DownloadManager2 outer;
}
