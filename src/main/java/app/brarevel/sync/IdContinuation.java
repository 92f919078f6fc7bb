package app.brarevel.sync;

// Suspended state of LibraryBrowseRepository.findById.
public final class IdContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public long J$0;
    public Object result;
    public final LibraryBrowseRepository this$0;
    public int label;

    public IdContinuation(LibraryBrowseRepository librarySyncRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so findById reads J$0 from this frame instead of the 0L
        // argument.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findById(0L, this);
    }
}
