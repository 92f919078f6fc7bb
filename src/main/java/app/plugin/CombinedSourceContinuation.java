/*
 * Keeps PluginManager.loadCombined's state across suspension: saved locals, the resume value and a
 * label. Each resume stores the value, sets the label's top bit and calls loadCombined again,
 * passing itself as the continuation.
 */
package app.plugin;

import app.brarevel.domain.model.ActiveLiveSource;

import S7.ContinuationImpl;

public final class CombinedSourceContinuation extends ContinuationImpl {
    public final PluginManager owner;
    public ActiveLiveSource.CombinedM3uSource combinedSource;
    public long longLocal;
    public Object result;
    public int label;

    public CombinedSourceContinuation(PluginManager pluginManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pluginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.loadCombined(0L, null, this);
    }
}
