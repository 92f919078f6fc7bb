/*
 * Carries the saved locals and the step number of a suspended ItemRepository.syncProvider call.
 * invokeSuspend stores the resumed value and re-enters the static syncProvider with the held
 * repository, 0L, null and itself.
 */
package app.brarevel.ui4;

import app.brarevel.domain.model.Provider;
import app.brarevel.domain.model.Result;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class ProviderSyncContinuation extends ContinuationImpl {
    public long J$0;

    public long J$1;

    public String L$0;

    public Provider L$1;

    public Object L$2;

    public Result L$3;

    public int I$0;

    public Object result;

    public int label;

    /**
     * Despite its name, this field holds the ItemRepository passed to the constructor, which is
     * the instance syncProvider is re-entered with.
     */
    public final ItemRepository syncRepository;

    public ProviderSyncContinuation(ItemRepository itemRepository, ContinuationImpl completion) {
        super(completion);
        this.syncRepository = itemRepository;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Marks the call as a resumption of the suspended function.
        this.label |= 0x80000000;
        return ItemRepository.syncProvider(this.syncRepository, 0L, null, this);
    }
}
