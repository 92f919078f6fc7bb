/*
 * Keeps the locals of EpgSyncWriter.writeEpg across suspensions, among them a provider EPG source
 * entity, a map, an iterator, index and string fields and a since timestamp. invokeSuspend stores
 * the resumed value, flags label and calls writeEpg again with this object.
 */
package app.brarevel.sync;

import app.brarevel.data.local.entity.ProviderEpgSourceEntity;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public final class ProviderEpgContinuation extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public int end;
    public String key;
    public String name;
    public Object result;
    /**
     * Step index; ORing with Integer.MIN_VALUE sets only the sign bit, so step 2 becomes
     * 0x80000002.
     */
    public int label;
    public Map lookup;
    public Iterator iterator;
    public final EpgSyncWriter outer;
    public int position;
    public ProviderEpgSourceEntity source;
    public int start;
    public String text;
    public long since;
    public Collection values;
    public List items;

    public ProviderEpgContinuation(final EpgSyncWriter epgSyncWriter, final kotlin.coroutines.jvm.internal.ContinuationImpl continuationImpl) {
        super(continuationImpl);
        this.outer = epgSyncWriter;
    }

    @Override
    public final Object invokeSuspend(final Object result) {
        this.result = result;
        // Mark the state machine as resumed
        this.label |= Integer.MIN_VALUE;
        return this.outer.writeEpg(0L, null, 0, this);
    }
}
