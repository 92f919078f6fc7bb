/*
 * Keeps PluginManager.resolveProvider's state across suspension: the plugin info, two strings, two
 * providers, a b8.c_2 value, the active source, the resume value and a label. Each resume stores
 * the value, sets the label's top bit and calls resolveProvider again with null arguments and
 * itself as the continuation.
 */
package app.plugin;

import app.brarevel.domain.model.ActiveLiveSource;
import app.brarevel.domain.model.Provider;

import S7.ContinuationImpl;

public final class ProviderContinuation extends ContinuationImpl {
    public final PluginManager owner;
    public PluginInfo pluginInfo;
    public String firstText;
    public String secondText;
    public Provider provider;
    public b8.c_2 callback;
    public Provider resolvedProvider;
    public int label;
    public Object result;
    public ActiveLiveSource activeSource;

    public ProviderContinuation(PluginManager pluginManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pluginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PluginManager.resolveProvider(this.owner, null, null, this);
    }
}
