/*
 * Suspension frame for ProviderSyncService.syncProvider, keeping the provider, an Xtream API, a
 * provider context and a string across suspensions. u stores the delivered value and re-enters
 * syncProvider with this frame.
 */
package app.brarevel.sync2;

import app.brarevel.domain.model.Provider;
import app.brarevel.data.remote.xtream.XtreamApi;

public final class XtreamProviderContinuation extends S7.c_2 {
    public Provider L$0;
    public XtreamApi L$1;
    public XtreamProviderContext L$2;
    public String L$3;
    public Object result;
    public int label;
    /**
     * Service whose syncProvider is resumed; set once in the constructor.
     */
    public final ProviderSyncService this$0;

    public XtreamProviderContinuation(ProviderSyncService providerSyncService, S7.c_2 continuation) {
        super(continuation);
        this.this$0 = providerSyncService;
    }

    @Override
    public final Object u(Object result) {
        this.result = result;
        // Sign bit marks this call as a resumption of the suspended function.
        this.label |= Integer.MIN_VALUE;
        return this.this$0.syncProvider(null, null, null, this);
    }
}
