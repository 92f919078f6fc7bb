package app.brarevel.sync;

// Suspended state of LibraryBrowseRepository.loadById.
public final class RepositoryContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int label;
    public Object result;
    public final LibraryBrowseRepository this$0;

    public RepositoryContinuation(LibraryBrowseRepository librarySyncRepository, kotlin.coroutines.jvm.internal.ContinuationImpl continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit marks a resume, so loadById ignores the 0L and reads its state from this
        // frame.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadById(0L, this);
    }
}
