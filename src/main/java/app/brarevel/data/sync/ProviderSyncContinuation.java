/*
 * Resume state for ProviderSyncWorker.awaitSyncStep holding an elapsedMillis value with result and
 * label; resuming re-enters awaitSyncStep with null and zero arguments plus itself.
 */
package app.brarevel.data.sync;

public final class ProviderSyncContinuation extends S7.c_2 {

    public long elapsedMillis;

    public Object result;

    public int label;

    public final ProviderSyncWorker this$0;

    public ProviderSyncContinuation(ProviderSyncWorker worker, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = worker;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.this$0.awaitSyncStep(null, 0L, null, 0L, this);
    }
}
