/*
 * Resumption record for ProviderSetupViewModel.syncProviders: u stores the resumed value and
 * re-enters syncProviders with this object, which carries an iterator, an index and a label
 * between calls.
 */
package app.brarevel.sync4;

import java.util.Iterator;

public final class ProviderSyncContinuation extends S7.c_2 {
    public Iterator iterator;
    public int index;
    public Object result;
    public final ProviderSetupViewModel owner;
    public int label;

    public ProviderSyncContinuation(ProviderSetupViewModel providerSetupViewModel, S7.c_2 continuation) {
        super(continuation);
        this.owner = providerSetupViewModel;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks the continuation as resumed
        this.label |= Integer.MIN_VALUE;
        return ProviderSetupViewModel.syncProviders(this.owner, this);
    }
}
