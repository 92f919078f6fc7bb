/*
 * Holds the result, the label and several saved values of a suspended ItemService.aggregate call.
 * u stores the result, sets label's sign bit and calls aggregate again with two null arguments and
 * itself.
 */
package app.brarevel.sync;

import app.brarevel.domain.model.Result;

import java.util.Iterator;
import java.util.List;

public final class SourceAggregationContinuation extends S7.c_2 {
    public int count;
    public int index;
    public long id;
    public long otherId;
    public Iterator iterator;
    public String name;
    public List items;
    public Result.Companion companion;
    public final ItemService source;
    public Object result;
    public int label;

    public SourceAggregationContinuation(ItemService source, S7.c_2 continuation) {
        super(continuation);
        this.source = source;
    }

    @Override
    public final Object u(Object obj) {
        this.result = obj;
        // The OR keeps label's lower bits, so any step number already stored there stays intact.
        this.label |= Integer.MIN_VALUE;
        return this.source.aggregate(null, null, this);
    }
}
