/*
 * Holds the label, the resumed result and the LibrarySyncRepository; u stores the value, sets the
 * top bit of label and calls loadById again with 0L and this object.
 */
package app.brarevel.sync;

// Suspended state of LibrarySyncRepository.loadById.
public final class RepositoryContinuation extends S7.c_2 {
    public int label;
    public Object result;
    public final LibrarySyncRepository this$0;

    public RepositoryContinuation(LibrarySyncRepository librarySyncRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.loadById(0L, this);
    }
}
