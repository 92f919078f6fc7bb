/*
 * Keeps PluginManager.load's state across suspension: its PluginInfo, the resume value and a
 * label. Each resume stores the value, sets the label's top bit and calls load again with itself.
 */
package app.plugin;

import S7.ContinuationImpl;

public final class LoadContinuation extends ContinuationImpl {
    public final PluginManager owner;
    public PluginInfo pluginInfo;
    public Object result;
    public int label;

    public LoadContinuation(PluginManager pluginManager, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = pluginManager;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        this.label |= Integer.MIN_VALUE;
        return this.owner.load(null, this);
    }
}
