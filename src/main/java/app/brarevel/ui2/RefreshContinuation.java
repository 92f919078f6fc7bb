/*
 * Holds the resumption state of a suspended ProfileFlowMapper.emit call, with result for the
 * resumed value and label for progress.
 */
package app.brarevel.ui2;

public final class RefreshContinuation extends S7.c_2 {
    public Object result;
    public int label;
    public final ProfileFlowMapper source;

    public RefreshContinuation(ProfileFlowMapper profileFlowMapper, Q7.c_2 continuation) {
        super(continuation);
        this.source = profileFlowMapper;
    }

    /**
     * Stores the value, flags label and calls source.emit again with this object.
     */
    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The sign bit marks a resumed call.
        this.label |= 0x80000000;
        return this.source.emit(null, this);
    }
}
