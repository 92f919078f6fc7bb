/*
 * Keeps PluginManager.resolve's state across suspension: a PluginInfo, a saved long, the resume
 * value and a label. Each resume stores the value, sets the label's top bit and calls resolve
 * again with itself.
 */
package app.plugin;

import S7.ContinuationImpl;

public final class ResolveContinuation extends ContinuationImpl {
    public final PluginManager owner;
    public PluginInfo pluginInfo;
    public long longLocal;
    public Object result;
    public int label;

    public ResolveContinuation(PluginManager pluginManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pluginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return PluginManager.resolve(this.owner, null, this);
    }
}
