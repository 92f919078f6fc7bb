/*
 * Keeps the long J$0 with the label and result so that LibrarySyncRepository.findById can be
 * called again from u with this object.
 */
package app.brarevel.sync;

// Suspended state of LibrarySyncRepository.findById.
public final class IdContinuation extends S7.c_2 {
    public long J$0;
    public Object result;
    public final LibrarySyncRepository this$0;
    public int label;

    public IdContinuation(LibrarySyncRepository librarySyncRepository, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = librarySyncRepository;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The top bit of label is set first.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.findById(0L, this);
    }
}
