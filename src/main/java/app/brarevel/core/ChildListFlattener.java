/*
 * Lazily flattens one of a LazyListHolder's two pending lists of list producers into a single
 * list, run once by the holder's Lazy. A kind of 0 selects pendingFirst and any other value
 * selects pendingSecond. Each producer is invoked in list order and its result appended, then the
 * pending field is replaced with the empty list so the producers are dropped.
 */
package app.brarevel.core;

import kotlin.jvm.functions.Function0;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;

import java.util.ArrayList;
import java.util.List;

public final class ChildListFlattener implements Function0 {
    public final LazyListHolder source;
    public final int kind;

    public ChildListFlattener(LazyListHolder holder, int kind) {
        this.kind = kind;
        this.source = holder;
    }

    @Override
    public Object invoke() {
        switch (kind) {
            case 0:
                LazyListHolder holder = this.source;
                List list = holder.pendingFirst;
                ArrayList result = new ArrayList();
                // For example, producers returning [a, b] and [c] yield [a, b, c]; each producer
                // must return a List or the cast fails.
                for (int i = 0; i < list.size(); i++) {
                    CollectionsKt.addAll(result, (List) ((Function0) list.get(i)).invoke());
                }
                holder.pendingFirst = EmptyList.INSTANCE;
                return result;
            default:
                LazyListHolder holder2 = this.source;
                List list2 = holder2.pendingSecond;
                ArrayList result2 = new ArrayList();
                for (int i = 0; i < list2.size(); i++) {
                    CollectionsKt.addAll(result2, (List) ((Function0) list2.get(i)).invoke());
                }
                holder2.pendingSecond = EmptyList.INSTANCE;
                return result2;
        }
    }
}
