/*
 * Holds the state of a suspended StalkerCategoryClient.loadCatalog call in a long slot and four
 * object slots, plus label and result; invokeSuspend saves the resumed value, sets label's top bit
 * and re-enters loadCatalog.
 */
package app.brarevel.data.remote.stalker;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class StalkerCatalogContinuation extends ContinuationImpl {
    long J$0;
    Object L$0;
    Object L$1;
    Object L$2;
    Object L$3;
    int label;
    Object result;
    final StalkerCategoryClient this$0;

    public StalkerCatalogContinuation(StalkerCategoryClient client, ContinuationImpl completion) {
        super(completion);
        this.this$0 = client;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        this.result = result;
        this.label |= 0x80000000;
        return this.this$0.loadCatalog(null, null, this);
    }
}
