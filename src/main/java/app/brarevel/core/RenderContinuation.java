/*
 * Keeps render's state across suspension: saved locals in config, holder, loader and renderable,
 * the resumed value in result, and progress in label.
 */
package app.brarevel.core;

import S7.ContinuationImpl;

import defaults.CoroutineLifecycleCallbacks;
import defaults.DefaultConfig;

public final class RenderContinuation extends ContinuationImpl {
    public DefaultConfig config;
    public CoroutineLifecycleCallbacks holder;
    public int label;
    public EmptyMarker loader;
    public Renderable renderable;
    public Object result;
    public final ComponentHost owner;

    public RenderContinuation(ComponentHost componentHost, ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.owner = componentHost;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit is set in label before render is re-entered with this continuation and a
        // null first argument.
        this.label |= Integer.MIN_VALUE;
        return this.owner.render(null, 0, this);
    }
}
