/*
 * Carries the label and the resumed value for LibraryBrowseRepository.needsHydration, which
 * invokeSuspend calls again with this frame once the awaited work completes.
 */
package app.brarevel.sync;

// Suspended state of LibraryBrowseRepository.needsHydration.
public final class CountContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final LibraryBrowseRepository this$0;

    public CountContinuation(LibraryBrowseRepository librarySyncRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so the 0L, null and 0 arguments are not used.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.needsHydration(0L, null, 0, this);
    }
}
